/*
 * The R8 host `MediaCreationCommonKt` of the media creation page's common dialogs, as the R8 output
 * calls them (the composer passed by hand):
 *   RenameSessionDialog(title, onRename, onDismiss, composer, $changed): a session's new title
 */
package me.quanebex.rikkahub.ui.pages.mediacreation

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.r8.runComposable

object MediaCreationCommonKt {
    @JvmStatic
    fun RenameSessionDialog(title: String, onRename: Function1<Any?, Any?>, onDismiss: Function0<Any?>, composer: Composer, changed: Int) =
        runComposable(composer, 0) { RenameSessionDialogContent(title, { onRename(it) }, { onDismiss() }) }
}

@Composable
fun RenameSessionDialogContent(title: String, onRename: (String) -> Unit, onDismiss: () -> Unit) {
    var name by remember { mutableStateOf(title) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.media_creation_page_rename_session)) },
        text = { OutlinedTextField(name, { name = it }, singleLine = true) },
        confirmButton = { TextButton(onClick = { onRename(name.trim()); onDismiss() }, enabled = name.isNotBlank()) { Text(stringResource(R.string.confirm)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

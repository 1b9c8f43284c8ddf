/*
 * Importing a skill from its download address (ImportSkillDialog, restarted by SketchTextInputLambda3):
 * the address field (HistoryPageLambda21's case 6), handed on to onConfirm; from then on the field
 * is disabled and shows the download until the page closes the dialog.
 */
package me.quanebex.rikkahub.ui.pages.extensions.skills

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.rikkahub.ui.components.ui.ShowSlot
import me.quanebex.rikkahub.ui.pages.history.HistoryPageLambda21

@Composable
fun ImportSkillDialog(onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    val url = remember { mutableStateOf("") }
    val downloading = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.skills_import_title)) },
        text = { ShowSlot(HistoryPageLambda21(url, downloading, 6)) },
        confirmButton = {
            TextButton(onClick = { downloading.value = true; onConfirm(url.value) }, enabled = url.value.isNotBlank() && !downloading.value) {
                Text(stringResource(R.string.confirm))
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

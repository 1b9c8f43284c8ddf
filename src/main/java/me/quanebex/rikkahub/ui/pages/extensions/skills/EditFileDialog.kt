/*
 * A skill file's editor (restarted by MenuKt$$ExternalSyntheticLambda0, kind 4, through Mod): the
 * file's path as the title, its text in a field that can be edited while [enabled], and Save, which
 * hands the edited text on to onSave, and Cancel.
 */
package me.quanebex.rikkahub.ui.pages.extensions.skills

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R

@Composable
fun EditFileDialog(file: SkillFile, enabled: Boolean, text: String, onDismiss: () -> Unit, onSave: (String) -> Unit) {
    var edited by rememberSaveable(file.path) { mutableStateOf(text) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(file.path) },
        text = { OutlinedTextField(value = edited, onValueChange = { edited = it }, modifier = Modifier.fillMaxWidth(), readOnly = !enabled) },
        confirmButton = { TextButton(onClick = { onSave(edited) }, enabled = enabled) { Text(stringResource(R.string.workspace_file_save)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/*
 * A dialog that asks for one text: a title, a text field, and confirm (enabled once the text isn't
 * blank, handing the text on) and cancel. The import and entry dialogs that the R8 bags restart
 * (SketchTextInputLambda3) are this dialog with their own title.
 */
package me.quanebex.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R

@Composable
fun InputDialog(title: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit, singleLine: Boolean = false) {
    var text by rememberSaveable { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { OutlinedTextField(value = text, onValueChange = { text = it }, label = { Text(title) }, singleLine = singleLine) },
        confirmButton = { TextButton(onClick = { onConfirm(text) }, enabled = text.isNotBlank()) { Text(stringResource(R.string.confirm)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

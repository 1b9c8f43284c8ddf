/*
 * The sketch's text dialog: the text to put on the sketch, confirmed (once it isn't blank) or
 * dismissed. Its title is the toolbar's text label (SketchToolbarLambda kind 1), its buttons
 * SketchTextInputLambda0 kind 0 (confirm, handing the text on) and SketchTextInputLambda1 kind 0
 * (cancel); SketchTextInputLambda3 restarts it.
 */
package me.quanebex.ui.sketch

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R

@Suppress("UNCHECKED_CAST")
@Composable
fun SketchTextInput(onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    val text = rememberSaveable { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = SketchToolbarLambda(1.toByte()) as Any as @Composable () -> Unit,
        text = {
            OutlinedTextField(
                value = text.value,
                onValueChange = { text.value = it },
                label = { Text(stringResource(R.string.sketch_dialog_text)) },
            )
        },
        confirmButton = SketchTextInputLambda0({ onConfirm(it as String) }, text, 0.toByte()) as Any as @Composable () -> Unit,
        dismissButton = SketchTextInputLambda1(onDismiss, 0.toByte()) as Any as @Composable () -> Unit,
    )
}

/*
 * A text field for a number: it shows the value, and hands on each edit that reads as a number of
 * the value's own type (Int, Long, Float or Double); an edit that doesn't stays in the field only.
 */
package me.quanebex.ui.components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

@Suppress("UNCHECKED_CAST")
@Composable
fun OutlinedNumberInput(
    value: Number?,
    onValueChange: (Nothing) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
) {
    var text by remember(value) { mutableStateOf(value?.toString().orEmpty()) }
    OutlinedTextField(
        value = text,
        onValueChange = { edit ->
            text = edit
            val number: Number? = when (value) {
                is Long -> edit.toLongOrNull()
                is Float -> edit.toFloatOrNull()
                is Double -> edit.toDoubleOrNull()
                else -> edit.toIntOrNull()
            }
            if (number != null) (onValueChange as (Any?) -> Unit)(number)
        },
        modifier = modifier,
        placeholder = placeholder?.let { { Text(it) } },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        colors = colors,
    )
}

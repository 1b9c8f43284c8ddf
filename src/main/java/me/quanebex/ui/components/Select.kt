/*
 * A text field with a list of choices: it shows the value, and its button opens the choices (a
 * dialog); the one picked is handed to onSelect. Where onValueChange is given and the field isn't
 * read-only, a value can also be typed (each edit handed to onValueChange). The speech providers'
 * forms show their select rows through it (R8 calls it on its host, org.bouncycastle.math.raw.Mod).
 */
package me.quanebex.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.dousha.cat.R

@Composable
fun SelectTextField(
    value: String,
    options: List<String>,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
    onValueChange: ((String) -> Unit)? = null,
    readOnly: Boolean = false,
) {
    var open by remember { mutableStateOf(false) }
    val choices = stringResource(R.string.select_text_field_choices)
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange?.invoke(it) },
        modifier = modifier,
        readOnly = readOnly || onValueChange == null,
        singleLine = true,
        trailingIcon = {
            IconButton(onClick = { open = true }, modifier = Modifier.semantics { contentDescription = choices }) {
                ExposedDropdownMenuDefaults.TrailingIcon(open)
            }
        },
    )
    if (open) {
        AlertDialog(
            onDismissRequest = { open = false },
            confirmButton = {},
            title = { Text(choices) },
            text = {
                Column {
                    for (option in options) {
                        Text(option, Modifier.fillMaxWidth().clickable { open = false; onSelect(option) }.padding(8.dp))
                    }
                }
            },
        )
    }
}

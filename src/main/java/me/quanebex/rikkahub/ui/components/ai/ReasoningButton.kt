/*
 * Choosing a reasoning level: a button that shows the level and opens a list of the levels; a
 * choice goes to onChange. ReasoningPickerKt is its R8 host, with the composer passed by hand.
 */
package me.quanebex.rikkahub.ui.components.ai

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import me.quanebex.ai.core.ReasoningLevel
import me.quanebex.r8.runComposable

@Composable
fun ReasoningButton(level: ReasoningLevel, onChange: (ReasoningLevel) -> Unit, modifier: Modifier = Modifier) {
    var open by remember { mutableStateOf(false) }
    OutlinedButton(onClick = { open = true }, modifier = modifier) { Text(level.name) }
    if (open) {
        AlertDialog(
            onDismissRequest = { open = false },
            confirmButton = {},
            title = { Text(stringResource(R.string.setting_model_page_reasoning_level)) },
            text = {
                Column {
                    for (choice in ReasoningLevel.entries) {
                        Text(choice.name, Modifier.fillMaxWidth().clickable { open = false; onChange(choice) }.padding(8.dp))
                    }
                }
            },
        )
    }
}

object ReasoningPickerKt {
    @Suppress("UNCHECKED_CAST")
    fun ReasoningButton(modifier: Modifier?, onlyIcon: Boolean, level: ReasoningLevel, onChange: Function1<*, *>,
        composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer, changed) {
            val choose: (ReasoningLevel) -> Unit = { (onChange as (Any?) -> Any?)(it) }
            me.quanebex.rikkahub.ui.components.ai.ReasoningButton(level, choose, modifier ?: Modifier)
        }
}

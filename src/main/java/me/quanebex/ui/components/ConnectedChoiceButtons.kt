/*
 * A row of buttons joined side by side, one per option, the selected one filled: a tap selects its
 * option (onSelect). Each button shows label(option), a ComposableLambda called through its own
 * invoke (as ShowSlot does); the others lie on containerColor. R8 hosted it on CssEscape
 * (ConnectedChoiceButtons-ZfqMctQ), whence the notification page's update reminder pause calls it
 * (MenuKt$$ExternalSyntheticLambda0).
 */
package me.quanebex.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Suppress("UNCHECKED_CAST")
@Composable
@JvmName("ConnectedChoiceButtons")
fun ConnectedChoiceButtons(options: List<*>, selected: Int, onSelect: Function1<*, *>, containerColor: Color?, label: Function3<*, *, *, *>) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(2.dp)) {
        for (option in options) {
            val chosen = option == selected
            Button(
                onClick = { (onSelect as (Any?) -> Unit)(option) },
                modifier = Modifier.weight(1f),
                colors = if (chosen) ButtonDefaults.buttonColors()
                else ButtonDefaults.buttonColors(containerColor = containerColor ?: Color.Unspecified, contentColor = MaterialTheme.colorScheme.onSurface),
            ) { (label as ComposableLambda).invoke(option, currentComposer, 0) }
        }
    }
}

/*
 * A plain tooltip over [content]: a long press (or a hover) shows [tooltip] above it.
 */
package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Tooltip(modifier: Modifier?, tooltip: @Composable () -> Unit, content: @Composable () -> Unit) {
    TooltipBox(
        positionProvider = TooltipDefaults.rememberTooltipPositionProvider(),
        tooltip = { PlainTooltip { tooltip() } },
        state = rememberTooltipState(),
        modifier = modifier ?: Modifier,
        content = content,
    )
}

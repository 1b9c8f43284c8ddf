/*
 * Draws the round outlined chevron button that expands or collapses a chain-of-thought list,
 * pointing up while expanded and down while collapsed. The caller sets its size, 24dp for CARD and
 * 20dp for TEXT, and zero content padding lets the fixed 18dp icon fit inside.
 */
package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.composables.icons.lucide.ChevronDown
import com.composables.icons.lucide.ChevronUp
import com.composables.icons.lucide.Lucide

@Composable
internal fun ChainOfThoughtCollapseControl(
    expanded: Boolean,
    hiddenCount: Int,
    enabled: Boolean,
    size: Dp,
    onToggle: () -> Unit,
) {
    // While enabled is false, clicks do not reach onToggle; for CARD style that happens while
    // collapsed with no steps hidden.
    OutlinedButton(
        enabled = enabled,
        onClick = onToggle,
        shape = CircleShape,
        modifier = Modifier.size(size),
        contentPadding = PaddingValues(0.dp),
    ) {
        Icon(
            imageVector = if (expanded) Lucide.ChevronUp else Lucide.ChevronDown,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
    }
}

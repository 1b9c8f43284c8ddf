/*
 * What a chain of thought's steps are drawn with (ChainOfThoughtContent builds the scope): its
 * style and the colour of the line that joins the steps; and the summary row that stands above
 * the steps in place of the collapse button (a tap on it expands or collapses them). A step's label (a tool's name, say)
 * takes its style, colour and line count from here (the R8 output reads them through its host
 * CacheControl$Companion).
 */
package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.composables.icons.lucide.ChevronDown
import com.composables.icons.lucide.ChevronUp
import com.composables.icons.lucide.Lucide
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import me.quanebex.rikkahub.data.datastore.ChainOfThoughtStyle

interface ChainOfThoughtScope {
    val style: ChainOfThoughtStyle
    val lineColor: Color
}

class ChainOfThoughtScopeImpl(override val style: ChainOfThoughtStyle, override val lineColor: Color) : ChainOfThoughtScope {
    /** The text style of a step's label: smaller in a card. */
    @Composable
    fun stepLabelTextStyle(): TextStyle =
        if (style == ChainOfThoughtStyle.CARD) MaterialTheme.typography.labelMedium else MaterialTheme.typography.bodySmall

    /** The colour of a step's label: the primary colour while [active], else the muted one. */
    @Composable
    fun stepLabelColor(active: Boolean): Color =
        if (active) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant

    /** How many lines a step's label takes: one in a card, two as text. */
    val stepLabelMaxLines: Int get() = if (style == ChainOfThoughtStyle.CARD) 1 else 2
}

/** The [summary] with a chevron that points up while [expanded]; a tap runs [onToggle], when there is one. */
@Composable
fun ChainOfThoughtSummaryHeader(expanded: Boolean, onToggle: (() -> Unit)?, summary: @Composable () -> Unit) {
    Row(
        modifier = if (onToggle != null) Modifier.clickable(onClick = onToggle) else Modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        summary()
        if (onToggle != null) Icon(if (expanded) Lucide.ChevronUp else Lucide.ChevronDown, contentDescription = null)
    }
}

/*
 * Renders the body of a chain-of-thought card: an optional toggle row, then the list of steps. The
 * caller owns the expanded flag as a MutableState, so the toggle row and the step list read and
 * flip the same value and recompose together. A custom header replaces the built-in collapse
 * button, and without a header the button appears only for collapsible lists. CARD style draws the
 * caller's precomputed visibleItems, while TEXT style splits items itself so the older steps can
 * animate in and out above the latest ones.
 */
package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import me.quanebex.rikkahub.data.datastore.ChainOfThoughtStyle

/**
 * Built afresh on each composition of ChainOfThought and invoked at once; all its fields are
 * read-only, and expandedState is the only value it changes.
 */
internal class ChainOfThoughtContent<T>(
    private val header: @Composable (() -> Unit)?,
    private val collapsible: Boolean,
    private val items: List<T>,
    private val visibleCount: Int,
    private val style: ChainOfThoughtStyle,
    private val expandable: Boolean,
    private val visibleItems: List<T>,
    private val expandedState: MutableState<Boolean>,
    private val content: @Composable ChainOfThoughtScope.(T) -> Unit,
) {
    @OptIn(ExperimentalMaterial3ExpressiveApi::class)
    @Composable
    operator fun invoke() {
        if (header != null) {
            ChainOfThoughtSummaryHeader(
                expanded = expandedState.value,
                onToggle = if (collapsible) ({ expandedState.value = !expandedState.value }) else null,
                summary = header,
            )
        } else if (collapsible) {
            val expanded = expandedState.value
            // With 7 items and a visibleCount of 3, the last 3 stay visible when collapsed, so the
            // button is told that 4 steps are retracted.
            val hiddenCount = items.size - visibleCount
            // TEXT style keeps the button enabled at all times; CARD style enables it only while
            // expanded or when there are hidden steps to reveal, so a collapsed CARD list with
            // hidden steps shows an enabled button.
            val enabled = style == ChainOfThoughtStyle.TEXT || expandedState.value || expandable
            val controlSize = when (style) {
                ChainOfThoughtStyle.CARD -> 24.dp
                ChainOfThoughtStyle.TEXT -> 20.dp
            }
            ChainOfThoughtCollapseControl(
                expanded = expanded,
                hiddenCount = hiddenCount,
                enabled = enabled,
                size = controlSize,
                onToggle = { expandedState.value = !expandedState.value },
            )
        }
        val subtleBorder = MaterialTheme.colorScheme.outlineVariant
        val renderStep: @Composable (List<T>) -> Unit = { steps ->
            val scope = remember(style, subtleBorder) {
                ChainOfThoughtScopeImpl(style = style, lineColor = subtleBorder)
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    when (style) {
                        ChainOfThoughtStyle.CARD -> 12.dp
                        ChainOfThoughtStyle.TEXT -> 4.dp
                    }
                ),
            ) {
                steps.forEach { step -> scope.content(step) }
            }
        }
        when (style) {
            ChainOfThoughtStyle.CARD -> {
                renderStep(visibleItems)
            }

            ChainOfThoughtStyle.TEXT -> {
                // Steps that are only shown while expanded
                val retractedItems = if (collapsible) {
                    // A negative visibleCount makes dropLast and takeLast throw, while a
                    // visibleCount larger than the list leaves nothing retracted and every step
                    // persistent.
                    items.dropLast(visibleCount)
                } else {
                    emptyList()
                }
                val persistentItems = if (collapsible) {
                    items.takeLast(visibleCount)
                } else {
                    items
                }
                // Shown only while expanded and only when there is something to reveal, so for 7
                // items and a visibleCount of 3 the first 4 slide in above the last 3, which stay
                // in place.
                AnimatedVisibility(
                    visible = expandedState.value && retractedItems.isNotEmpty(),
                    enter = expandVertically(animationSpec = MaterialTheme.motionScheme.defaultSpatialSpec()) +
                        fadeIn(animationSpec = MaterialTheme.motionScheme.defaultEffectsSpec()),
                    exit = shrinkVertically(animationSpec = MaterialTheme.motionScheme.defaultSpatialSpec()) +
                        fadeOut(animationSpec = MaterialTheme.motionScheme.defaultEffectsSpec()),
                ) {
                    renderStep(retractedItems)
                }
                renderStep(persistentItems)
            }
        }
    }
}

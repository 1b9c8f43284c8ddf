/*
 * A group of settings rows on one card. CardGroupScopeImpl collects the rows while the group's
 * content runs (item, formItem, switchItem); CardGroup then shows them in order. A row's slots are
 * composable lambdas, or the R8 output's slot objects (a Function2 of the composer and its changed
 * flags), which runComposable-style calls show in place.
 */
package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Shows an R8 slot object (a composable lambda in its compiled form) here. */
@Suppress("UNCHECKED_CAST")
@Composable
fun ShowSlot(slot: Any) {
    // A ComposableLambda is called through its own invoke: Kotlin's cast to a function type checks
    // an arity that it doesn't report as 2.
    if (slot is androidx.compose.runtime.internal.ComposableLambda) slot.invoke(currentComposer, 0)
    else (slot as Function2<Composer, Int, Any?>).invoke(currentComposer, 0)
}

/** Shows an R8 slot object that takes a ColumnScope (a Function3 of the scope, the composer and its flags). */
@Suppress("UNCHECKED_CAST")
@Composable
fun ShowColumnSlot(slot: Any?, scope: androidx.compose.foundation.layout.ColumnScope) {
    if (slot is androidx.compose.runtime.internal.ComposableLambda) slot.invoke(scope, currentComposer, 0)
    else (slot as Function3<Any?, Composer, Int, Any?>?)?.invoke(scope, currentComposer, 0)
}

/** [slot] as a composable lambda: itself, or an R8 slot object shown through [ShowSlot]. */
@Suppress("UNCHECKED_CAST")
fun slotOf(slot: Any?): (@Composable () -> Unit)? = when (slot) {
    null -> null
    else -> { { ShowSlot(slot) } }
}

class CardGroupScopeImpl {
    /** The rows, in the order they were added. */
    val rows = mutableListOf<@Composable () -> Unit>()

    fun item(
        modifier: Modifier = Modifier,
        onClick: (() -> Unit)? = null,
        leadingContent: (@Composable () -> Unit)? = null,
        supportingContent: (@Composable () -> Unit)? = null,
        trailingContent: (@Composable () -> Unit)? = null,
        headlineContent: @Composable () -> Unit,
    ) {
        rows += {
            ListItem(
                headlineContent = headlineContent,
                modifier = if (onClick != null) modifier.clickable(onClick = onClick) else modifier,
                supportingContent = supportingContent,
                leadingContent = leadingContent,
                trailingContent = trailingContent,
                colors = ListItemDefaults.colors(containerColor = Color.Transparent),
            )
        }
    }

    /** The same row with R8 slot objects. */
    @JvmName("itemOfSlots")
    fun item(
        modifier: Modifier = Modifier,
        onClick: (() -> Unit)? = null,
        leadingContent: Any? = null,
        headlineContent: Any? = null,
        supportingContent: Any? = null,
        trailingContent: Any? = null,
    ) = item(modifier, onClick, slotOf(leadingContent), slotOf(supportingContent), slotOf(trailingContent),
        slotOf(headlineContent) ?: {})

    /** A labelled row with a control ([tail]) under its label and description. */
    fun formItem(
        label: @Composable () -> Unit,
        description: (@Composable () -> Unit)? = null,
        tail: @Composable () -> Unit,
    ) {
        rows += {
            Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                ProvideTextStyle(MaterialTheme.typography.titleSmall) { label() }
                if (description != null) {
                    ProvideTextStyle(MaterialTheme.typography.bodySmall) { description() }
                }
                tail()
            }
        }
    }

    /** A row with a switch that shows [state] and reports a flip to [onToggle], while [enabled]. */
    fun switchItem(
        state: Boolean,
        label: @Composable () -> Unit,
        description: (@Composable () -> Unit)? = null,
        enabled: Boolean = true,
        onToggle: (Boolean) -> Unit,
    ) = item(
        onClick = if (enabled) { { onToggle(!state) } } else null,
        supportingContent = description,
        trailingContent = { Switch(checked = state, onCheckedChange = onToggle, enabled = enabled) },
        headlineContent = label,
    )

    companion object {
        /**
         * item as the R8 output calls it, by position: modifier, onClick, onLongClick, leading,
         * supporting, trailing, colors, headline; what it passes is used, and the mask's defaults
         * stand for what it leaves null.
         */
        @JvmStatic
        fun `item$default`(
            scope: CardGroupScopeImpl, modifier: Modifier?, onClick: Function0<*>?, onLongClick: Function0<*>?,
            leadingContent: Any?, supportingContent: Any?, trailingContent: Any?, colors: Any?, headlineContent: Any?,
            mask: Int,
        ) = scope.item(
            modifier ?: Modifier,
            onClick?.let { { it.invoke() } },
            slotOf(leadingContent), slotOf(supportingContent), slotOf(trailingContent),
            slotOf(headlineContent) ?: {},
        )

        /** formItem as the R8 output calls it: icon, label, description, (cut), tail (a column's content). */
        @JvmStatic
        fun `formItem$default`(
            scope: CardGroupScopeImpl, icon: Any?, label: Any?, description: Any?, unused: Any?, tail: Any?, mask: Int,
        ) = scope.formItem(
            label = { androidx.compose.foundation.layout.Row { slotOf(icon)?.invoke(); slotOf(label)?.invoke() } },
            description = slotOf(description),
            tail = { androidx.compose.foundation.layout.Column { ShowColumnSlot(tail, this) } },
        )
    }
}

/** A card that shows the rows that [content] adds, under an optional [title]. */
@Composable
fun CardGroup(
    modifier: Modifier = Modifier,
    title: (@Composable () -> Unit)? = null,
    content: CardGroupScopeImpl.() -> Unit,
) {
    val scope = CardGroupScopeImpl().apply(content)
    Column(modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        if (title != null) {
            Column(Modifier.padding(start = 8.dp, bottom = 4.dp)) {
                ProvideTextStyle(MaterialTheme.typography.labelLarge) { title() }
            }
        }
        Card {
            Column { scope.rows.forEach { it() } }
        }
    }
}

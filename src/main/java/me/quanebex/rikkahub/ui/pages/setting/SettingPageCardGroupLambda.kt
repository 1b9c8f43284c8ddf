/*
 * Adds a fixed set of rows to a card group scope when it is invoked with that scope as its only
 * argument. Each instance takes one branch by classId, and each branch calls item on the scope
 * several times in a fixed order, so the rows appear in the order of the calls. Every row's
 * headline is built from the same two Long values plus a per-row index. The click, leading and
 * supporting parts come from small function objects keyed by integers. The navigator goes only to
 * the click handlers, so navigation happens later, when a row is tapped, not while the group is
 * built.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.combinedClickable
import androidx.compose.ui.Modifier
import me.quanebex.rikkahub.ui.components.ui.CardGroupScopeImpl
import me.quanebex.rikkahub.ui.context.Navigator
import me.quanebex.rikkahub.ui.pages.chat.ChatPageActionLambda
import me.quanebex.rikkahub.ui.pages.debug.DebugPageLambda
import me.quanebex.rikkahub.ui.pages.memory.MemoryFilePageLambda
import me.quanebex.rikkahub.ui.pages.search.SearchPageSingletonLambda0

// Fills one settings card group with its items; classId selects which group.
class SettingPageCardGroupLambda(
    private val navigator: Navigator,
    private val value1: Long,
    private val value2: Long,
    private val classId: Byte,
) : Function1<Any?, Any?> {
    /**
     * p1 must be a CardGroupScopeImpl. Any other argument, including null, makes the cast in the
     * chosen branch throw before any row is added.
     */
    override fun invoke(p1: Any?): Any? {
        // The Byte is widened to Int. Only 0, 1 and 2 pick the first three groups, and every other
        // value, including negatives, falls to the else group, so classId 3 and classId -1 both
        // build the same five-row group.
        when (classId.toInt()) {
            0 -> {
                val `$this$CardGroup` = p1 as CardGroupScopeImpl
                // Copies both Long fields into locals so every headline in the branch gets the
                // same pair. With value1 = 5 and value2 = 9, all three rows here get (5, 9) and
                // differ only by the trailing index 0, 14 or 15.
                val firstValue = value1
                val secondValue = value2
                run {
                    // Call order sets row order. The three rows here use click keys 2, 3 and 4 in
                    // turn, all through SettingPageActionLambda with the shared navigator.
                    `$this$CardGroup`.item(
                        onClick = SettingPageActionLambda(navigator, 2),
                        leadingContent = SettingPageSingletonLambda2(5),
                        headlineContent = SettingPageContentLambda(firstValue, secondValue, 0),
                        supportingContent = SettingPageSingletonLambda0(12)
                    )
                    `$this$CardGroup`.item(
                        onClick = SettingPageActionLambda(navigator, 3),
                        leadingContent = SettingPageSingletonLambda0(17),
                        headlineContent = SettingPageContentLambda(firstValue, secondValue, 14),
                        supportingContent = SettingPageSingletonLambda0(15)
                    )
                    `$this$CardGroup`.item(
                        onClick = SettingPageActionLambda(navigator, 4),
                        leadingContent = SettingPageSingletonLambda0(14),
                        headlineContent = SettingPageContentLambda(firstValue, secondValue, 15),
                        supportingContent = SettingPageSingletonLambda0(24)
                    )
                }
            }
            // Click handlers here come from ChatPageActionLambda with keys 16 to 19, and leading
            // and supporting parts come from DebugPageLambda. Headlines still use
            // SettingPageContentLambda, with indexes 7 to 10.
            1 -> {
                val `$this$CardGroup` = p1 as CardGroupScopeImpl
                val firstValue = value1
                val secondValue = value2
                run {
                    `$this$CardGroup`.item(
                        onClick = ChatPageActionLambda(navigator, 16),
                        leadingContent = DebugPageLambda(20),
                        headlineContent = SettingPageContentLambda(firstValue, secondValue, 7),
                        supportingContent = DebugPageLambda(16)
                    )
                    `$this$CardGroup`.item(
                        onClick = ChatPageActionLambda(navigator, 17),
                        leadingContent = DebugPageLambda(19),
                        headlineContent = SettingPageContentLambda(firstValue, secondValue, 8),
                        supportingContent = DebugPageLambda(17)
                    )
                    `$this$CardGroup`.item(
                        onClick = ChatPageActionLambda(navigator, 18),
                        leadingContent = DebugPageLambda(13),
                        headlineContent = SettingPageContentLambda(firstValue, secondValue, 9),
                        supportingContent = DebugPageLambda(18)
                    )
                    `$this$CardGroup`.item(
                        onClick = ChatPageActionLambda(navigator, 19),
                        leadingContent = DebugPageLambda(15),
                        headlineContent = SettingPageContentLambda(firstValue, secondValue, 10),
                        supportingContent = DebugPageLambda(14)
                    )
                }
            }
            // Two rows: the first reacts to both tap and long press, and the second is given no
            // click handler.
            2 -> {
                val `$this$CardGroup` = p1 as CardGroupScopeImpl
                val firstValue = value1
                val secondValue = value2
                run {
                    // Tap and long press are attached through the modifier passed to item rather
                    // than through onClick. The long-press action is built without the navigator,
                    // so only the tap can navigate.
                    `$this$CardGroup`.item(
                        modifier = Modifier.combinedClickable(
                            onLongClick = MemoryFilePageLambda(10),
                            onClick = SettingPageActionLambda(navigator, 1)
                        ),
                        leadingContent = SearchPageSingletonLambda0(20),
                        headlineContent = SettingPageContentLambda(firstValue, secondValue, 12),
                        supportingContent = SearchPageSingletonLambda0(22)
                    )
                    // Neither onClick nor a modifier is passed, so this row gets no click handling
                    // of its own. Its headline index 13 follows the previous row's 12.
                    `$this$CardGroup`.item(
                        leadingContent = SearchPageSingletonLambda0(21),
                        headlineContent = SettingPageContentLambda(firstValue, secondValue, 13),
                        supportingContent = SearchPageSingletonLambda0(24)
                    )
                }
            }
            else -> {
                // Catch-all group with five rows. Click keys run 13, 14, 15, 16 and then 12, and
                // headline indexes run 25, 26, 27, 28 and then 24, so the last row pairs the
                // lowest keys with the final position.
                val `$this$CardGroup` = p1 as CardGroupScopeImpl
                val firstValue = value1
                val secondValue = value2
                run {
                    `$this$CardGroup`.item(
                        onClick = SettingPageActionLambda(navigator, 13),
                        leadingContent = SettingPreferencesPageSingletonLambda0(26),
                        headlineContent = SettingPageContentLambda(firstValue, secondValue, 25),
                        supportingContent = SettingPreferencesPageSingletonLambda0(0)
                    )
                    // This row takes both its leading and supporting parts from
                    // SettingPreferencesPageSingletonLambda7. The fourth row below mixes it with
                    // SettingPreferencesPageSingletonLambda0.
                    `$this$CardGroup`.item(
                        onClick = SettingPageActionLambda(navigator, 14),
                        leadingContent = SettingPreferencesPageSingletonLambda7(2),
                        headlineContent = SettingPageContentLambda(firstValue, secondValue, 26),
                        supportingContent = SettingPreferencesPageSingletonLambda7(1)
                    )
                    `$this$CardGroup`.item(
                        onClick = SettingPageActionLambda(navigator, 15),
                        leadingContent = SettingPreferencesPageSingletonLambda0(29),
                        headlineContent = SettingPageContentLambda(firstValue, secondValue, 27),
                        supportingContent = SettingPreferencesPageSingletonLambda0(28)
                    )
                    `$this$CardGroup`.item(
                        onClick = SettingPageActionLambda(navigator, 16),
                        leadingContent = SettingPreferencesPageSingletonLambda0(24),
                        headlineContent = SettingPageContentLambda(firstValue, secondValue, 28),
                        supportingContent = SettingPreferencesPageSingletonLambda7(0)
                    )
                    `$this$CardGroup`.item(
                        onClick = SettingPageActionLambda(navigator, 12),
                        leadingContent = SettingPreferencesPageSingletonLambda0(25),
                        headlineContent = SettingPageContentLambda(firstValue, secondValue, 24),
                        supportingContent = SettingPreferencesPageSingletonLambda0(27)
                    )
                }
            }
        }
        // Every branch ends here with Unit, since the group is built only through calls on the
        // scope.
        return Unit
    }
}

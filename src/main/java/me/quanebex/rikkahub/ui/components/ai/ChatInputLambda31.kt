/*
 * Runs one of six composable calls, chosen by the id byte. Branches 0, 4 and 5 call a composable
 * directly with onShowAllClick, building the changed flags with updateChangedFlags. Branches 1 to
 * 3 render a single item from a lazy grid, staggered grid or pager provider. In those branches
 * dirty is the global item index, and the second argument holds the changed flags.
 */
package me.quanebex.rikkahub.ui.components.ai

import androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderImpl
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScopeImpl
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.foundation.pager.PagerScopeImpl
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.rikkahub.ui.pages.setting.ThemePreview
import me.quanebex.rikkahub.ui.pages.setting.components.AccountUsage
import me.quanebex.rikkahub.ui.theme.CustomTheme

/**
 * onShowAllClick holds whatever the chosen branch casts it to. dirty is a plain argument in branch
 * 0, a flags value in branches 4 and 5, and an item index in branches 1 to 3.
 */
class ChatInputLambda31 : (Any?, Any?) -> Any? {
    val id: Byte
    val dirty: Int
    val onShowAllClick: Any?

    // The trailing int is not used.
    constructor(dirty: Int, onShowAllClick: () -> Unit, flags: Int) {
        // This constructor always selects branch 0.
        this.id = 0
        this.dirty = dirty
        this.onShowAllClick = onShowAllClick
    }

    constructor(onShowAllClick: Any?, dirty: Int, id: Byte) {
        this.id = id
        this.onShowAllClick = onShowAllClick
        this.dirty = dirty
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (id.toInt()) {
            0 -> {
                val composer = p1 as GapComposer
                // The flags are built from the constant 1 alone; dirty goes in as the button's
                // first argument.
                BackgroundTasksButton(dirty, onShowAllClick as () -> Unit, composer, updateChangedFlags(1))
                return Unit
            }
            1 -> {
                val provider = onShowAllClick as LazyGridItemProviderImpl
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The interval containing dirty is looked up, and the index is rebased to that
                    // interval's start: an interval starting at 10 with dirty 13 gives local index
                    // 3.
                    val interval = provider.intervalContent.intervals[dirty]
                    val localIndex = dirty - interval.startIndex
                    interval.value.item.invoke(LazyGridItemScopeImpl, localIndex, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val provider = onShowAllClick as LazyStaggeredGridItemProviderImpl
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val interval = provider.intervalContent.intervals[dirty]
                    val localIndex = dirty - interval.startIndex
                    interval.value.item.invoke(LazyStaggeredGridItemScopeImpl, localIndex, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val provider = onShowAllClick as PagerLazyLayoutItemProvider
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val interval = provider.intervalContent.intervals[dirty]
                    val localIndex = dirty - interval.startIndex
                    // The pager item receives 0 as its flags, where the two grid branches pass 6.
                    interval.value.item.invoke(PagerScopeImpl, localIndex, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as GapComposer
                // dirty or 1 forces bit 0 on before updateChangedFlags, so the stored flags are
                // forwarded with that bit set.
                ThemePreview(onShowAllClick as CustomTheme, composer, updateChangedFlags(dirty or 1))
                return Unit
            }
            else -> {
                val composer = p1 as GapComposer
                // Follows the same flag rule as branch 4, applied to an account setting instead of
                // a theme.
                AccountUsage(onShowAllClick as ProviderSetting.Account, composer, updateChangedFlags(dirty or 1))
                return Unit
            }
        }
    }
}

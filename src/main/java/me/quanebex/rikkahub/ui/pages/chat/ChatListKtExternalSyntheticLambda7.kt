/*
 * Captures every argument of one ChatList call, plus its two changed-flag ints, so that the call
 * can be repeated later with a fresh composer. The two-argument invoke takes the composer and an
 * Int, recomputes the flag values and hands everything to NodeUtils.ChatList in a fixed order. The
 * captured fields are never changed between calls.
 */
package me.quanebex.rikkahub.ui.pages.chat

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import dev.chrisbanes.haze.HazeState
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.r8.org.jsoup.nodes.NodeUtils

// Recomposition entry that re-invokes ChatList with its captured arguments
class ChatListKtExternalSyntheticLambda7(
    val paddingValues: PaddingValues,
    val conversation: Conversation,
    val lazyListState: LazyListState,
    val secondLazyListState: LazyListState,
    val selectionState: ChatSelectionState,
    val scrollAnchorState: ChatScrollAnchorState,
    val firstFlag: Boolean,
    val secondFlag: Boolean,
    val text: String,
    val thirdFlag: Boolean,
    val firstCallback: (Any?) -> Any?,
    val settings: Settings,
    val hazeState: HazeState,
    val items: List<*>,
    val secondCallback: (Any?) -> Any?,
    val action: () -> Any?,
    val thirdCallback: (Any?) -> Any?,
    val fourthCallback: (Any?) -> Any?,
    val fifthCallback: (Any?) -> Any?,
    val sixthCallback: (Any?) -> Any?,
    val seventhCallback: (Any?) -> Any?,
    val eighthCallback: (Any?) -> Any?,
    val firstBiCallback: (Any?, Any?) -> Any?,
    val ninthCallback: (Any?) -> Any?,
    val tenthCallback: (Any?) -> Any?,
    val triCallback: (Any?, Any?, Any?) -> Any?,
    val secondBiCallback: (Any?, Any?) -> Any?,
    val eleventhCallback: (Any?) -> Any?,
    val twelfthCallback: (Any?) -> Any?,
    val changed: Int,
    val changed1: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as GapComposer
        // The Int argument is only type-checked; its value is never used.
        o1 as Int
        // The lowest bit of changed is forced on before Stack.updateChangedFlags, so 6 becomes 7,
        // while changed1 is passed on unmodified.
        val updateChangedFlags = Stack.updateChangedFlags(changed or 1)
        val updateChangedFlags1 = Stack.updateChangedFlags(changed1)
        // Arguments go in constructor order, with the composer and the two recomputed flags last.
        // Reordering them would misalign every parameter after the change.
        NodeUtils.ChatList(
            paddingValues, conversation, lazyListState, secondLazyListState, selectionState, scrollAnchorState,
            firstFlag, secondFlag, text, thirdFlag, firstCallback, settings, hazeState, items, secondCallback, action,
            thirdCallback, fourthCallback, fifthCallback, sixthCallback, seventhCallback, eighthCallback,
            firstBiCallback, ninthCallback, tenthCallback, triCallback, secondBiCallback, eleventhCallback,
            twelfthCallback, composer, updateChangedFlags, updateChangedFlags1
        )
        return Unit
    }
}

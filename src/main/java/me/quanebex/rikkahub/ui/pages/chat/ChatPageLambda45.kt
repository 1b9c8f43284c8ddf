/*
 * Captures every argument the top bar needs and, when invoked with a composer, passes them all to
 * Headers.Companion.TopBar together with that composer, so the same call can be replayed later
 * from the stored values.
 */
package me.quanebex.rikkahub.ui.pages.chat

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import dev.chrisbanes.haze.HazeState
import me.quanebex.ai.provider.Model
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.model.Conversation
import okhttp3.Headers

class ChatPageLambda45(
    val settings: Settings,
    val assistant: Assistant,
    val model: Model,
    val conversation: Conversation,
    val drawerState: DrawerState,
    val expanded: Boolean,
    val topBarHazeState: HazeState,
    val enabled: Boolean,
    val firstAction: Function0<Unit>,
    val secondAction: Function0<Unit>,
    val thirdAction: Function0<Unit>,
    val fourthAction: Function0<Unit>,
    val valueAction: Function1<Any?, Unit>,
    val changed: Int,
) : Function2<GapComposer, Int, Unit> {

    override fun invoke(composer: GapComposer, changedFlags: Int) {
        // The changedFlags argument is ignored: the flags come from the changed value captured at
        // construction, with its lowest bit set, passed through Stack.updateChangedFlags.
        val updateChangedFlags = Stack.updateChangedFlags(changed or 1)
        Headers.Companion.TopBar(
            settings, assistant, model, conversation, drawerState, expanded, topBarHazeState, enabled,
            firstAction, secondAction, thirdAction, fourthAction, valueAction, composer, updateChangedFlags
        )
    }
}

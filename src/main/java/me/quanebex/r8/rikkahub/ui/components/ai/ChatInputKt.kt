/*
 * R8 layer: the app's facade me.quanebex.rikkahub.ui.components.ai.ChatInputKt as the R8 output
 * calls it (Kotlin reaches it through a typealias), with the composer passed by hand.
 *   ChatInput(26 arguments, composer, changed) -> the app's ChatInput
 */
package me.quanebex.r8.rikkahub.ui.components.ai

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import dev.chrisbanes.haze.HazeState
import me.quanebex.ai.provider.Model
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.service.InboxState
import me.quanebex.rikkahub.service.QueuedMessage
import me.quanebex.rikkahub.ui.components.ai.ChatInput
import me.quanebex.rikkahub.ui.hooks.ChatInputState
import me.quanebex.rikkahub.ui.pages.chat.VoiceSessionState

@Suppress("UNCHECKED_CAST")
object ChatInputKt {
    fun ChatInput(
        state: ChatInputState, loading: Boolean, settings: Settings, assistant: Assistant, model: Model, hazeState: HazeState,
        modifier: Modifier?, errors: List<*>, onUpdateChatModel: Function1<*, *>, onUpdateAssistant: Function1<*, *>,
        onShowPanel: Function0<*>, onCancel: Function0<*>, onSend: Function0<*>, onSendWithoutAnswer: Function0<*>,
        inbox: InboxState, onRemoveQueued: Function1<*, *>, onBeginEditQueued: Function1<*, *>,
        onFinishEditQueued: Function2<*, *, *>, onResumeQueue: Function0<*>, runningTasks: Int, onShowTasks: Function0<*>,
        onVoiceMode: Function0<*>, voiceState: VoiceSessionState, onStopVoice: Function0<*>, composer: Composer, changed: Int,
    ) = runComposable(composer, 0) {
        ChatInput(
            state, loading, settings, assistant, model.takeIf { it in settings.providers.flatMap { p -> p.models } }, hazeState,
            modifier, errors, onUpdateChatModel as (Model) -> Unit, onUpdateAssistant as (Assistant) -> Unit,
            { onShowPanel() }, { onCancel() }, { onSend() }, { onSendWithoutAnswer() }, inbox,
            onRemoveQueued as (QueuedMessage) -> Unit, onBeginEditQueued as (QueuedMessage) -> Unit,
            onFinishEditQueued as (QueuedMessage, String) -> Unit, { onResumeQueue() }, runningTasks, { onShowTasks() },
            { onVoiceMode() }, voiceState, { onStopVoice() },
        )
    }
}

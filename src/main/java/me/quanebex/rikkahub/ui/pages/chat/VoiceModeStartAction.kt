/*
 * Checks whether a voice session may begin and, if so, launches it on the controller's scope. The
 * checks run in a fixed order, and the first one that fails yields a localized message that is
 * toasted, so only one reason shows at a time. If nothing blocks but permissions are missing, they
 * are requested instead of starting, and the action must be invoked again afterwards. Otherwise it
 * builds the transport, the optional TTS synthesizer and the playback callbacks, then starts the
 * session.
 */
package me.quanebex.rikkahub.ui.pages.chat

import android.content.Context
import com.dousha.cat.R
import me.quanebex.ai.ui.UIMessagePart
import me.quanebex.asr.ASRProviderSetting
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.ui.components.ui.permission.PermissionState
import me.quanebex.rikkahub.ui.hooks.CustomAsrState
import me.quanebex.rikkahub.ui.hooks.CustomAsrStateImpl
import me.quanebex.rikkahub.ui.hooks.CustomTtsStateImpl
import me.quanebex.ui.toast.ToasterState
import okhttp3.OkHttpClient

// Starts a voice session when ASR, model, queue and tools allow it; otherwise shows the reason.
internal class VoiceModeStartAction(
    private val setting: ASRProviderSetting?,
    private val context: Context,
    private val chatVm: ChatVM,
    private val asrState: CustomAsrState,
    private val toaster: ToasterState,
    private val permissionState: PermissionState,
    private val controller: VoiceSessionController,
    private val ttsState: CustomTtsStateImpl,
    private val settings: Settings,
    private val client: OkHttpClient,
) : () -> Unit {
    override fun invoke() {
        // block holds the message from the first failed check, or null when all checks pass. For
        // example, a selected model with an active dictation recording yields the finish-dictation
        // message.
        val block = run {
            when {
                setting == null -> context.getString(R.string.chat_page_voice_configure_asr)
                !setting.supportsServerVadVoiceMode -> context.getString(R.string.chat_page_voice_unsupported_asr)
                chatVm.currentChatModel.value == null -> context.getString(R.string.chat_page_voice_select_model)
                (asrState as CustomAsrStateImpl).idleState.value.isRecording -> context.getString(R.string.chat_page_voice_finish_dictation)
                // A paused queue blocks only while it still holds messages.
                chatVm.messageQueue.value.paused && chatVm.messageQueue.value.messages.isNotEmpty() -> context.getString(R.string.chat_page_voice_resume_queue)
                // Any tool part still pending in the current messages blocks the start.
                chatVm.conversation.value.currentMessages.any { message ->
                    message.parts.any { it is UIMessagePart.Tool && it.isPending }
                }
                -> context.getString(R.string.chat_page_voice_pending_tools)
                else -> null
            }
        }
        if (block != null) {
            toaster.show(block)
            return
        }
        if (!permissionState.allRequiredPermissionsGranted) {
            permissionState.requestPermissions()
        } else {
            val transport = ChatPageCallback(context, client, setting, 8.toByte())
            // TTS is passed in only when its controller reports it is available; otherwise
            // the session gets null.
            val ttsSynth = if (ttsState.controller.isAvailable.value) {
                TtsSynthesizerCallback(settings, ttsState, null, 4.toByte())
            } else {
                null
            }
            val playback = InProgressStrokeCallback(ttsState, 23.toByte())
            val listenWhileReplying = settings.displaySetting.voiceModeListenWhileReplying
            // A session already running is left as it is.
            controller.start(transport, playback, ttsSynth, listenWhileReplying)
        }
    }
}

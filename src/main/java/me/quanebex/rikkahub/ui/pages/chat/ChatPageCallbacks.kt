/*
 * The chat page's merged lambdas that the tree names and lacks, with the kinds it uses:
 * `ChatPageKt$$ExternalSyntheticLambda31` kind 0 stops the answer being written (the input bar's
 * stop); for voice mode (VoiceModeStartAction), ChatPageCallback kind 8 makes the speech
 * recognizer of the chosen ASR provider (the ones the tree holds: the team gateway's and
 * DeepSeek's), TtsSynthesizerCallback kind 4 reads an answer aloud and InProgressStrokeCallback
 * kind 23 stops reading.
 */
package me.quanebex.rikkahub.ui.pages.chat

import android.content.Context
import me.quanebex.asr.ASRController
import me.quanebex.asr.ASRProviderSetting
import me.quanebex.asr.providers.DeepSeekASRController
import me.quanebex.asr.providers.TeamASRController
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.ui.hooks.CustomTtsStateImpl
import okhttp3.OkHttpClient

class `ChatPageKt$$ExternalSyntheticLambda31`(private val vm: ChatVM, private val kind: Byte) : () -> Unit {
    override fun invoke() = vm.cancelGeneration()
}

class ChatPageCallback(
    private val context: Context,
    private val client: OkHttpClient,
    private val setting: ASRProviderSetting?,
    private val kind: Byte,
) : () -> ASRController {
    override fun invoke(): ASRController = when (setting) {
        is ASRProviderSetting.Team -> TeamASRController(context, client, setting)
        is ASRProviderSetting.DeepSeek -> DeepSeekASRController(context, client, setting)
        else -> error(context.getString(com.dousha.cat.R.string.chat_page_voice_no_recognizer, setting?.name.orEmpty()))
    }
}

class TtsSynthesizerCallback(
    private val settings: Settings,
    private val ttsState: CustomTtsStateImpl,
    private val voice: String?,
    private val kind: Byte,
) : suspend (String) -> Unit {
    override suspend fun invoke(text: String) = ttsState.controller.speak(text)
}

class InProgressStrokeCallback(private val ttsState: CustomTtsStateImpl, private val kind: Byte) : () -> Unit {
    override fun invoke() = ttsState.controller.stop()
}

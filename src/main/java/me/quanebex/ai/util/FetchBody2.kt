/*
 * Suspending helpers that stop failed speech-recognition segment flushes from propagating, and
 * hand single calls on to repositories, services and Compose UI state. (Recording and the DeepSeek
 * flush now stand in asr/providers/RecordAudio.kt, the HTTP and OAuth token requests in
 * HttpFetch.kt.) The ASR state collectors write into CustomAsrStateImpl.idleState, which
 * waitThenCheckAsr reads two seconds later to decide whether to swap in the system recognizer.
 */
package me.quanebex.ai.util

import android.content.ClipData
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.SystemClock
import android.util.Log

import androidx.compose.material3.SheetState
import androidx.compose.material3.SliderState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.toClipEntry

import com.dousha.cat.R

import io.ktor.server.routing.RoutingContext

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

import me.quanebex.asr.ASRController
import me.quanebex.asr.ASRStatus
import me.quanebex.asr.pcm16ToWav
import me.quanebex.asr.providers.DeepSeekASRController
import me.quanebex.asr.providers.MiMoASRController
import me.quanebex.asr.providers.StepASRController
import me.quanebex.asr.providers.SystemASRController
import me.quanebex.asr.providers.TeamASRController
import me.quanebex.asr.providers.TeamASRController.RecorderHandle
import me.quanebex.document.EpubParser
import me.quanebex.oauth.OAuthHttpClient
import me.quanebex.oauth.OAuthHttpClient.AuthorizationCodeTokenRequest
import me.quanebex.oauth.OAuthHttpClient.RefreshTokenRequest
import me.quanebex.oauth.OAuthHttpClient.TokenEncoding
import me.quanebex.oauth.OAuthLoopbackCallbackServer
import me.quanebex.rikkahub.RouteActivity
import me.quanebex.rikkahub.Screen.MediaCreation
import me.quanebex.rikkahub.data.ai.MemoryConsolidationScheduler
import me.quanebex.rikkahub.data.ai.MemoryConsolidator
import me.quanebex.rikkahub.data.ai.mcp.McpSession
import me.quanebex.rikkahub.data.ai.mcp.McpSessionRegistry
import me.quanebex.rikkahub.data.ai.tools.local.PhoneUseSession
import me.quanebex.rikkahub.data.datastore.WebDavConfig
import me.quanebex.rikkahub.data.event.AppEvent.Speak
import me.quanebex.rikkahub.data.event.AppEventBus
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.data.remote.RemoteFileStore
import me.quanebex.rikkahub.data.repository.ConversationRepository
import me.quanebex.rikkahub.data.skills.SkillManager
import me.quanebex.rikkahub.data.skills.SkillMetadata
import me.quanebex.rikkahub.data.sync.webdav.WebDavClient
import me.quanebex.rikkahub.data.sync.webdav.WebDavSync
import me.quanebex.rikkahub.service.ChatError
import me.quanebex.rikkahub.service.ChatGenerationForegroundService
import me.quanebex.rikkahub.service.ChatService
import me.quanebex.rikkahub.ui.activity.SafeModeActivity
import me.quanebex.rikkahub.ui.components.ai.ModelListState
import me.quanebex.rikkahub.ui.floating.ChatFloatingWindows
import me.quanebex.rikkahub.ui.hooks.CustomAsrStateImpl

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import kotlin.uuid.Uuid

/**
 * A failure is only logged, and the controller state is left as it was.
 */
suspend fun flushMiMo(controller: MiMoASRController) {
    try {
        controller.flushSegment()
    } catch (e: Throwable) {
        Log.e("MiMoASR", "Segment flush failed", e)
    }
}

/**
 * Behaves like flushMiMo, logging under the StepASR tag.
 */
suspend fun flushStep(controller: StepASRController) {
    try {
        controller.flushSegment()
    } catch (e: Throwable) {
        Log.e("StepASR", "Segment flush failed", e)
    }
}

/**
 * The Ktor call is passed directly to the callback server.
 */
suspend fun handleLoopbackCallback(server: OAuthLoopbackCallbackServer, context: RoutingContext) {
    server.handleCallback(context.call)
}

suspend fun conversationExists(repository: ConversationRepository, id: Uuid) =
    repository.existsConversationById(id)

suspend fun runConsolidation(scheduler: MemoryConsolidationScheduler, key: String) {
    scheduler.runAutomatically(key)
}

/**
 * The consolidator receives the later of the current time and the conversation's updateAt. With
 * now at 1000 and updateAt at 1500, it gets 1500.
 */
suspend fun advanceConsolidation(consolidator: MemoryConsolidator, conversation: Conversation) =
    consolidator.advance(
        conversation.id,
        maxOf(System.currentTimeMillis(), conversation.updateAt.toEpochMilli())
    )

suspend fun closeMcpSession(registry: McpSessionRegistry, session: McpSession) {
    registry.closeSession(session)
}

suspend fun executePhoneUse(session: PhoneUseSession, element: JsonElement) =
    session.execute(element.jsonObject)

/**
 * A sweep failure is logged as a warning and not rethrown.
 */
suspend fun sweepRemoteFiles(store: RemoteFileStore) {
    try {
        store.sweep()
    } catch (e: Throwable) {
        Log.w("RemoteFileStore", "sweep failed", e)
    }
}

/**
 * enabledSkills is reduced to names that still appear in the listing, which drops the names of
 * removed skills. The full listing is returned unchanged.
 */
suspend fun refreshSkills(manager: SkillManager): List<SkillMetadata> {
    val skills = manager.listSkills()
    val names = HashSet<String>()
    for (skill in skills) {
        names.add(skill.name)
    }
    manager.settingsStore.update { settings ->
        settings.copy(enabledSkills = settings.enabledSkills.filter { it in names }.toSet())
    }
    return skills
}

suspend fun testWebDavConnection(sync: WebDavSync, config: WebDavConfig): Int {
    val client = WebDavClient(config, sync.httpClient)
    // A depth-0 PROPFIND on the base path checks the connection, and getOrThrow rethrows its
    // failure to the caller.
    client.propfind("", 0).getOrThrow()
    return Log.i("WebDavSync", "testConnection: Connection successful")
}

suspend fun stopGeneration(service: ChatGenerationForegroundService, conversationId: Uuid) {
    service.chatService.stopGeneration(conversationId)
}

/**
 * Only shells whose conversationId matches are killed.
 */
suspend fun killBackgroundShells(chatService: ChatService, conversationId: Uuid) {
    chatService.backgroundShellManager.killAll { it.conversationId == conversationId }
}

suspend fun selectAssistant(activity: SafeModeActivity, assistantId: Uuid) {
    activity.settingsStore.selectAssistant(assistantId)
}

suspend fun stopGeneration(windows: ChatFloatingWindows, conversationId: Uuid) {
    windows.chatService.stopGeneration(conversationId)
}

suspend fun speak(bus: AppEventBus, text: String) {
    bus.emit(Speak(text))
}

suspend fun copyError(clipboard: Clipboard, error: ChatError) {
    // When the wrapped throwable has no message, the clip text is "Unknown error".
    val clip = ClipData.newPlainText("Error", error.error.message ?: "Unknown error")
    clipboard.setClipEntry(clip.toClipEntry())
}

suspend fun collectSystemAsrState(controller: SystemASRController, impl: CustomAsrStateImpl) {
    // Collecting a state flow does not finish by itself, so this runs until its job is cancelled
    // and mirrors every state into idleState.
    controller.state.collect { state ->
        impl.idleState.value = state
    }
}

suspend fun collectAsrState(controller: ASRController, impl: CustomAsrStateImpl) {
    // This is the same mirroring as collectSystemAsrState, for any ASRController.
    controller.getState().collect { state ->
        impl.idleState.value = state
    }
}

// Falls back to the system recognizer if the custom one is in an error state after two seconds.
suspend fun waitThenCheckAsr(impl: CustomAsrStateImpl, onText: (String) -> Unit) {
    delay(2000L)
    val currentState = impl.idleState.value
    if (currentState.status == ASRStatus.Error) {
        // The old controller is disposed and its collector cancelled first, so the old
        // controller's stale states cannot overwrite idleState after the swap.
        impl.controller?.dispose()
        impl.stateJob?.cancel()
        val newController = SystemASRController(impl.context)
        impl.controller = newController
        // The new collector is launched before start, so states produced by start reach idleState.
        val newStateJob = impl.scope.launch { collectSystemAsrState(newController, impl) }
        impl.stateJob = newStateJob
        newController.start(onText)
    }
}

suspend fun dismissSheet(state: SheetState, modelList: ModelListState) {

    // hide suspends until the sheet animation finishes, and only then is the model list hidden.
    state.hide()
    modelList.setVisible(false)
}

suspend fun collectSliderSnapshots(state: SliderState, haptic: HapticFeedback) {
    // drop(1) skips the value that snapshotFlow emits on first collection, so haptic feedback
    // fires only on real slider changes.
    snapshotFlow { state.value }
        .drop(1)
        .collect { haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove) }
}

suspend fun mediaCreation(activity: RouteActivity, list: MutableList<Any>) {

    // A new session is created on every call, even when the item is not added to the list.
    val session = activity.mediaCreationRepository.newSession()
    val newItem = MediaCreation(session.id.toString())
    // 避免重复添加
    if (list.lastOrNull() != newItem) {
        list.add(newItem)
    }
}

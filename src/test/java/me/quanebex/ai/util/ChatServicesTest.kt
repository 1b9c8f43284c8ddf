/*
 * FetchBody2's helpers that the chat page and its services call, from where the app calls
 * them, on the chat page as the app starts it with a provider at the chat-completions stand-in:
 * stopping a generation from its notification and from the floating window, opening a stored
 * conversation from the notification (conversationExists), reading an answer aloud (speak),
 * copying an error (copyError) that its card shows, and memory consolidation when the timer runs out
 * (runConsolidation, advanceConsolidation).
 */
package me.quanebex.ai.util

import android.content.ClipboardManager
import android.speech.tts.TextToSpeech
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.pelvetix.floatingx.core.FloatingX
import com.pelvetix.floatingx.core.internal.FxControlImpl
import java.util.concurrent.TimeUnit
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.rikkahub.AppTest
import me.quanebex.rikkahub.RouteActivity
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.assertShown
import me.quanebex.rikkahub.await
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.data.ai.MemoryConsolidationScheduler
import me.quanebex.rikkahub.data.db.AppDatabase
import me.quanebex.rikkahub.data.db.dao.DaoStatementAction
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.repository.ConversationRepository
import me.quanebex.rikkahub.findNode
import me.quanebex.rikkahub.openSettings
import me.quanebex.rikkahub.service.ChatGenerationForegroundService
import me.quanebex.rikkahub.service.ChatService
import me.quanebex.rikkahub.typeInto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech
import stubs.ChatCompletionsServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatServicesTest : AppTest() {
    private val server = ChatCompletionsServer(0, "sk-chat")
    private val model = Model("echo-1", "Echo")
    private val chatService get() = GlobalContext.get().get<ChatService>()

    @After
    override fun finish() {
        super.finish()
        server.close()
    }

    private fun start(key: String = "sk-chat", assistant: Assistant = Assistant(id = Uuid.NIL)): RouteActivity {
        val controller = launch()
        store.update(store.settingsFlow.value.copy(
            providers = listOf(ProviderSetting(name = "Local", baseUrl = server.url, apiKey = key, models = listOf(model))),
            chatModelId = model.id, memoryModelId = model.id, assistants = listOf(assistant),
        ))
        advance(1000)
        return controller.get()
    }

    private fun send(text: String) {
        typeInto("Message", text)
        click("Send")
    }

    private val RouteActivity.chatId get() = Uuid.parse((backStack.last() as Screen.Chat).id)

    @Test
    fun aGenerationStopsFromItsNotificationAndFromTheFloatingWindow() {
        val activity = start()
        server.chunkDelayMillis = 300
        send("a long answer please")
        await { activity.chatId in chatService.generations.value }
        val serviceIntent = shadowOf(app).nextStartedService
        assertEquals(ChatGenerationForegroundService::class.java.name, serviceIntent.component!!.className)
        val service = Robolectric.buildService(ChatGenerationForegroundService::class.java, serviceIntent).create().startCommand(0, 1)
        val notification = shadowOf(service.get()).lastForegroundNotification
        val stop = shadowOf(notification.actions.single().actionIntent).savedIntent
        service.withIntent(stop).startCommand(0, 2)
        await { activity.chatId !in chatService.generations.value }
        assertFalse(server.requests.size > 1)
        assertTrue(findNode("echo-1 got 1 message(s). You said: a long answer please") == null)

        send("another long one")
        val chat = activity.chatId
        await { chat in chatService.generations.value }
        openSettings()
        await { findNode("Stop generating") != null }
        // The window scales in (FloatingX's AnimationFeature playing FxAnimationsScale), and out once stopped.
        val window = (FloatingX.controls["chat_generation"] as FxControlImpl).container
        advance(250)
        assertEquals(1f, window.getContentView()!!.scaleX)
        click("Stop generating")
        await { chat !in chatService.generations.value && findNode("Stop generating") == null }
        assertEquals(0f, window.getContentView()!!.alpha)
        assertNull(window.frame!!.parent)
        assertNull(FloatingX.controls["chat_generation"])

        server.chunkDelayMillis = 0
        activity.navigator.back()
        advance(1000)
        send("kept")
        await { findNode("echo-1 got 5 message(s). You said: kept") != null }
        val id = activity.chatId
        activity.navigator.navigate(Screen.Chat())
        advance(500)
        val open = shadowOf(notification.contentIntent).savedIntent
        started!!.newIntent(open)
        await { (activity.backStack.last() as? Screen.Chat)?.id == id.toString() }
    }

    @Test
    fun anAnswerIsReadAloudAndAnErrorIsCopied() {
        start()
        send("say this")
        await { findNode("Read aloud") != null }
        click("Read aloud")
        await { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("echo-1 got 1 message(s). You said: say this", tts.lastSpokenText)

        store.update(store.settingsFlow.value.let { it.copy(providers = it.providers.map { p -> p.copy(apiKey = "wrong") }) })
        send("fails")
        await { findNode("Copy") != null }
        click("Copy")
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.startsWith("HTTP 401"))
        // The error card shows the error's message (RouteActivityLambda22 kind 27), the text that Copy took.
        assertShown(clip)
    }

    @Test
    fun memoryIsConsolidatedWhenItsTimerRunsOut() {
        val main = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        loadKoinModules(module { single { MemoryConsolidationScheduler(get(), main) } })
        val activity = start(assistant = Assistant(id = Uuid.NIL, enableMemory = true))
        send("remember this")
        await { findNode("echo-1 got 1 message(s). You said: remember this") != null && activity.chatId !in chatService.generations.value }
        val scheduler = GlobalContext.get().get<MemoryConsolidationScheduler>()
        await { scheduler.status.value[Uuid.NIL.toString()]?.pendingTurns == 1 }
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES)
        await { scheduler.status.value[Uuid.NIL.toString()]?.lastRun != null }
        assertEquals(1, scheduler.status.value.getValue(Uuid.NIL.toString()).lastRun!!.turns)
        val conversation = runBlocking { GlobalContext.get().get<ConversationRepository>().getConversationById(activity.chatId)!! }
        val db = GlobalContext.get().get<AppDatabase>()
        val consolidatedAt = runBlocking {
            performSuspending(db, true, false) { c: SQLiteConnection -> DaoStatementAction(conversation.id.toString(), 20).invoke(c) as Long }
        }
        assertTrue(consolidatedAt >= conversation.updateAt)
    }
}

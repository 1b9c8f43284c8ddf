/*
 * The chat components (J46 to J51) under Robolectric, started as the app starts, on the chat page
 * and the settings pages that show them: a stored conversation's tool calls drawn by their
 * renderers, its chain of thought collapsed and expanded; dictation into the chat input through the
 * chosen speech provider (the speech stand-in).
 */
package me.quanebex.rikkahub.ui.components

import android.Manifest
import android.app.Application
import kotlin.uuid.Uuid
import kotlinx.coroutines.runBlocking
import me.quanebex.ai.core.MessageRole
import me.quanebex.ai.ui.UIMessage
import me.quanebex.ai.ui.UIMessagePart
import me.quanebex.asr.ASRProviderSetting
import me.quanebex.asr.providers.Microphone
import me.quanebex.asr.providers.silence
import me.quanebex.asr.providers.tone
import me.quanebex.rikkahub.RouteActivity
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.assertShown
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.data.model.toMessageNode
import me.quanebex.rikkahub.data.repository.ConversationRepository
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.findNode
import me.quanebex.rikkahub.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import me.quanebex.rikkahub.ui.components.message.tools.DefaultToolUIRenderer
import me.quanebex.rikkahub.ui.components.message.tools.ShellToolUI
import me.quanebex.rikkahub.ui.components.message.tools.ToolUIRegistry
import stubs.SpeechRecognitionServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatComponentsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private var started: ActivityController<RouteActivity>? = null
    private val closing = mutableListOf<AutoCloseable>()
    private val store get() = GlobalContext.get().get<SettingsStore>()
    private val settings get() = store.settingsFlow.value

    @After
    fun finish() {
        started?.pause()?.stop()?.destroy()
        idle()
        closing.forEach(AutoCloseable::close)
    }

    private fun start(change: (Settings) -> Settings = { it }): ActivityController<RouteActivity> {
        val controller = Robolectric.buildActivity(RouteActivity::class.java).setup()
        started = controller
        store.update(change(settings))
        advance(1000)
        return controller
    }

    /** Waits for background work until [condition] holds. */
    private fun await(condition: () -> Boolean) {
        repeat(400) { if (condition()) return; Thread.sleep(25); idle() }
        assertTrue("timed out", condition())
    }

    /** Stores a conversation whose answer holds [parts], starts the app and opens it from the drawer. */
    private fun openStored(title: String, vararg parts: UIMessagePart) {
        val conversation = Conversation(
            title = title,
            messageNodes = listOf(
                UIMessage(role = MessageRole.USER, parts = listOf(UIMessagePart.Text("go"))).toMessageNode(),
                UIMessage(role = MessageRole.ASSISTANT, parts = parts.toList() + UIMessagePart.Text("done")).toMessageNode(),
            ),
        )
        runBlocking { GlobalContext.get().get<ConversationRepository>().upsertConversation(conversation) }
        start()
        click("Menu")
        advance(1000)
        click(title)
        advance(1000)
    }

    @Test
    fun toolCallsAreDrawnByTheRendererOfTheirToolAndAShellCallShowsItsExitStatus() {
        openStored(
            "tools",
            UIMessagePart.Tool("1", "workspace_shell", """{"command":"ls -la"}""", """{"stdout":"","exitCode":2}"""),
            UIMessagePart.Tool("2", "unknown_tool", """{"q":1}""", "plain output"),
        )
        assertEquals(ShellToolUI.INSTANCE, ToolUIRegistry.resolve("workspace_shell"))
        assertEquals(DefaultToolUIRenderer, ToolUIRegistry.resolve("unknown_tool"))
        click("2 steps")
        assertShown("Running workspace_shell")
        assertShown("ls -la")
        assertShown("Exit status 2")
        assertShown("Running unknown_tool")
        assertShown("plain output")
    }

    @Test
    fun aChainOfThoughtShowsItsLastStepAndExpandsToAllOfThem() {
        openStored("thoughts", UIMessagePart.Reasoning("first thought"), UIMessagePart.Reasoning("second thought"), UIMessagePart.Reasoning("last thought"))
        assertShown("3 steps")
        assertShown("last thought")
        assertNull(findNode("first thought"))
        click("3 steps")
        advance(1000)
        assertShown("first thought")
        assertShown("second thought")
        click("3 steps")
        advance(1000)
        assertNull(findNode("first thought"))
        assertShown("done")
    }

    @Test
    fun dictationWritesWhatTheChosenProviderHeardIntoTheInput() {
        val server = SpeechRecognitionServer(0, "sk-team").also(closing::add)
        val team = ASRProviderSetting.Team("http://localhost:${server.port}", "sk-team", "team-asr", "en")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        start()
        assertTrue(findNode("Dictate") == null)
        store.update(settings.copy(asrProviders = listOf(team), selectedASRProviderId = team.id))
        advance(1000)
        Microphone().feed(tone(1.0) + silence(2.0))
        click("Dictate")
        await { findNode("heard 2.75 s at 16000 Hz") != null }
        await { findNode("Dictate") != null }
    }
}

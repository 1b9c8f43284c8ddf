/*
 * The chat page (J40 to J45) under Robolectric, started as the app starts: a message sent from the
 * input is answered by the settings' chat model through its provider (the chat-completions stand-in)
 * and streams into the page.
 */
package me.quanebex.rikkahub.ui.pages.chat

import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.rikkahub.RouteActivity
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.assertShown
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.findNode
import me.quanebex.rikkahub.idle
import me.quanebex.rikkahub.typeInto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.ChatCompletionsServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatPageTest {
    private var started: ActivityController<RouteActivity>? = null
    private val server = ChatCompletionsServer(0, "sk-chat")
    private val store get() = GlobalContext.get().get<SettingsStore>()

    @After
    fun finish() {
        started?.pause()?.stop()?.destroy()
        idle()
        server.close()
    }

    /** Starts the app with a provider at the stand-in whose model is the chat model. */
    private fun start(): ActivityController<RouteActivity> {
        val controller = Robolectric.buildActivity(RouteActivity::class.java).setup()
        started = controller
        val model = Model("echo-1", "Echo")
        store.update(store.settingsFlow.value.copy(
            providers = listOf(ProviderSetting(name = "Local", baseUrl = server.url, apiKey = "sk-chat", models = listOf(model))),
            chatModelId = model.id,
        ))
        advance(1000)
        return controller
    }

    /** Waits for background work (a streamed answer) until [text] is shown. */
    private fun awaitShown(text: String) {
        repeat(100) { if (findNode(text) != null) return; Thread.sleep(50); idle() }
        assertShown(text)
    }

    @Test
    fun aSentMessageIsAnsweredByTheChatModelAndStreamsIn() {
        val activity = start()
        assertEquals(Screen.Chat::class, activity.get().backStack.single()::class)
        typeInto("Message", "hello there")
        click("Send")
        awaitShown("echo-1 got 1 message(s). You said: hello there")
        assertEquals("echo-1", server.requests.single()["model"].toString().trim('"'))
        assertShown("hello there")
    }
}

/*
 * The local web server's web API under Robolectric: started from its page as a user starts it, it
 * streams a stored conversation (VoiceModeStarterLambda's payload) to an HTTP client.
 */
package me.quanebex.rikkahub.web

import android.Manifest
import java.net.ServerSocket
import java.net.URL
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import me.quanebex.ai.core.MessageRole
import me.quanebex.ai.ui.UIMessage
import me.quanebex.ai.ui.UIMessagePart
import me.quanebex.rikkahub.AppTest
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.await
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.clickDrawn
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.data.model.toMessageNode
import me.quanebex.rikkahub.data.repository.ConversationRepository
import me.quanebex.rikkahub.openSettings
import me.quanebex.rikkahub.service.WebServerService
import me.quanebex.rikkahub.web.routes.ConversationStreamPayload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebApiTest : AppTest() {
    private var service: ServiceController<WebServerService>? = null

    @After
    override fun finish() {
        service?.destroy()
        super.finish()
    }

    @Test
    fun theWebServerStartedFromItsPageStreamsAStoredConversation() {
        val port = ServerSocket(0).use { it.localPort }
        launch()
        store.update(settings.copy(webServerPort = port))
        val question = UIMessage(role = MessageRole.USER, parts = listOf(UIMessagePart.Text("green or black?")))
        val conversation = Conversation(title = "Tea talk", messageNodes = listOf(question.toMessageNode()))
        runBlocking { GlobalContext.get().get<ConversationRepository>().upsertConversation(conversation) }
        openSettings()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        click("Web server")
        advance(1000)
        clickDrawn("Start")
        service = Robolectric.buildService(WebServerService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        await { WebServerService.state.value.isRunning }

        val event = URL("http://127.0.0.1:$port/api/conversations/${conversation.id}/stream").openStream().bufferedReader()
            .use { reader -> generateSequence(reader::readLine).first { it.startsWith("data:") } }
        val payload = Json.decodeFromString(ConversationStreamPayload.serializer(), event.removePrefix("data:").trim())
        val sent = (payload as ConversationStreamPayload.Conversation).conversation
        assertEquals(conversation.id, sent.id)
        assertEquals("Tea talk", sent.title)
        assertEquals(listOf("green or black?"), sent.messages.map { it.toText() })
        assertFalse(sent.isGenerating)
    }
}

/*
 * The tools the chat model can call (J59), on the chat page as the app starts it, against the
 * chat-completions stand-in, which calls a tool that a request offers when the user's message names
 * it with its input: the JavaScript tool runs in QuickJS (J61: EngineInterceptor$intercept$2's kind 3)
 * and its result, with its console's lines, goes back to the model,
 * which answers from it; a phone use call waits until the user allows it, or is denied.
 */
package me.quanebex.rikkahub.ui.pages.chat

import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.rikkahub.AppTest
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.awaitShown
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.typeInto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.ChatCompletionsServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatToolsTest : AppTest() {
    private val server = ChatCompletionsServer(0, "sk-chat")

    @After
    override fun finish() {
        super.finish()
        server.close()
    }

    private fun start() {
        launchWithChatModel(server.url)
    }

    /** Sends [text] once the last turn has ended (its Stop button is Send again). */
    private fun send(text: String) {
        awaitShown("Send")
        typeInto("Message", text)
        click("Send")
    }

    @Test
    fun aToolCallRunsAndItsResultGoesBackToTheModel() {
        start()
        send("""Use eval_javascript with {"code": "console.log('six times', 7); [6, 7].reduce((a, b) => a * b)"}""")
        awaitShown("""The tool eval_javascript returned: {"logs":"[LOG] six times 7","result":"42"}""")
        val offered = server.requests.first()["tools"]!!.jsonArray.map { it.jsonObject["function"]!!.jsonObject["name"]!!.jsonPrimitive.content }
        assertTrue(offered.toString(), "eval_javascript" in offered && "phone_use" in offered)
        val result = server.requests[1]["messages"]!!.jsonArray.last().jsonObject
        assertEquals("tool", result["role"]!!.jsonPrimitive.content)
        assertEquals("""{"logs":"[LOG] six times 7","result":"42"}""", result["content"]!!.jsonPrimitive.content)

        send("""Use phone_use with {"action": "list_apps"}""")
        awaitShown("Allow")
        assertEquals(3, server.requests.size)
        click("Allow")
        awaitShown("""The tool phone_use returned: [{"package":"com.dousha.cat","label":"Dousha Cat"}]""")

        send("""Use phone_use with {"action": "launch_app", "package": "com.dousha.cat"}""")
        awaitShown("Deny")
        click("Deny")
        awaitShown("The tool phone_use returned: The user denied this call")
    }
}

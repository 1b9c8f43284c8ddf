/*
 * The tools the chat model can call, on the chat page as the app starts it, against the
 * chat-completions stand-in, which calls a tool that a request offers when the user's message names
 * it with its input: the JavaScript tool runs in QuickJS (EngineInterceptor$intercept$2's kind 3)
 * and its result, with its console's lines, goes back to the model,
 * which answers from it; a phone use call waits until the user allows it, or is denied (Cancel in
 * the reason's dialog: no reason); only the MCP servers picked for the assistant in the chat's MCP
 * sheet give tools, and after a restart too; with a local workspace chosen in the chat input (a
 * busybox rootfs), the shell runs a command and its exit status shows, and a command run in the
 * background is a task that Tasks lists and stops, or that workspace_shell_kill stops, its
 * processes ended.
 */
package me.quanebex.rikkahub.ui.pages.chat

import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.rikkahub.AppTest
import me.quanebex.rikkahub.RikkahubApp
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.assertShown
import me.quanebex.rikkahub.await
import me.quanebex.rikkahub.awaitShown
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.data.ai.mcp.McpSessionRegistry
import me.quanebex.rikkahub.data.db.entity.WorkspaceEntity
import me.quanebex.rikkahub.data.repository.WorkspaceRepository
import me.quanebex.rikkahub.importMcpServer
import me.quanebex.rikkahub.openSettings
import me.quanebex.rikkahub.service.BackgroundShellManager
import me.quanebex.rikkahub.typeInto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.ChatCompletionsServer
import stubs.McpServerStub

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

    /** The names of the tools that the [index]th request offered. */
    private fun offered(index: Int) =
        server.requests[index]["tools"]!!.jsonArray.map { it.jsonObject["function"]!!.jsonObject["name"]!!.jsonPrimitive.content }

    @Test
    fun aToolCallRunsAndItsResultGoesBackToTheModel() {
        start()
        send("""Use eval_javascript with {"code": "console.log('six times', 7); [6, 7].reduce((a, b) => a * b)"}""")
        awaitShown("""The tool eval_javascript returned: {"logs":"[LOG] six times 7","result":"42"}""")
        assertTrue(offered(0).toString(), "eval_javascript" in offered(0) && "phone_use" in offered(0))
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
        click("Cancel")
        awaitShown("The tool phone_use returned: The user denied this call")
    }

    @Test
    fun onlyTheMcpServersPickedInTheChatsSheetGiveTools() = McpServerStub(0).use { mcp ->
        start()
        openSettings()
        click("MCP")
        advance(1000)
        importMcpServer(mcp.url)
        repeat(2) { started!!.get().onBackPressedDispatcher.onBackPressed(); advance(1000) }
        for (text in listOf("with words", "without words", "with words again")) {
            click("MCP")
            advance(500)
            click("words")
            click("Confirm")
            advance(1000)
            send(text)
        }
        await { server.requests.size == 3 }
        assertTrue(offered(0).toString(), "word_count" in offered(0))
        assertTrue(offered(1).toString(), "word_count" !in offered(1))
        // After a restart, the picked server's tools are offered without Settings > MCP being shown.
        super.finish()
        (app as RikkahubApp).onTerminate()
        app.onCreate()
        launch()
        // The start opens the sessions in the background; the chat offers their tools once open.
        await { GlobalContext.get().get<McpSessionRegistry>().sessions.value.isNotEmpty() }
        send("after a restart")
        await { server.requests.size == 4 }
        assertTrue(offered(3).toString(), "word_count" in offered(3))
    }

    @Test
    fun theWorkspaceChosenInTheChatInputRunsTheShellToolInTheForegroundAndInTheBackground() {
        val repository = GlobalContext.get().get<WorkspaceRepository>()
        runBlocking { repository.dao.upsert(WorkspaceEntity("box", "Box", "box", "READY", 0, 0, null, "{}", false, "LOCAL", null, "[]")) }
        val bin = File(repository.manager.linuxDir("box"), "bin").apply { mkdirs() }
        File("/bin/busybox").copyTo(File(bin, "busybox")).setExecutable(true)
        for (tool in listOf("sh", "echo", "sleep")) Files.createSymbolicLink(File(bin, tool).toPath(), File("busybox").toPath())
        start()
        click("Workspace")
        advance(500)
        click("Box")
        advance(500)
        send("""Use workspace_shell with {"command": "echo hi; exit 3"}""")
        awaitShown("""The tool workspace_shell returned: {"exitCode":3,"timedOut":false,"stdout":"hi\n","stderr":"","truncated":false}""")
        assertTrue(offered(0).toString(), offered(0).containsAll(listOf("workspace_shell", "workspace_shell_output", "workspace_shell_kill")))
        assertShown("Exit status 3")
        send("""Use workspace_shell with {"command": "echo started; sleep 47113", "run_in_background": true}""")
        awaitShown("Tasks (1)")
        await { running("47113") }
        click("Tasks (1)")
        advance(1000)
        click("Stop")
        advance(500)
        assertShown("Stopped")
        val shells = GlobalContext.get().get<BackgroundShellManager>()
        assertEquals("STOPPED", shells.tasks.value.single().status.name)
        await { !running("47113") }
        // The model's workspace_shell_kill ends its task's command too.
        send("""Use workspace_shell with {"command": "sleep 47114", "run_in_background": true}""")
        await { shells.tasks.value.size == 2 && running("47114") }
        send("""Use workspace_shell_kill with {"task_id": "${shells.tasks.value.last().id}"}""")
        await { shells.tasks.value.last().status.name == "STOPPED" }
        await { !running("47114") }
    }

    /** Whether a process whose command line holds [text] runs on this machine. */
    private fun running(text: String) =
        File("/proc").listFiles().orEmpty().any { text in runCatching { File(it, "cmdline").readText() }.getOrDefault("") }
}

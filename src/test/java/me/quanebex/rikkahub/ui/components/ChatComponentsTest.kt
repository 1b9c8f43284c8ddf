/*
 * The chat components under Robolectric, started as the app starts, on the chat page
 * and the settings pages that show them: the chat input (send, the full-screen editor, the "@"
 * completions, the MCP picker) and the conversation's background shell tasks (a local workspace's
 * background commands through proot); a stored conversation's tool calls drawn by their
 * renderers, its chain of thought collapsed and expanded; dictation into the chat input through the
 * chosen speech provider (the speech stand-in), and the system recognizer taking over from one
 * that still fails two seconds after the start; a managed file deleted from the files page.
 */
package me.quanebex.rikkahub.ui.components

import android.Manifest
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.content.ClipboardManager
import android.content.Intent
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import me.quanebex.rikkahub.AppTest
import me.quanebex.rikkahub.ComposeRoots
import me.quanebex.rikkahub.texts
import me.quanebex.rikkahub.data.db.AppDatabase
import me.quanebex.rikkahub.data.db.entity.MemoryFileEntity
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.model.Avatar
import me.quanebex.rikkahub.data.model.Tag
import me.quanebex.rikkahub.service.WebServerService
import me.quanebex.rikkahub.openSettings
import me.quanebex.rikkahub.longClick
import me.quanebex.rikkahub.ui.pages.setting.defaultCustomTheme
import me.quanebex.rikkahub.ui.pages.setting.themeJson
import me.quanebex.rikkahub.ui.theme.CustomTheme
import java.io.File
import java.nio.file.Files
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.data.ai.mcp.McpServerConfig
import me.quanebex.rikkahub.data.datastore.findModel
import me.quanebex.rikkahub.data.datastore.getCurrentAssistant
import me.quanebex.rikkahub.data.db.entity.WorkspaceEntity
import me.quanebex.rikkahub.data.repository.WorkspaceRepository
import me.quanebex.rikkahub.service.BackgroundShellManager
import me.quanebex.rikkahub.typeInto
import stubs.ChatCompletionsServer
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
import me.quanebex.rikkahub.await
import me.quanebex.rikkahub.awaitShown
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.clickDrawn
import me.quanebex.rikkahub.clickLink
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.data.model.toMessageNode
import me.quanebex.rikkahub.data.repository.ConversationRepository
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.findNode
import me.quanebex.rikkahub.openAssistant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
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
class ChatComponentsTest : AppTest() {
    private val closing = mutableListOf<AutoCloseable>()

    @After
    override fun finish() {
        super.finish()
        closing.forEach(AutoCloseable::close)
    }

    @Test
    fun theChatInputSendsOpensTheEditorCompletesModelsAndPicksMcpServers() {
        val server = ChatCompletionsServer(0, "sk-chat").also(closing::add)
        val echo = Model("echo-1", "Echo")
        val other = Model("other-2", "Other")
        val mcp = McpServerConfig(name = "Files server", url = "http://127.0.0.1:9/mcp")
        launchWithChatModel(server.url, echo, other) { it.copy(mcpServers = listOf(mcp)) }
        click("Send")
        advance(500)
        assertTrue(server.requests.isEmpty())

        click("Full screen")
        advance(500)
        typeInto("Message", "written in the editor")
        click("Close")
        assertShown("written in the editor")

        typeInto("written in the editor", "hello @Oth")
        click("Other")
        assertEquals(other, settings.findModel(settings.chatModelId))
        assertShown("hello")

        click("MCP")
        advance(500)
        click("Files server")
        assertEquals(setOf(mcp.id), settings.getCurrentAssistant().mcpServers)

        started!!.get().onBackPressedDispatcher.onBackPressed()
        advance(1000)
        click("Send")
        await { server.requests.size == 1 }
        assertEquals("other-2", server.requests.single()["model"].toString().trim('"'))
    }

    /** A local workspace's shell, and the chat's conversation with two background tasks: one exited (3), one running. */
    private fun startBackgroundTasks(): BackgroundShellManager {
        val repository = GlobalContext.get().get<WorkspaceRepository>()
        val manager = repository.manager
        runBlocking { repository.dao.upsert(WorkspaceEntity("bg", "Box", "bg", "READY", 0, 0, null, "{}", false, "LOCAL", null, "[]")) }
        val bin = File(manager.linuxDir("bg"), "bin").apply { mkdirs() }
        File("/bin/busybox").copyTo(File(bin, "busybox")).setExecutable(true)
        for (tool in listOf("sh", "echo", "sleep")) Files.createSymbolicLink(File(bin, tool).toPath(), File("busybox").toPath())
        val activity = launch { it }
        val conversation = Uuid.parse((activity.get().backStack.last() as Screen.Chat).id)
        val shells = GlobalContext.get().get<BackgroundShellManager>()
        val backend = runBlocking { repository.withBackend("bg") { it } }
        shells.start(conversation, backend, "echo quick; exit 3")
        shells.start(conversation, backend, "echo started; sleep 30")
        await { shells.tasks.value.any { it.exitCode == 3 } }
        advance(500)
        return shells
    }

    @Test
    fun theConversationsBackgroundShellTasksAreListedDetailedAndStopped() {
        val shells = startBackgroundTasks()
        click("Tasks (1)")
        advance(1000)
        assertShown("Exited (3)")
        assertShown("Running")
        click("echo started; sleep 30")
        advance(500)
        await { findNode("started\n") != null || shells.tasks.value.last().output.isNotEmpty() }
        assertEquals("started\n", shells.tasks.value.last().output)
        click("Stop")
        advance(500)
        assertShown("Stopped")
        assertTrue(shells.tasks.value.last().status.name == "STOPPED")
    }

    @Test
    fun aRunningTasksStopInTheListStopsIt() {
        val shells = startBackgroundTasks()
        click("Tasks (1)")
        advance(1000)
        // The list's stop: StopButton (MenuKt$$ExternalSyntheticLambda5's kind 19), labelled by BackgroundRowContent.
        click("Stop")
        advance(500)
        assertEquals("STOPPED", shells.tasks.value.last().status.name)
        assertShown("Stopped")
        assertNull(findNode("Stop"))
    }

    @Test
    fun anErrorCardsLinkOpensTheModelSettings() {
        val server = ChatCompletionsServer(0, "sk-chat").also(closing::add)
        val echo = Model("echo-1", "Echo")
        val activity = launch {
            it.copy(providers = listOf(ProviderSetting(name = "Local", baseUrl = server.url, apiKey = "sk-wrong", models = listOf(echo))), chatModelId = echo.id)
        }
        typeInto("Message", "fails")
        click("Send")
        await { findNode("Check the model settings") != null }
        clickLink("Check the model settings")
        advance(1000)
        assertEquals(Screen.SettingModels, activity.get().backStack.last())
    }

    @Test
    fun assistantActionsPickAnEmojiCopyAnAssistantWithItsMemoryCopyTheThemeAndShareText() {
        val helper = Assistant(id = Uuid.NIL, name = "Helper")
        val writer = Assistant(name = "Writer")
        val activity = launch { it.copy(assistants = listOf(helper, writer)) }
        val memory = GlobalContext.get().get<AppDatabase>().memoryDao()
        runBlocking {
            performSuspending(memory.__db, false, true) { connection: SQLiteConnection ->
                memory.__upsertAdapterOfMemoryFileEntity.upsert(connection, MemoryFileEntity(helper.id.toString(), "memory.md", "likes tea", 1))
            }
        }
        openSettings()
        click("Assistants")
        advance(1000)
        click("Helper")
        advance(1000)
        click("Copy assistant")
        advance(1000)
        awaitShown("Copy its memory too")
        click("Copy its memory too")
        click("Copy")
        await { settings.assistants.size == 3 }
        val copy = settings.assistants[1]
        assertEquals("Helper", copy.name)
        assertTrue(copy.id != helper.id)
        await { runBlocking { memory.getFilesOfAssistant(copy.id.toString()) }.singleOrNull()?.content == "likes tea" }

        click("Writer")
        advance(1000)
        click("Edit assistant")
        advance(1000)
        assertEquals(Screen.AssistantDetail(writer.id.toString()), activity.get().backStack.last())
        longClick("👍")
        click("👍🏽")
        assertEquals(Avatar.Emoji("👍🏽"), settings.assistants.last().avatar)

        activity.get().navigator.back()
        activity.get().navigator.back()
        advance(1000)
        click("Theme")
        advance(1000)
        click("Copy theme JSON")
        advance(1000)
        assertShown("Theme JSON copied")
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertEquals(defaultCustomTheme("App theme"), themeJson.decodeFromString(CustomTheme.serializer(), clip))

        activity.newIntent(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared words"))
        advance(1000)
        click("Writer")
        advance(1000)
        assertEquals(writer.id, settings.assistantId)
        assertEquals("shared words", (activity.get().backStack.last() as Screen.Chat).text)
        assertShown("shared words")
    }

    @Test
    fun theTagListsActionsAddTagsEditAMemoryFileSaveAWorkspaceFileAndStartAndStopTheWebServer() {
        val work = Tag(name = "work")
        val port = java.net.ServerSocket(0).use { it.localPort }
        val activity = launch { it.copy(assistants = listOf(Assistant(id = Uuid.NIL, name = "Helper")), assistantTags = listOf(work), webServerPort = port) }
        val memory = GlobalContext.get().get<AppDatabase>().memoryDao()
        runBlocking {
            performSuspending(memory.__db, false, true) { connection: SQLiteConnection ->
                memory.__upsertAdapterOfMemoryFileEntity.upsert(
                    connection, MemoryFileEntity(Uuid.NIL.toString(), "memory.md", "---\ntitle: Tea\ndescription: drinks\naliases: chai\n---\nlikes green tea", 1),
                )
            }
        }
        val workspaces = GlobalContext.get().get<WorkspaceRepository>()
        runBlocking { workspaces.dao.upsert(WorkspaceEntity("w5", "Notes box", "w5", "READY", 0, 0, null, "{}", false, "LOCAL", null, "[]")) }
        val note = File(workspaces.manager.filesDir("w5"), "note.txt").apply { parentFile.mkdirs(); writeText("first draft") }
        openAssistant("Helper")

        // A tag: an existing one that matches what is typed, then a new one.
        typeInto("Add a tag", "wor")
        click("work")
        assertEquals(listOf(work.id), settings.assistants.single().tags)
        typeInto("Add a tag", "home")
        click("Create \"home\"")
        val home = settings.assistantTags.single { it.name == "home" }
        assertEquals(listOf(work.id, home.id), settings.assistants.single().tags)

        // A memory file opens with its front matter's fields and its body alone.
        await { findNode("Tea") != null }
        click("Edit")
        advance(500)
        assertShown("drinks")
        assertShown("chai")
        typeInto("likes green tea", "likes black tea")
        click("Save")
        await { runBlocking { memory.getFile(Uuid.NIL.toString(), "memory.md") }!!.content.endsWith("---\nlikes black tea") }
        assertTrue(runBlocking { memory.getFile(Uuid.NIL.toString(), "memory.md") }!!.content.contains("title: Tea"))

        // A workspace file saved from its editor.
        activity.get().navigator.back()
        activity.get().navigator.back()
        advance(1000)
        click("Extensions")
        advance(500)
        // The page reads the workspaces in the background.
        await { findNode("Notes box") != null }
        click("Notes box")
        await { findNode("note.txt") != null }
        click("note.txt")
        await { findNode("first draft") != null }
        typeInto("first draft", "second draft")
        click("Save")
        await { note.readText() == "second draft" }

        // The web server, started and stopped from its page.
        click("Close")
        activity.get().navigator.back()
        activity.get().navigator.back()
        advance(1000)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        click("Web server")
        advance(1000)
        clickDrawn("Start")
        val startIntent = shadowOf(app).nextStartedService
        assertEquals(WebServerService.ACTION_START, startIntent.action)
        val service = Robolectric.buildService(WebServerService::class.java, startIntent).create().startCommand(0, 1)
        await { WebServerService.state.value.isRunning }
        assertEquals("Dousha Cat web server on port $port", java.net.URL("http://127.0.0.1:$port/").readText())
        await { findNode("Running on port $port") != null }
        assertTrue(settings.webServerEnabled)
        clickDrawn("Stop")
        val stopIntent = shadowOf(app).nextStartedService
        assertEquals("me.quanebex.rikkahub.action.WEB_SERVER_STOP", stopIntent.action)
        service.withIntent(stopIntent).startCommand(0, 2)
        await { !settings.webServerEnabled && !WebServerService.state.value.isRunning }
        assertTrue(runCatching { java.net.Socket("127.0.0.1", port).close() }.isFailure)
        service.destroy()
    }

    @Test
    fun aManagedFileIsDeletedFromTheFilesPage() {
        val folder = File(app.filesDir, "upload").apply { mkdirs() }
        val file = File(folder, "notes.txt").apply { writeText("a list") }
        val database = GlobalContext.get().get<AppDatabase>()
        runBlocking {
            performSuspending(database, false, true) { connection: SQLiteConnection ->
                connection.prepare("INSERT INTO managed_files VALUES (1, ?, 'notes.txt', 'Notes', 'text/plain', 6, 1, 1)").use {
                    it.bindText(1, folder.path)
                    it.step()
                }
            }
        }
        launch { it }
        openSettings()
        click("Files")
        await { findNode("Notes") != null }
        click("Notes")
        advance(500)
        click("Delete")
        awaitShown("File deleted")
        assertTrue(!file.exists())
        assertNull(runBlocking { database.managedFileDao().getAll() }.firstOrNull())
        await { findNode("Notes") == null }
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
        launch { it }
        click("Menu")
        advance(1000)
        // The drawer reads the conversations in the background.
        await { findNode(title) != null }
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
        val team = ASRProviderSetting.Team("http://localhost:${server.port}", "sk-team", "team-asr", "en", name = "Speech stand-in")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        launch { it.copy(asrProviders = listOf(team)) }
        assertTrue(findNode("Dictate") == null)
        // Settings, Speech: a tap on the provider's name chooses it.
        openSettings()
        click("Speech")
        advance(1000)
        click("Speech stand-in")
        repeat(2) { click("Back"); advance(1000) }
        Microphone().feed(tone(1.0) + silence(2.0))
        click("Dictate")
        // The stand-in says how much audio it got: the tone and the silence until the recognizer stopped.
        await { ComposeRoots.nodes().flatMap { it.texts() }.any { it.matches(Regex("heard \\d\\.\\d\\d s at 16000 Hz")) } }
        await { findNode("Dictate") != null }
    }

    @Test
    fun aRecognizerStillFailingTwoSecondsAfterTheStartGivesWayToTheSystemOne() {
        // The device's speech recognition service, which the system recognizer binds.
        val service = ComponentName("com.example.speech", "com.example.speech.Recognizer")
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        val team = ASRProviderSetting.Team("http://127.0.0.1:9", "sk-team", "team-asr", "en")
        launch { it.copy(asrProviders = listOf(team), selectedASRProviderId = team.id) }
        // Without the microphone permission, the chosen recognizer fails at once.
        click("Dictate")
        advance(1000)
        assertShown("Microphone permission is required")
        assertNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        await { ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null }
        val recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer()!!
        assertNull(findNode("Microphone permission is required"))
        shadowOf(recognizer).triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("heard by the device")) })
        advance(500)
        assertShown("heard by the device")
    }
}

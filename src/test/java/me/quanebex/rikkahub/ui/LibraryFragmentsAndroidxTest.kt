/*
 * The app's bodies among the fragments in androidx, io/ktor and dynamiccolor,
 * each reached from the started program as a user would: the dynamic colour scheme that the theme
 * takes while the theme page's switch is on; an assistant's pages, which SnackbarLambda12 draws; the
 * media creation page's selection bar (NavigationBarKtExternalSyntheticLambda14's kind 4); on the chat
 * page, MenuKt$$ExternalSyntheticLambda10's bodies: the drawer's folder rename, a queued message's
 * edit and the top bar's title; a user's message in the chat, which MenuKt$$ExternalSyntheticLambda5's
 * kind 27 shows as markdown after the assistant's regex replacements; the chat input's search picker
 * (NavigationBarKtExternalSyntheticLambda14's kind 1); a tool call the user denied with a reason
 * (ToolDenyReasonDialog), which goes back to the model and MenuKt$$ExternalSyntheticLambda0's tool
 * row shows in the message; the theme page's import, whose theme the app draws and copies; the
 * message template's preview (EngineInterceptor$intercept$2's kind 5), which is what the chat sends.
 */
package me.quanebex.rikkahub.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.ClipboardManager
import android.view.ViewGroup
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.toArgb
import me.quanebex.rikkahub.RouteActivity
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.await
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.rikkahub.data.repository.ConversationRepository
import stubs.ChatCompletionsServer
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.AppTest
import me.quanebex.rikkahub.awaitShown
import me.quanebex.rikkahub.assertShown
import me.quanebex.rikkahub.findNode
import me.quanebex.rikkahub.openAssistant
import me.quanebex.rikkahub.typeInto
import me.quanebex.rikkahub.longClick
import me.quanebex.mediagen.model.MediaGenerationModel
import me.quanebex.mediagen.model.MediaKind
import me.quanebex.mediagen.provider.MediaGenerationProviderSetting
import android.os.Environment
import java.io.File
import stubs.ApiMartStub
import me.quanebex.rikkahub.data.model.AssistantRegex
import me.quanebex.rikkahub.data.ai.mcp.McpServerConfig
import me.quanebex.rikkahub.data.db.AppDatabase
import me.quanebex.rikkahub.data.db.entity.MemoryFileEntity
import me.quanebex.rikkahub.data.model.Assistant
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.runBlocking
import kotlin.uuid.Uuid
import me.quanebex.rikkahub.openMediaCreation
import me.quanebex.rikkahub.openSettings
import me.quanebex.rikkahub.ui.pages.setting.defaultCustomTheme
import me.quanebex.rikkahub.ui.pages.setting.themeJson
import me.quanebex.rikkahub.ui.theme.CustomTheme
import me.quanebex.rikkahub.ui.theme.dynamicColorScheme
import me.quanebex.rikkahub.ui.theme.dynamicSeedColor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryFragmentsAndroidxTest : AppTest() {
    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun theMediaCreationSelectionBarSavesAndDeletesTheSelectedGenerations() = ApiMartStub().use { stub ->
        val activity = launch().get()
        val model = MediaGenerationModel("img-model", MediaKind.IMAGE)
        store.update(settings.copy(mediaGenerationProviders = listOf(MediaGenerationProviderSetting.ApiMart(apiKey = "sk-mart", baseUrl = stub.url + "/v1", models = listOf(model)))))
        advance(500)
        openMediaCreation()
        typeInto("Describe what to create", "a red kite")
        click("Generate")
        // The generation polls its task on the clock: let the clock run.
        repeat(400) { if (findNode("a red kite 1") == null) { Thread.sleep(25); advance(25) } }
        assertShown("a red kite 1")

        // A long press selects the generation and brings the bar; as it is the only one, the toggle selects none.
        longClick("a red kite")
        advance(500)
        click("Select none")
        advance(500)
        click("Select all")
        advance(500)
        click("Save")
        repeat(400) { if (findNode("1 images saved") == null) { Thread.sleep(25); advance(25) } }
        assertShown("1 images saved")
        val folder = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "media-creation")
        assertEquals(1, folder.listFiles()!!.count { it.name.endsWith("-1.png") })

        click("Delete")
        advance(500)
        assertEquals(null, findNode("a red kite 1"))
        assertEquals(null, findNode("Delete"))
        assertShown("Generate")
    }

    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun anAssistantsPagesEditItsNameTemplateMemoryAndMcpServers() {
        val helper = Assistant(id = Uuid.NIL, name = "Helper")
        val files = McpServerConfig(name = "Files server", url = "http://127.0.0.1:9/mcp")
        val activity = launch().get()
        store.update(settings.copy(assistants = listOf(helper), mcpServers = listOf(files)))
        val memory = GlobalContext.get().get<AppDatabase>().memoryDao()
        runBlocking {
            performSuspending(memory.__db, false, true) { connection: SQLiteConnection ->
                memory.__upsertAdapterOfMemoryFileEntity.upsert(connection, MemoryFileEntity(helper.id.toString(), "/people/ada.md", "---\ntitle: Ada\n---\nfriend", 1))
                memory.__upsertAdapterOfMemoryFileEntity.upsert(connection, MemoryFileEntity(helper.id.toString(), "/side-work/plan.md", "plan", 1))
            }
        }
        advance(500)
        openAssistant("Helper")

        click("Basic")
        advance(1000)
        assertEquals(Screen.AssistantSubPage(helper.id.toString(), 20), activity.backStack.last())
        typeInto("Name", "Tutor")
        assertEquals("Tutor", settings.assistants.single().name)
        activity.navigator.back()
        advance(1000)
        click("Prompt")
        advance(1000)
        typeInto("Message template", "Answer briefly: {{message}}")
        assertEquals("Answer briefly: {{message}}", settings.assistants.single().messageTemplate)
        activity.navigator.back()
        advance(1000)

        // The memory page: its switch, and the files under their sections' titles (a known one's
        // string, another's derived from its folder).
        click("Memory")
        advance(1000)
        click("Take its chats into memory")
        assertTrue(settings.assistants.single().enableMemory)
        awaitShown("Ada")
        assertShown("People")
        assertShown("Ada")
        assertShown("Side work")
        assertShown("plan")
        activity.navigator.back()
        advance(1000)
        click("MCP")
        advance(1000)
        click("Files server")
        assertEquals(setOf(files.id), settings.assistants.single().mcpServers)
    }

    @Test
    fun theThemeTakesTheDynamicColourSchemeWhileItsSwitchIsOn() {
        val activity = launch().get()
        advance(500)
        openSettings()
        click("Preferences")
        advance(1000)
        click("Theme")
        advance(1000)
        assertEquals(Screen.SettingPreferencesTheme, activity.backStack.last())
        val dynamic = dynamicColorScheme(dynamicSeedColor(activity), dark = false).surface.toArgb()
        assertTrue(settings.dynamicColor)
        assertEquals(dynamic, surfaceOf(activity))

        click("Dynamic colour")
        advance(500)
        assertFalse(settings.dynamicColor)
        assertEquals(lightColorScheme().surface.toArgb(), surfaceOf(activity))
        assertNotEquals(dynamic, lightColorScheme().surface.toArgb())

        click("Dynamic colour")
        advance(500)
        assertTrue(settings.dynamicColor)
        assertEquals(dynamic, surfaceOf(activity))
    }

    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun anImportedThemeIsTheOneTheAppDrawsAndCopies() {
        val activity = launch().get()
        advance(500)
        openSettings()
        click("Theme")
        advance(1000)
        val bad = """{"name": "Sea","""
        click("Import a theme (JSON)")
        typeInto("Import a theme (JSON)", bad)
        click("Confirm")
        assertEquals(runCatching { themeJson.decodeFromString(CustomTheme.serializer(), bad) }.exceptionOrNull()!!.message, activity.toaster.items.last().text)
        assertEquals(null, settings.customTheme)
        advance(5000)

        val json = themeJson.encodeToString(CustomTheme.serializer(), defaultCustomTheme("Sea").let { it.copy(light = it.light.copy(surface = "#FF003344")) })
        click("Import a theme (JSON)")
        typeInto("Import a theme (JSON)", json)
        click("Confirm")
        advance(500)
        assertEquals(0xFF003344.toInt(), surfaceOf(activity))
        click("Copy theme JSON")
        advance(1000)
        assertEquals(json, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theDrawerRenamesAFolder() {
        launch()
        advance(500)
        click("Menu")
        advance(1000)
        click("New folder")
        typeInto("Folder name", "Work")
        click("Confirm")
        val repository = GlobalContext.get().get<ConversationRepository>()
        await { runBlocking { repository.getFolders(Uuid.NIL) }.isNotEmpty() }
        awaitShown("Work")
        click("Rename folder")
        advance(500)
        typeInto("Folder name", "  Home ")
        click("Confirm")
        await { runBlocking { repository.getFolders(Uuid.NIL) }.single().name == "Home" }
        awaitShown("Home")
    }

    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun aMessageQueuedWhileAnAnswerComesIsEditedBeforeItIsSent() = ChatCompletionsServer(0, "sk-chat").use { server ->
        launchWithChatModel(server.url)
        server.chunkDelayMillis = 150
        typeInto("Message", "first")
        click("Send")
        awaitShown("Stop")
        // The top bar: the conversation's title over its assistant / model (provider) line.
        assertShown("Default assistant / Echo (Local)")
        typeInto("Message", "second")
        click("Send")
        click("Edit")
        advance(500)
        typeInto("second", "second, edited")
        click("Confirm")
        server.chunkDelayMillis = 0
        awaitShown("echo-1 got 3 message(s). You said: second, edited")
        assertEquals(2, server.requests.size)
    }

    @Test
    fun aUsersMessageShowsAsMarkdownAfterTheAssistantsVisualRegexes() = ChatCompletionsServer(0, "sk-chat").use { server ->
        val helper = Assistant(id = Uuid.NIL, name = "Helper", regexes = listOf(AssistantRegex("\\bcat\\b", "**dog**", visualOnly = true)))
        launchWithChatModel(server.url) { it.copy(assistants = listOf(helper)) }
        typeInto("Message", "my cat")
        click("Send")
        // The answer says back what was sent: the regex is only visual, so the model got the text as typed.
        awaitShown("echo-1 got 1 message(s). You said: my cat")
        // The user's bubble shows the replacement, rendered as markdown (the asterisks make it bold).
        assertShown("my dog")
        assertEquals(null, findNode("my **dog**"))
    }

    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun theMessageTemplatesPreviewIsWhatTheChatSends() = ChatCompletionsServer(0, "sk-chat").use { server ->
        val activity = launchWithChatModel(server.url) { it.copy(assistants = listOf(Assistant(id = Uuid.NIL, name = "Helper"))) }.get()
        openAssistant("Helper")
        click("Prompt")
        advance(1000)
        typeInto("Message template", "Reply as a limerick: {{message}}")
        awaitShown("Reply as a limerick: Hello")
        while (activity.backStack.size > 1) activity.navigator.back()
        advance(1000)
        typeInto("Message", "a cat on a mat")
        click("Send")
        awaitShown("echo-1 got 1 message(s). You said: Reply as a limerick: a cat on a mat")
    }

    @Test
    fun theChatInputsSearchPickerTurnsWebSearchOnChoosesTheModelAndOpensTheSearchSettings() {
        val echo = Model("echo-1", "Echo")
        val other = Model("other-2", "Other")
        val activity = launch().get()
        store.update(settings.copy(
            providers = listOf(ProviderSetting(name = "Local", baseUrl = "http://127.0.0.1:9/v1", apiKey = "sk-chat", models = listOf(echo, other))),
            chatModelId = echo.id,
        ))
        advance(1000)
        click("Search")
        advance(500)
        click("Web search")
        assertTrue(settings.enableWebSearch)
        click("Other")
        assertEquals(other.id, settings.chatModelId)
        click("Search settings")
        advance(1000)
        assertEquals(Screen.SettingSearch, activity.backStack.last())
    }

    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun aToolCallDeniedWithAReasonSendsItAndShowsItInTheMessagesToolRow() = ChatCompletionsServer(0, "sk-chat").use { server ->
        launchWithChatModel(server.url)
        typeInto("Message", """Use phone_use with {"action": "list_apps"}""")
        click("Send")
        awaitShown("Deny")
        assertTrue(findNode("Tool call denied") == null)
        // MenuKt$$ExternalSyntheticLambda0's tool row draws the call's denial and its reason under it once the user denies it.
        click("Deny")
        typeInto("Reason for denying the tool call", "not now")
        click("Confirm")
        awaitShown("The tool phone_use returned: The user denied this call: not now")
        assertShown("Tool call denied: not now")
    }

    /**
     * The colour the page lies on: a pixel of its empty lower part. Drawing lays the page out first,
     * which can start work (the switch thumb's animation) on the main looper: it runs before the
     * test goes on, as Robolectric empties the looper between tests, and Compose's shared dispatcher
     * would otherwise wait for good on a dropped post, leaving the next tests' pages without frames.
     */
    private fun surfaceOf(activity: RouteActivity): Int {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val bitmap = Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888)
        content.draw(Canvas(bitmap))
        advance(500)
        return bitmap.getPixel(bitmap.width / 2, bitmap.height - 10)
    }
}

/*
 * The chat page under Robolectric, started as the app starts, with a provider at the
 * chat-completions stand-in whose model is the settings' chat model: a sent message is answered and
 * streams in; the drawer's assistants, folders, sort order and links; the team account's register
 * and sign-in form against the team gateway stand-in, logging out, and a guest session and its log
 * out; the export of chosen messages with its options; voice mode's refusals, its start and its end
 * in the background; and memory consolidation at the sixth turn; the compression of the
 * conversation, refused while an answer is written.
 */
package me.quanebex.rikkahub.ui.pages.chat

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import java.io.File
import kotlin.uuid.Uuid
import kotlinx.coroutines.runBlocking
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.asr.ASRProviderSetting
import me.quanebex.rikkahub.AppTest
import me.quanebex.rikkahub.ComposeRoots
import me.quanebex.rikkahub.RouteActivity
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.assertShown
import me.quanebex.rikkahub.await
import me.quanebex.rikkahub.awaitShown
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.data.ai.MEMORY_FILE
import me.quanebex.rikkahub.data.ai.MemoryConsolidationScheduler
import me.quanebex.rikkahub.data.auth.TeamAuthApi
import me.quanebex.rikkahub.data.auth.TeamAuthStore
import me.quanebex.rikkahub.data.datastore.ConversationSortOrder
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.db.AppDatabase
import me.quanebex.rikkahub.data.db.dao.DaoStatementAction
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.repository.ConversationRepository
import me.quanebex.rikkahub.findNode
import me.quanebex.rikkahub.service.ChatService
import me.quanebex.rikkahub.texts
import me.quanebex.rikkahub.typeInto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.ChatCompletionsServer
import stubs.TeamGateway

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatPageTest : AppTest() {
    private val server = ChatCompletionsServer(0, "sk-chat")
    private val model = Model("echo-1", "Echo")
    private val repository get() = GlobalContext.get().get<ConversationRepository>()

    @After
    override fun finish() {
        super.finish()
        server.close()
    }

    /** Starts the app with a provider at the stand-in whose model is the chat model, and [change] to the settings. */
    private fun start(change: (Settings) -> Settings = { it }): ActivityController<RouteActivity> =
        launchWithChatModel(server.url, model, change = change)

    private val ActivityController<RouteActivity>.top get() = get().backStack.last()

    /** Sends [text] from the input and waits for its answer and the end of its turn. */
    private fun send(text: String, messages: Int = 1) {
        typeInto("Message", text)
        click("Send")
        awaitShown("echo-1 got $messages message(s). You said: $text")
        awaitShown("Send")
    }

    private fun open(text: String) {
        click(text)
        advance(1000)
    }

    @Test
    fun aSentMessageIsAnsweredByTheChatModelAndStreamsIn() {
        val activity = start()
        assertEquals(Screen.Chat::class, activity.top::class)
        send("hello there")
        assertShown("hello there")
        assertShown("Counting the messages: 1.")
        assertEquals("echo-1", server.requests.single()["model"].toString().trim('"'))
        send("and again", messages = 3)
        assertEquals(4, repository.let { runBlocking { it.getConversationById(Uuid.parse((activity.top as Screen.Chat).id))!! } }.messageNodes.size)
    }

    @Test
    fun theDrawerManagesAssistantsFoldersTheOrderAndOpensItsLinks() {
        val activity = start()
        send("first chat")
        val id = Uuid.parse((activity.top as Screen.Chat).id)
        open("Menu")
        open("UPDATED")
        open("TITLE")
        assertEquals(ConversationSortOrder.TITLE, settings.conversationSortOrder)

        open("New folder")
        typeInto("Folder name", "Work")
        open("Confirm")
        await { runBlocking { repository.getFolders(Uuid.NIL) }.isNotEmpty() }
        val folder = runBlocking { repository.getFolders(Uuid.NIL) }.single()
        assertEquals("Work", folder.name)
        open("Move to folder")
        open("Work")
        await { runBlocking { repository.getConversationById(id) }!!.folderId == folder.id }
        open("Delete folder")
        assertShown("Delete the folder \"Work\"? Its conversations stay.")
        open("Confirm")
        await { runBlocking { repository.getFolders(Uuid.NIL) }.isEmpty() }
        await { runBlocking { repository.getConversationById(id) }!!.folderId == null }

        open("Add assistant")
        typeInto("Name", "Helper")
        open("Confirm")
        val helper = settings.assistants.single { it.name == "Helper" }
        ComposeRoots.nodes().filter { "Edit assistant" in it.texts() }.last().config.getOrNull(SemanticsActions.OnClick)!!.action!!.invoke()
        advance(1000)
        typeInto("Name", "Helper 2")
        open("Confirm")
        assertEquals(listOf("", "Helper 2"), settings.assistants.map(Assistant::name))
        open("Helper 2")
        assertEquals(helper.id, settings.assistantId)

        for ((link, screen) in listOf("Image generation" to Screen.ImageGen, "SSH workspace" to Screen.WorkspaceSshEditor(), "Media settings" to Screen.SettingMedia)) {
            open("More")
            open(link)
            assertEquals(screen, activity.top)
            activity.get().navigator.back()
            advance(1000)
        }
    }

    @Test
    fun theTeamAccountRegistersSignsInLogsOutAndOpensAGuestSession() {
        val gateway = TeamGateway().start()
        val host = TeamAuthApi.tokenHost
        TeamAuthApi.tokenHost = gateway.url
        try {
            start()
            open("Team account")
            assertShown("Log in with your team account")
            open("Register")
            typeInto("User name", "ada")
            typeInto("Email", "ada@example.org")
            click("Send code")
            await { gateway.emailCodes["ada@example.org"] != null }
            typeInto("Email code", gateway.emailCodes.getValue("ada@example.org"))
            typeInto("Password", "secret-1")
            click("Register and log in")
            await { TeamAuthStore.loggedIn.value }
            assertTrue(TeamAuthStore.apiKey.value!!.isNotEmpty())
            assertEquals("ada@example.org", TeamAuthStore._email.value)

            open("Menu")
            open("Log out")
            open("Confirm")
            assertEquals(false, TeamAuthStore.loggedIn.value)
            assertNull(TeamAuthStore.apiKey.value)
            assertNull(TeamAuthStore.accessToken)
            assertEquals(emptyMap<String, Any>(), app.getSharedPreferences("team_auth", 0).all)

            // A guest session is opened for the owner's e-mail typed in the form; an empty one is refused.
            open("Team account")
            open("Continue as guest")
            awaitShown("unknown owner")
            typeInto("Email or user name", "ada@example.org")
            open("Continue as guest")
            await { TeamAuthStore._guestMode.value }
            assertEquals("ada@example.org", gateway.guestSessions.getValue(TeamAuthStore._guestToken.value!!).first)
            // The guest logs out from the drawer, and the form opens again.
            open("Menu")
            open("Log out")
            open("Confirm")
            assertEquals(false, TeamAuthStore.guestMode.value)
            open("Team account")
            assertShown("Log in with your team account")
        } finally {
            TeamAuthApi.tokenHost = host
            gateway.stop()
        }
    }

    @Test
    fun chosenMessagesAreExportedAsTheOptionsSay() {
        start()
        send("export me")
        open("Choose messages")
        open("export me")
        open("echo-1 got 1 message(s). You said: export me")
        assertShown("2")
        open("Export")
        open("Include reasoning")
        open("Export")
        val file = File(app.filesDir, "exports/export me.md")
        assertEquals(
            "# export me\n\n**user**\n\nexport me\n\n**assistant**\n\n<details><summary>Reasoning</summary>\n\n" +
                "Counting the messages: 1.\n\n</details>\n\necho-1 got 1 message(s). You said: export me\n\n",
            file.readText(),
        )
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun chosenMessagesAreExportedAsAnImageWithTheirReasoningExpanded() {
        start()
        send("draw me")
        open("Choose messages")
        open("echo-1 got 1 message(s). You said: draw me")
        open("Export")
        assertNull(findNode("Expand reasoning"))
        open("Image")
        open("Include reasoning")
        open("Expand reasoning")
        open("Export")
        val bytes = File(app.filesDir, "exports/draw me.png").readBytes()
        val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(1080, image.width)
        // A dark pixel where the text starts: the title drawn on the white page.
        assertTrue((48 until 120).any { y -> (48 until 200).any { x -> Color.red(image.getPixel(x, y)) < 128 } })
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/png", share.type)
        assertEquals("content://com.dousha.cat.exports/exports/draw%20me.png",
            share.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java).toString())
    }

    @Test
    fun voiceModeSaysWhyNotStartsAndEndsInTheBackground() {
        val team = ASRProviderSetting.Team("http://127.0.0.1:1", "sk", "m", "en")
        val realtime = ASRProviderSetting.OpenAIRealtime()
        val activity = start { it.copy(asrProviders = listOf(team, realtime)) }
        click("Voice")
        assertShown("Choose a speech recognition provider for voice mode")
        store.update(settings.copy(selectedASRProviderId = team.id))
        advance(5000)
        click("Voice")
        assertShown("Voice mode needs a speech recognition provider that detects the end of speech (OpenAI Realtime or DashScope)")

        store.update(settings.copy(selectedASRProviderId = realtime.id))
        advance(5000)
        click("Voice")
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity.get()).lastRequestedPermission.requestedPermissions.single())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.pause().resume()
        click("Voice")
        advance(1000)
        assertShown("No speech recognizer for OpenAI Realtime in this build")
        activity.pause().stop()
        activity.start().resume()
        advance(1000)
        assertShown("Voice")
    }

    @Test
    fun memoryIsConsolidatedAtTheSixthTurn() {
        start { it.copy(assistants = listOf(Assistant(id = Uuid.NIL, enableMemory = true)), memoryModelId = model.id) }
        for (turn in 1..6) send("fact $turn", messages = 2 * turn - 1)
        val scheduler = GlobalContext.get().get<MemoryConsolidationScheduler>()
        await { scheduler.status.value[Uuid.NIL.toString()]?.lastRun != null }
        assertEquals(6, scheduler.status.value.getValue(Uuid.NIL.toString()).lastRun!!.turns)
        val db = GlobalContext.get().get<AppDatabase>()
        val memory = runBlocking { db.memoryDao().getFile(Uuid.NIL.toString(), MEMORY_FILE) }!!.content
        assertTrue(memory, memory.startsWith("echo-1 got 2 message(s). You said: user: fact 1"))
        val id = runBlocking { repository.getConversationsOfAssistant(Uuid.NIL) }.single().id
        assertTrue(runBlocking { performSuspending(db, true, false) { c: SQLiteConnection -> DaoStatementAction(id.toString(), 20).invoke(c) } } != null)
    }

    @Test
    fun theCompressDialogSumsUpTheOlderMessagesUnlessAnAnswerIsBeingWritten() {
        val activity = start()
        send("first question")
        server.chunkDelayMillis = 100
        typeInto("Message", "second question")
        click("Send")
        await { GlobalContext.get().get<ChatService>().generations.value.isNotEmpty() }
        click("Compress the context")
        click("Confirm")
        awaitShown("An answer is being written: compress the conversation once it ends.")
        server.chunkDelayMillis = 0
        awaitShown("echo-1 got 3 message(s). You said: second question")
        awaitShown("Send")

        click("Compress the context")
        click("Increase")
        click("Increase")
        typeInto("Additional instructions", "keep the names")
        click("Confirm")
        val id = Uuid.parse((activity.top as Screen.Chat).id)
        await { runBlocking { repository.getConversationById(id) }!!.messageNodes.size == 3 }
        val messages = runBlocking { repository.getConversationById(id) }!!.currentMessages.map { it.toText() }
        assertTrue(messages[0], messages[0].startsWith("echo-1 got 3 message(s). You said: Summarize the conversation"))
        assertTrue(messages[0], messages[0].endsWith("keep the names"))
        assertEquals(listOf("second question", "echo-1 got 3 message(s). You said: second question"), messages.drop(1))
        awaitShown(messages[0])
    }
}

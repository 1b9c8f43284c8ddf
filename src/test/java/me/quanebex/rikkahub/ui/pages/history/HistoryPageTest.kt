/*
 * Under Robolectric: a local backup picked on the backup page (settings, Backup) comes into the
 * database, replacing the conversation with its id (a file that isn't one changes nothing); then the history page (the chat page's drawer)
 * selects conversations and deletes them, stopping the background shells of the deleted ones.
 */
package me.quanebex.rikkahub.ui.pages.history

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.room.Room
import java.io.File
import java.nio.file.Files
import kotlin.uuid.Uuid
import kotlinx.coroutines.runBlocking
import me.quanebex.ai.core.MessageRole
import me.quanebex.ai.ui.UIMessage
import me.quanebex.ai.ui.UIMessagePart
import me.quanebex.rikkahub.AppTest
import me.quanebex.rikkahub.RouteActivity
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.assertShown
import me.quanebex.rikkahub.awaitShown
import me.quanebex.rikkahub.await
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.data.db.AppDatabase
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.data.model.toMessageNode
import me.quanebex.rikkahub.data.db.entity.WorkspaceEntity
import me.quanebex.rikkahub.data.repository.ConversationRepository
import me.quanebex.rikkahub.data.repository.WorkspaceRepository
import me.quanebex.rikkahub.service.BackgroundShellManager
import me.quanebex.rikkahub.service.BackgroundShellStatus
import me.quanebex.rikkahub.findNode
import me.quanebex.rikkahub.longClick
import me.quanebex.rikkahub.openSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryPageTest : AppTest() {
    private val repository get() = GlobalContext.get().get<ConversationRepository>()
    private val titles get() = runBlocking { repository.getConversations() }.map { it.title }.sorted()

    /** Picks [file] as the local backup to import, as the user does in the file picker. */
    private fun pick(activity: RouteActivity, file: File) {
        click("Import a local backup")
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun importsALocalBackupThenSelectsAndDeletesConversations() {
        val activity = launch().get()
        val (alpha, beta, gamma) = List(3) { Uuid.random() }
        runBlocking {
            for (conversation in listOf(Conversation(alpha, title = "Alpha"), Conversation(beta, title = "Beta"), Conversation(gamma, title = "Gamma"))) {
                repository.upsertConversation(conversation)
            }
        }
        // A local backup: another database of the app, holding Beta renamed and a new conversation.
        val question = UIMessage(role = MessageRole.USER, parts = listOf(UIMessagePart.Text("Hi")))
        val backup = Room.databaseBuilder(activity, AppDatabase::class.java, "backup.db").build()
        runBlocking {
            ConversationRepository(backup).upsertConversation(Conversation(beta, title = "Beta restored", messageNodes = listOf(question.toMessageNode())))
            ConversationRepository(backup).upsertConversation(Conversation(title = "Delta"))
        }
        backup.close()

        openSettings()
        click("Backup")
        advance(1000)
        // A file that isn't a database: the import fails, and the row no longer says it is importing.
        pick(activity, File(activity.cacheDir, "notes.txt").apply { writeText("not a database") })
        await { findNode("Importing…") == null }
        assertEquals(listOf("Alpha", "Beta", "Gamma"), titles)
        pick(activity, activity.getDatabasePath("backup.db"))
        await { titles == listOf("Alpha", "Beta restored", "Delta", "Gamma") }
        assertEquals("Hi", runBlocking { repository.getConversationById(beta) }!!.currentMessages.single().toText())

        // Back to the chat page, whose drawer opens the history.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        advance(1000)
        click("Menu")
        advance(1000)
        click("History")
        advance(1000)
        awaitShown("Delta")
        longClick("Alpha")
        assertShown("1 selected")
        click("Delta")
        assertShown("2 selected")
        // Alpha's and Gamma's tools left a background shell running in a local workspace.
        val workspaces = GlobalContext.get().get<WorkspaceRepository>()
        runBlocking { workspaces.dao.upsert(WorkspaceEntity("bg", "Box", "bg", "READY", 0, 0, null, "{}", false, "LOCAL", null, "[]")) }
        val bin = File(workspaces.manager.linuxDir("bg"), "bin").apply { mkdirs() }
        File("/bin/busybox").copyTo(File(bin, "busybox")).setExecutable(true)
        for (tool in listOf("sh", "sleep")) Files.createSymbolicLink(File(bin, tool).toPath(), File("busybox").toPath())
        val shells = GlobalContext.get().get<BackgroundShellManager>()
        val backend = runBlocking { workspaces.withBackend("bg") { it } }
        val (alphaShell, gammaShell) = listOf(alpha, gamma).map { shells.start(it, backend, "sleep 30") }
        click("Delete")
        advance(500)
        click("Delete")
        await { titles == listOf("Beta restored", "Gamma") }
        // The deleted conversation's shell is stopped, the other one runs on.
        await { shells.tasks.value.first { it.id == alphaShell.id }.status == BackgroundShellStatus.STOPPED }
        assertEquals(BackgroundShellStatus.RUNNING, shells.tasks.value.first { it.id == gammaShell.id }.status)
        shells.killAll { true }
        // The page reads the list again.
        await { findNode("Alpha") == null }
        assertShown("Gamma")
    }
}

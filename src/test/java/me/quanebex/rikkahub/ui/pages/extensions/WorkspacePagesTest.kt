/*
 * Under Robolectric, reached from the start as a user would (settings, Extensions): a local
 * workspace's files (one renamed, one deleted after its confirmation) and a command run in its terminal through
 * proot, where a tap on a link in its output opens the link (the terminal view's tap listener)
 * and elsewhere shows the keyboard; then a new SSH workspace through a jump host, whose host keys are pinned once the user
 * accepts them, saved and opened through its SshWorkspaceBackend against the SSH stand-in.
 */
package me.quanebex.rikkahub.ui.pages.extensions

import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.children
import com.termux.view.TerminalView
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import me.quanebex.rikkahub.AppTest
import me.quanebex.rikkahub.ComposeRoots
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.openSettings
import me.quanebex.rikkahub.texts
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.data.db.entity.WorkspaceEntity
import me.quanebex.rikkahub.data.repository.WorkspaceRepository
import me.quanebex.rikkahub.findNode
import me.quanebex.rikkahub.idle
import me.quanebex.rikkahub.ui.pages.extensions.workspace.WorkspaceTerminalSessionManager
import me.quanebex.rikkahub.ui.pages.extensions.workspace.WorkspaceTerminalTab
import me.quanebex.rikkahub.typeInto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.SshServerStub

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorkspacePagesTest : AppTest() {
    private val repository get() = GlobalContext.get().get<WorkspaceRepository>()

    /** Waits (the work runs on other threads) until [text] is shown. */
    private fun waitFor(text: String, seconds: Int = 20) {
        repeat(seconds * 20) {
            if (findNode(text) != null) return
            Thread.sleep(50)
            advance(50)
        }
        assertNotNull("\"$text\" never shown", findNode(text))
    }

    @Test
    fun aTerminalTabIsRenamedFromTheTerminalPage() {
        val activity = launch().get()
        advance(500)
        openSettings()
        runBlocking {
            repository.dao.upsert(WorkspaceEntity("w2", "Tabbed box", "w2", "READY", 0, 0, null, "{}", false, "LOCAL", null, "[]"))
        }
        click("Extensions")
        waitFor("Tabbed box")
        click("Tabbed box")
        advance(500)
        click("Settings")
        advance(1000)
        click("Terminal")
        advance(500)
        assertEquals(Screen.WorkspaceTerminal("w2"), activity.backStack.last())
        // The workspace's first tab shows the default title; a tap on it renames it, trimmed.
        click("Terminal")
        advance(500)
        typeInto("Rename", "  Logs ")
        click("Confirm")
        advance(500)
        waitFor("Logs")
        val sessions = GlobalContext.get().get<WorkspaceTerminalSessionManager>()
        assertEquals(listOf(WorkspaceTerminalTab(1, "Logs")), sessions.workspaceStates.value["w2"]!!.tabs)
    }

    @Test
    fun aFileIsRenamedFromItsDialogAndAFailedRenameSaysWhy() {
        launch()
        advance(500)
        openSettings()
        runBlocking {
            repository.dao.upsert(WorkspaceEntity("w3", "Files box", "w3", "READY", 0, 0, null, "{}", false, "LOCAL", null, "[]"))
        }
        val files = repository.manager.filesDir("w3").apply { mkdirs() }
        File(files, "draft.txt").writeText("text")
        click("Extensions")
        waitFor("Files box")
        click("Files box")
        waitFor("draft.txt")
        fun rename(to: String) {
            click("⋯")
            typeInto("Rename", to)
            // The dialog's Rename button (the field above it shows "Rename" as its label).
            ComposeRoots.nodes().first { "Rename" in it.texts() && SemanticsProperties.EditableText !in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        }
        rename("final.txt")
        waitFor("final.txt")
        assertEquals("text", File(files, "final.txt").readText())
        // A name under a folder that doesn't exist can't be taken; the page says so after its refresh.
        rename("missing/final.txt")
        waitFor("Cannot rename final.txt")
        Thread.sleep(1000)
        advance(1000)
        assertNotNull(findNode("Cannot rename final.txt"))
    }

    @Test
    fun localFilesAndCommandsThenAnSshWorkspaceThroughAJumpHost() {
        val activity = launch().get()
        advance(500)
        openSettings()
        // A local workspace with a rootfs laid from busybox-static, and two files.
        val manager = repository.manager
        runBlocking {
            repository.dao.upsert(WorkspaceEntity("w1", "Local box", "w1", "READY", 0, 0, null, "{}", false, "LOCAL", null, "[]"))
        }
        File(manager.filesDir("w1"), "keep.txt").apply { parentFile.mkdirs(); writeText("kept") }
        val doomed = File(manager.filesDir("w1"), "doomed.txt").apply { writeText("bye") }
        val bin = File(manager.linuxDir("w1"), "bin").apply { mkdirs() }
        File("/bin/busybox").copyTo(File(bin, "busybox")).setExecutable(true)
        ProcessBuilder("/bin/busybox", "--list").start().inputStream.bufferedReader().readLines()
            .filter { it.isNotBlank() && it != "busybox" }
            .forEach { Files.createSymbolicLink(File(bin, it).toPath(), File("busybox").toPath()) }

        click("Extensions")
        advance(500)
        // The page reads the workspaces in the background.
        waitFor("Local box")
        click("Local box")
        waitFor("doomed.txt")
        // Delete asks first; the file goes once confirmed.
        click("⋯")
        click("Delete")
        advance(500)
        waitFor("Delete doomed.txt? This can't be undone.")
        click("Delete")
        repeat(100) { if (doomed.exists()) { Thread.sleep(50); advance(50) } }
        assertFalse(doomed.exists())
        waitFor("keep.txt")

        // The settings tab opens the terminal; a command runs in the workspace through proot.
        click("Settings")
        advance(1000)
        click("Terminal")
        advance(500)
        val link = "https://example.com/" + "long/path/".repeat(20) + "end"
        typeInto("Command", "echo hello; pwd; echo see $link. ok")
        click("Run")
        val terminal = generateSequence(listOf<View>(activity.window.decorView)) { views ->
            views.flatMap { (it as? ViewGroup)?.children.orEmpty() }.takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<TerminalView>().single()
        repeat(400) { if (terminal.mEmulator?.let { "hello\n/workspace\n" in it.mScreen.getSelectedText(0, 0, it.mColumns - 1, it.mRows - 1) } != true) { Thread.sleep(50); advance(50) } }
        assertTrue("hello\n/workspace\nsee $link. ok" in terminal.mEmulator!!.let { it.mScreen.getSelectedText(0, 0, it.mColumns - 1, it.mRows - 1) })
        assertEquals(Screen.WorkspaceTerminal("w1"), activity.backStack.last())
        // Row 0 ("$ echo hello; ...") wraps: row 1 lies within the link.
        val paint = Paint().apply { typeface = Typeface.MONOSPACE; textSize = 12f * activity.resources.displayMetrics.scaledDensity }
        fun tap(column: Int, row: Int) {
            val x = (column + 0.5f) * paint.measureText("M")
            val y = (row + 0.5f) * paint.fontSpacing
            val time = SystemClock.uptimeMillis()
            terminal.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            terminal.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
            advance(400)
        }
        tap(3, 1)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(link, opened.dataString)
        tap(2, 0)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)

        // A new SSH workspace through a jump host: both host keys wait for the user before they are pinned.
        val remote = Files.createTempDirectory("remote").toFile().apply { File(this, "remote.txt").writeText("hi") }
        SshServerStub(0, "target-pw").use { target ->
            SshServerStub(0, "jump-pw").use { jump ->
                activity.navigator.back()
                activity.navigator.back()
                advance(500)
                click("Add SSH workspace")
                advance(500)
                typeInto("Name", "Remote box")
                typeInto("Host", "127.0.0.1")
                typeInto("Port", target.port.toString())
                typeInto("User name", "me")
                typeInto("Password", "target-pw")
                typeInto("Remote directory", remote.path)
                click("Connect through a jump host")
                typeInto("Jump host: Host", "127.0.0.1")
                typeInto("Jump host: Port", jump.port.toString())
                typeInto("Jump host: User name", "hop")
                typeInto("Jump host: Password", "jump-pw")
                click("Save")
                waitFor("Confirm the jump host's key")
                click("Trust and pin")
                waitFor("Confirm the host key")
                click("Trust and pin")
                waitFor("remote.txt")
                assertEquals(listOf(target.port), jump.forwardedPorts.distinct())
            }
        }
        val saved = runBlocking { repository.workspaces() }.single { it.name == "Remote box" }
        val settings = repository.sshSettingsOf(saved)
        assertNotNull(settings.hostKey)
        assertNotNull(settings.jumpHost?.hostKey)
        // The password is kept encrypted, and decrypted into the connection's config.
        assertFalse(settings.encryptedPassword == "target-pw")
        assertEquals("target-pw", repository.connectionConfig(settings).password)
    }
}

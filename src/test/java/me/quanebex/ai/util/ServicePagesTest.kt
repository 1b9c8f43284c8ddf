/*
 * FetchBody2's helpers that the settings' pages call, reached from the start as a user does:
 * an MCP server's session closed when the server is removed (closeMcpSession, against the MCP
 * stand-in), the skills refreshed (refreshSkills) and one imported from its address (served
 * in-process), a WebDAV account tested (testWebDavConnection, against the WebDAV stand-in), the
 * font size slider's haptic ticks (collectSliderSnapshots), and the model sheet hidden once a model
 * is chosen (dismissSheet).
 */
package me.quanebex.ai.util

import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.rikkahub.AppTest
import me.quanebex.rikkahub.ComposeRoots
import me.quanebex.rikkahub.RouteActivity
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.await
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.findNode
import me.quanebex.rikkahub.importMcpServer
import me.quanebex.rikkahub.openSettings
import me.quanebex.rikkahub.typeInto
import me.quanebex.rikkahub.withoutInfiniteAnimations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.McpServerStub
import stubs.WebDavServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServicePagesTest : AppTest() {
    /** Starts the app and opens the settings' [rows], one after the other. */
    private fun open(vararg rows: String): RouteActivity {
        launch()
        advance(1000)
        openSettings()
        for (row in rows) {
            click(row)
            advance(1000)
        }
        return started!!.get()
    }

    @Test
    fun anMcpServersSessionIsClosedWhenTheServerIsRemoved() = McpServerStub(0).use { mcp ->
        open("MCP")
        importMcpServer(mcp.url)
        assertEquals(1, mcp.openSessions)
        click("Delete words")
        await { mcp.openSessions == 0 && settings.mcpServers.isEmpty() }
    }

    @Test
    fun refreshingTheSkillsForgetsTheRemovedOnes() {
        val skills = File(app.filesDir, "skills")
        File(skills, "alpha").mkdirs()
        File(skills, "alpha/SKILL.md").writeText("---\nname: alpha\ndescription: Writes alphabets\n---\nBody")
        File(skills, "beta").mkdirs()
        open("Extensions", "Skills")
        await { findNode("Writes alphabets") != null }
        click("alpha")
        click("beta")
        assertEquals(setOf("alpha", "beta"), settings.enabledSkills)
        File(skills, "beta").deleteRecursively()
        click("Refresh")
        await { settings.enabledSkills == setOf("alpha") }
        assertNull(findNode("beta"))
    }

    @Test
    fun aSkillIsImportedFromItsAddress() = withoutInfiniteAnimations {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/poet.md") { exchange ->
            val bytes = "---\nname: poet\ndescription: Writes poems\n---\nRhyme.".toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            val activity = open("Extensions", "Skills")
            val url = "http://127.0.0.1:${server.address.port}"
            click("Import a skill")
            typeInto("Skill address", "$url/missing.md")
            click("Confirm")
            await { activity.toaster.items.isNotEmpty() }
            assertEquals("HTTP 404", activity.toaster.items.last().text)
            click("Import a skill")
            typeInto("Skill address", "$url/poet.md")
            click("Confirm")
            await { findNode("Writes poems") != null }
            assertTrue(File(app.filesDir, "skills/poet/SKILL.md").readText().endsWith("Rhyme."))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun aWebDavAccountIsTestedAgainstTheServer() = WebDavServer(0, "user", "secret").use { dav ->
        val activity = open("Backup")
        typeInto("Server address", dav.url)
        typeInto("Username", "user")
        typeInto("Password", "wrong")
        click("Test connection")
        await { activity.toaster.items.isNotEmpty() }
        assertEquals("WebDAV PROPFIND failed: HTTP 401", activity.toaster.items.last().text)
        typeInto("Password", "secret")
        click("Test connection")
        await { activity.toaster.items.size == 2 }
        assertEquals("Connection successful", activity.toaster.items.last().text)
        assertEquals("PROPFIND /dav/ 0", dav.requests.last())
    }

    @Test
    fun theFontSizeSliderTicksAsItMovesAndTheModelSheetHidesOnAChoice() {
        val activity = open("Preferences", "Interface")
        val slider = ComposeRoots.nodes().first { it.config.getOrNull(SemanticsActions.SetProgress) != null }
        slider.config.getOrNull(SemanticsActions.SetProgress)!!.action!!.invoke(1.5f)
        advance(100)
        assertEquals(1.5f, settings.fontScale)
        // The window's haptic feedback: the text handle's tick.
        assertTrue(views(activity.window.decorView).any { shadowOf(it).lastHapticFeedbackPerformed() == HapticFeedbackConstants.TEXT_HANDLE_MOVE })

        val model = Model("model-b", "Model B")
        store.update(settings.copy(providers = listOf(ProviderSetting(name = "Local", models = listOf(model)))))
        activity.navigator.back()
        advance(1000)
        activity.navigator.back()
        advance(1000)
        click("Models")
        advance(1000)
        click("Choose a model")
        advance(1000)
        click("Model B")
        advance(1000)
        assertEquals(model.id, settings.chatModelId)
        assertNull(findNode("Local"))
    }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap(::views)?.toList() ?: emptyList())
}

/*
 * The select bodies (SelectComposableLambda) on the pages that show them, under Robolectric,
 * started as the app starts: an answer's details block opens and closes from its summary row (the
 * markdown's Details body over the expandable header body), and the chat input's MCP picker page
 * counts the tools that the assistant's switched-on servers give through their open sessions, and
 * an MCP server's page deletes the server from its top bar (both against the MCP stand-in); a
 * provider's page renames and deletes its models from their cards; the media page's model sheet
 * picks the model it generates with.
 */
package me.quanebex.rikkahub.ui.components

import kotlinx.coroutines.runBlocking
import me.quanebex.ai.core.MessageRole
import me.quanebex.ai.provider.Model
import me.quanebex.mediagen.model.MediaGenerationModel
import me.quanebex.mediagen.model.MediaKind
import me.quanebex.mediagen.provider.MediaGenerationProviderSetting
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.ai.ui.UIMessage
import me.quanebex.ai.ui.UIMessagePart
import me.quanebex.rikkahub.AppTest
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.assertShown
import me.quanebex.rikkahub.await
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.data.datastore.getCurrentAssistant
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.data.model.toMessageNode
import me.quanebex.rikkahub.data.repository.ConversationRepository
import me.quanebex.rikkahub.findNode
import me.quanebex.rikkahub.importMcpServer
import me.quanebex.rikkahub.openMediaCreation
import me.quanebex.rikkahub.openSettings
import me.quanebex.rikkahub.typeInto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.McpServerStub

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelectBodiesTest : AppTest() {
    @Test
    fun anAnswersDetailsOpenAndCloseFromTheirSummary() {
        val conversation = Conversation(
            title = "details",
            messageNodes = listOf(
                UIMessage(role = MessageRole.USER, parts = listOf(UIMessagePart.Text("go"))).toMessageNode(),
                UIMessage(
                    role = MessageRole.ASSISTANT,
                    parts = listOf(UIMessagePart.Text("<details>\n<summary>Why so</summary>\n\nBecause of the tides.\n\n</details>")),
                ).toMessageNode(),
            ),
        )
        runBlocking { GlobalContext.get().get<ConversationRepository>().upsertConversation(conversation) }
        launch()
        advance(1000)
        click("Menu")
        advance(1000)
        await { findNode("details") != null }
        click("details")
        advance(1000)
        await { findNode("Why so") != null }
        assertNull(findNode("Because of the tides."))
        click("expand")
        advance(500)
        assertShown("Because of the tides.")
        click("expand")
        advance(500)
        assertNull(findNode("Because of the tides."))
    }

    /** Starts the app and imports the MCP stand-in at [url] on Settings, MCP. */
    private fun launchWithMcpServer(url: String) {
        launch()
        advance(1000)
        openSettings()
        click("MCP")
        advance(1000)
        importMcpServer(url)
    }

    @Test
    fun theMcpPickerPageCountsTheToolsOfTheServersTheAssistantUses() = McpServerStub(0).use { mcp ->
        launchWithMcpServer(mcp.url)
        repeat(2) {
            started!!.get().onBackPressedDispatcher.onBackPressed()
            advance(1000)
        }
        click("MCP")
        advance(500)
        assertShown("0 tools available")
        click("words")
        advance(500)
        assertEquals(setOf(settings.mcpServers.single().id), settings.getCurrentAssistant().mcpServers)
        assertShown("1 tools available")
        click("Confirm")
        advance(1000)
        assertNull(findNode("1 tools available"))
    }

    @Test
    fun anMcpServersPageDeletesTheServerFromItsTopBar() = McpServerStub(0).use { mcp ->
        launchWithMcpServer(mcp.url)
        click("words")
        advance(1000)
        assertShown("Counts the words of a text")
        click("Delete")
        advance(500)
        click("Confirm")
        await { mcp.openSessions == 0 && settings.mcpServers.isEmpty() }
        advance(1000)
        assertShown("Import MCP servers (JSON)")
    }

    @Test
    fun aProvidersPageRenamesAndDeletesItsModelsFromTheirCards() {
        val echo = Model("echo-1", "Echo")
        val other = Model("other-2", "Other")
        launch()
        store.update(settings.copy(providers = listOf(ProviderSetting(name = "Local", baseUrl = "http://localhost:1", models = listOf(echo, other)))))
        advance(1000)
        openSettings()
        click("Providers")
        advance(1000)
        click("Local")
        advance(1000)
        assertShown("Local · other-2")
        click("Delete")
        advance(500)
        assertEquals(listOf(other), settings.providers.single().models)
        click("Edit")
        advance(500)
        typeInto("Display name", "Other, renamed")
        click("Confirm")
        advance(500)
        assertEquals("Other, renamed", settings.providers.single().models.single().displayName)
        assertShown("Other, renamed")
    }

    @Test
    fun theMediaPagesModelSheetPicksTheModelToGenerateWith() {
        val kite = MediaGenerationModel("kite-1", MediaKind.IMAGE, "Kite model")
        val hawk = MediaGenerationModel("hawk-2", MediaKind.IMAGE, "Hawk model")
        launch()
        store.update(settings.copy(mediaGenerationProviders = listOf(MediaGenerationProviderSetting.OpenAI(models = listOf(kite, hawk)))))
        advance(1000)
        openMediaCreation()
        click("Kite model")
        advance(500)
        click("Hawk model")
        advance(1000)
        assertShown("Hawk model")
        assertNull(findNode("Kite model"))
    }
}

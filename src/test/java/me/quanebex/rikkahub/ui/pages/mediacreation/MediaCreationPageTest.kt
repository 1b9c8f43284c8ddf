/*
 * J55 under Robolectric: a media provider (APIMart) is added in the media settings, its model list
 * edited and saved; the media creation page composes a prompt with that model and its parameters,
 * generates through APIMart against its stand-in, and shows the image; the session is renamed.
 */
package me.quanebex.rikkahub.ui.pages.mediacreation

import androidx.room.util.performSuspending
import kotlinx.coroutines.runBlocking
import me.quanebex.mediagen.model.MediaKind
import me.quanebex.mediagen.provider.MediaGenerationProviderSetting
import me.quanebex.rikkahub.AppTest
import me.quanebex.rikkahub.ComposeRoots
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.openSettings
import me.quanebex.rikkahub.assertShown
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.data.db.AppDatabase
import me.quanebex.rikkahub.data.db.dao.DaoStatementAction
import me.quanebex.rikkahub.data.db.entity.MediaCreationSessionEntity
import me.quanebex.rikkahub.findNode
import me.quanebex.rikkahub.typeInto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.ApiMartStub

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaCreationPageTest : AppTest() {
    private fun waitFor(text: String) {
        repeat(400) {
            if (findNode(text) != null) return
            Thread.sleep(25)
            advance(25)
        }
        assertShown(text)
    }

    @Test
    fun aProviderModelIsSavedThenAPromptGeneratesThroughApiMartAndTheSessionIsRenamed() {
        ApiMartStub().use { stub ->
            val activity = launch().get()
            advance(500)
            openSettings()
            click("Media generation")
            advance(500)
            click("Add an APIMart provider")
            click("APIMart")
            advance(500)
            typeInto("https://api.apimart.ai/v1", stub.url + "/v1")
            val apiKey = ComposeRoots.nodes().first { it.config.contains(androidx.compose.ui.semantics.SemanticsActions.SetText) }
            apiKey.config[androidx.compose.ui.semantics.SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("sk-mart"))
            click("Add IMAGE model")
            typeInto("Model id", "img-model")
            click("Save")
            val saved = settings.mediaGenerationProviders.single()
                as MediaGenerationProviderSetting.ApiMart
            assertEquals(listOf("img-model" to MediaKind.IMAGE), saved.models.map { it.modelId to it.kind })
            assertEquals("sk-mart", saved.apiKey)

            activity.navigator.back()
            advance(500)
            click("Media creation")
            advance(500)
            assertShown("img-model")
            typeInto("Describe what to create", "a red kite")
            click("Generate")
            waitFor("a red kite 1")

            click("Rename session")
            typeInto("", "Kites")
            click("Confirm")
            waitFor("Kites")
            val database = GlobalContext.get().get<AppDatabase>()
            val sessions = runBlocking {
                performSuspending(database, true, false) { connection ->
                    connection.prepare("SELECT id FROM media_creation_session").use { buildList { while (it.step()) add(it.getText(0)) } }
                }.map { performSuspending(database, true, false, DaoStatementAction(it, 8.toByte())) as MediaCreationSessionEntity }
            }
            assertEquals(listOf("Kites"), sessions.map { it.title })
            assertNotNull(findNode("a red kite 1"))
        }
    }
}

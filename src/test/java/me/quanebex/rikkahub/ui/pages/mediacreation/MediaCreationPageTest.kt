/*
 * Under Robolectric: a media provider (APIMart) is added in the media settings, its model list
 * edited and saved; the media creation page composes a prompt with that model and its parameters,
 * generates through APIMart against its stand-in, and shows the image; the session is renamed. The
 * media creation service keeps each generation as a node and record of the session and notifies once
 * it ends (a failed one with its error), and the notification opens the session. The chat drawer's
 * image generation page makes the number of images set in its settings sheet through APIMart's
 * stand-in, keeps them (files and GenMediaEntity rows), deletes a selected one, and stops a generation
 * when it is left.
 */
package me.quanebex.rikkahub.ui.pages.mediacreation

import android.app.NotificationManager
import androidx.room.util.performSuspending
import kotlinx.coroutines.runBlocking
import me.quanebex.mediagen.model.MediaKind
import me.quanebex.mediagen.provider.MediaGenerationProviderSetting
import me.quanebex.rikkahub.AppTest
import me.quanebex.rikkahub.ComposeRoots
import me.quanebex.mediagen.model.MediaGenerationModel
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.openMediaCreation
import me.quanebex.rikkahub.openSettings
import me.quanebex.rikkahub.assertShown
import me.quanebex.rikkahub.longClick
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.data.db.AppDatabase
import me.quanebex.rikkahub.data.db.dao.DaoStatementAction
import me.quanebex.rikkahub.data.db.entity.MediaCreationRecordEntity
import me.quanebex.rikkahub.data.db.entity.MediaCreationSessionEntity
import me.quanebex.rikkahub.findNode
import me.quanebex.rikkahub.typeInto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.ApiMartStub

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaCreationPageTest : AppTest() {
    private fun waitFor(text: String) {
        waitUntil { findNode(text) != null }
        assertShown(text)
    }

    /** Waits, moving the clock on (the generations poll their provider on timers), until [condition] holds. */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(400) {
            if (condition()) return
            Thread.sleep(25)
            advance(25)
        }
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

    @Test
    fun aGenerationIsRecordedInItsSessionAndItsNotificationOpensTheSession() {
        ApiMartStub().use { stub ->
            launch()
            val provider = MediaGenerationProviderSetting.ApiMart(
                apiKey = "sk-mart", baseUrl = stub.url + "/v1", models = listOf(MediaGenerationModel("img-model", MediaKind.IMAGE)),
            )
            val misplaced = MediaGenerationProviderSetting.ApiMart(
                name = "Misplaced", apiKey = "sk-mart", baseUrl = stub.url + "/missing", models = listOf(MediaGenerationModel("bad-model", MediaKind.IMAGE)),
            )
            store.update(store.settingsFlow.value.copy(mediaGenerationProviders = listOf(provider, misplaced)))
            advance(500)
            openMediaCreation()
            typeInto("Describe what to create", "a green kite")
            click("Generate")
            waitFor("a green kite 1")
            val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
            val awaitNotifications = { count: Int -> waitUntil { shadowOf(manager).allNotifications.size >= count } }
            awaitNotifications(1)

            val database = GlobalContext.get().get<AppDatabase>()
            val (record, node) = runBlocking {
                val id = performSuspending(database, true, false) { c -> c.prepare("SELECT id FROM media_creation_record").use { it.step(); it.getText(0) } }
                val node = performSuspending(database, true, false) { c ->
                    c.prepare("SELECT session_id FROM media_creation_node WHERE selected_record_id = ?").use { it.bindText(1, id); it.step(); it.getText(0) }
                }
                performSuspending(database, true, false, DaoStatementAction(id, 12.toByte())) as MediaCreationRecordEntity to node
            }
            assertEquals(listOf("SUCCEEDED", "a green kite", "img-model", record.sessionId), listOf(record.status, record.prompt, record.modelId, node))
            assertEquals(1, kotlinx.serialization.json.Json.parseToJsonElement(record.outputs).let { it as kotlinx.serialization.json.JsonArray }.size)

            val notification = shadowOf(manager).allNotifications.single()
            assertEquals("Media created", shadowOf(notification).contentTitle)
            assertEquals("a green kite", shadowOf(notification).contentText)
            started!!.newIntent(shadowOf(notification.contentIntent).savedIntent)
            advance(500)
            assertEquals(Screen.MediaCreation(record.sessionId), started!!.get().backStack.last())

            // A generation that the provider refuses is kept as FAILED, and its notification shows the error.
            typeInto("Describe what to create", "a blue kite")
            click("img-model")
            click("bad-model")
            click("Generate")
            awaitNotifications(2)
            val failed = shadowOf(manager).allNotifications.first { it !== notification }
            val error = runBlocking {
                performSuspending(database, true, false) { c ->
                    c.prepare("SELECT error FROM media_creation_record WHERE status = ?").use { it.bindText(1, "FAILED"); it.step(); it.getText(0) }
                }
            }
            assertEquals(listOf("Media creation failed", error), listOf(shadowOf(failed).contentTitle, shadowOf(failed).contentText))
        }
    }

    @Test
    fun theDrawersImageGenerationMakesImagesThroughApiMartAndDeletesOne() {
        ApiMartStub().use { stub ->
            launch()
            val provider = MediaGenerationProviderSetting.ApiMart(
                apiKey = "sk-mart", baseUrl = stub.url + "/v1", models = listOf(MediaGenerationModel("img-model", MediaKind.IMAGE)),
            )
            store.update(store.settingsFlow.value.copy(mediaGenerationProviders = listOf(provider)))
            advance(500)
            click("Menu")
            advance(1000)
            click("More")
            advance(1000)
            click("Image generation")
            advance(1000)
            click("Settings")
            advance(1000)
            typeInto("1", "2")
            click("Confirm")
            advance(1000)
            typeInto("Describe what to create", "a red kite")
            click("Generate")
            val shown = { ComposeRoots.nodes().count { "a red kite" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
            waitUntil { shown() == 2 }
            waitFor("IMAGE 2")

            val database = GlobalContext.get().get<AppDatabase>()
            val rows = {
                runBlocking {
                    performSuspending(database, true, false) { c ->
                        c.prepare("SELECT path, model_id FROM GenMediaEntity").use { buildList { while (it.step()) add(it.getText(0) to it.getText(1)) } }
                    }
                }
            }
            assertEquals(listOf("img-model", "img-model"), rows().map { it.second })
            val (first, second) = rows().map { java.io.File(it.first) }
            assertEquals(listOf(true, true), listOf(first.isFile, second.isFile))
            longClick("a red kite")
            click("Delete")
            waitUntil { rows().size == 1 }
            waitFor("Deleted 1 images")
            assertEquals(1, listOf(first, second).count { it.isFile })
            waitUntil { shown() == 1 }
            assertEquals(1, shown())
            waitFor("IMAGE 1")

            // Leaving while a generation runs asks first, and stops it.
            typeInto("a red kite", "a blue kite")
            click("Generate")
            click("Back")
            click("Confirm")
            advance(2000)
            assertEquals(Screen.Chat::class, started!!.get().backStack.last()::class)
            assertEquals(1, rows().size)
        }
    }
}

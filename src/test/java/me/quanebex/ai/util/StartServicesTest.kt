/*
 * FetchBody2's helpers that the app's start calls: the remote files' cache swept
 * (sweepRemoteFiles), the launcher shortcut's new media creation session (mediaCreation), and,
 * after a crash, safe mode, where another assistant is chosen (selectAssistant).
 */
package me.quanebex.ai.util

import android.app.Application
import android.content.Intent
import androidx.room.util.performSuspending
import java.io.File
import kotlin.uuid.Uuid
import kotlinx.coroutines.runBlocking
import me.quanebex.rikkahub.RouteActivity
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.await
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.data.db.AppDatabase
import me.quanebex.rikkahub.data.db.dao.DaoStatementAction
import me.quanebex.rikkahub.data.db.entity.MediaCreationSessionEntity
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.idle
import me.quanebex.rikkahub.ui.activity.SafeModeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartServicesTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun theStartSweepsOldRemoteFilesAndTheShortcutOpensANewMediaSession() {
        val cache = File(app.cacheDir, "remote").apply { mkdirs() }
        val old = File(cache, "old.png").apply { writeText("old"); setLastModified(System.currentTimeMillis() - 8 * 24 * 3600 * 1000L) }
        val fresh = File(cache, "fresh.png").apply { writeText("fresh") }
        val intent = Intent(app, RouteActivity::class.java).setAction(RouteActivity.ACTION_MEDIA_CREATION)
        val controller = Robolectric.buildActivity(RouteActivity::class.java, intent).setup()
        val activity = controller.get()
        await { !old.exists() && activity.backStack.last() is Screen.MediaCreation }
        assertTrue(fresh.exists())
        val id = (activity.backStack.last() as Screen.MediaCreation).sessionId!!
        val db = GlobalContext.get().get<AppDatabase>()
        assertNotNull(runBlocking { performSuspending(db, true, false, DaoStatementAction(id, 8.toByte())) as MediaCreationSessionEntity? })
        controller.pause().stop().destroy()
        idle()
    }

    @Test
    fun afterACrashSafeModeChoosesAnotherAssistantAndOpensTheApp() {
        val store = GlobalContext.get().get<SettingsStore>()
        val writer = Assistant(id = Uuid.random(), name = "Writer")
        store.update(store.settingsFlow.value.copy(assistants = listOf(Assistant(id = Uuid.NIL), writer)))
        File(app.filesDir, "crashed").writeText("java.lang.IllegalStateException")
        val route = Robolectric.buildActivity(RouteActivity::class.java).setup()
        assertTrue(route.get().isFinishing)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SafeModeActivity::class.java.name, next.component!!.className)
        val safeMode = Robolectric.buildActivity(SafeModeActivity::class.java, next).setup()
        advance(500)
        click("Writer")
        await { store.settingsFlow.value.assistantId == writer.id }
        click("Open the app")
        assertFalse(File(app.filesDir, "crashed").exists())
        assertEquals(RouteActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        safeMode.pause().stop().destroy()
        idle()
    }
}

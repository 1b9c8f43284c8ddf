/*
 * The chat components (J46 to J51) under Robolectric, started as the app starts, on the chat page
 * and the settings pages that show them: dictation into the chat input through the chosen speech
 * provider (the speech stand-in).
 */
package me.quanebex.rikkahub.ui.components

import android.Manifest
import android.app.Application
import me.quanebex.asr.ASRProviderSetting
import me.quanebex.asr.providers.Microphone
import me.quanebex.asr.providers.silence
import me.quanebex.asr.providers.tone
import me.quanebex.rikkahub.RouteActivity
import me.quanebex.rikkahub.advance
import me.quanebex.rikkahub.click
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.findNode
import me.quanebex.rikkahub.idle
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.SpeechRecognitionServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatComponentsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private var started: ActivityController<RouteActivity>? = null
    private val closing = mutableListOf<AutoCloseable>()
    private val store get() = GlobalContext.get().get<SettingsStore>()
    private val settings get() = store.settingsFlow.value

    @After
    fun finish() {
        started?.pause()?.stop()?.destroy()
        idle()
        closing.forEach(AutoCloseable::close)
    }

    private fun start(change: (Settings) -> Settings = { it }): ActivityController<RouteActivity> {
        val controller = Robolectric.buildActivity(RouteActivity::class.java).setup()
        started = controller
        store.update(change(settings))
        advance(1000)
        return controller
    }

    /** Waits for background work until [condition] holds. */
    private fun await(condition: () -> Boolean) {
        repeat(400) { if (condition()) return; Thread.sleep(25); idle() }
        assertTrue("timed out", condition())
    }

    @Test
    fun dictationWritesWhatTheChosenProviderHeardIntoTheInput() {
        val server = SpeechRecognitionServer(0, "sk-team").also(closing::add)
        val team = ASRProviderSetting.Team("http://localhost:${server.port}", "sk-team", "team-asr", "en")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        start()
        assertTrue(findNode("Dictate") == null)
        store.update(settings.copy(asrProviders = listOf(team), selectedASRProviderId = team.id))
        advance(1000)
        Microphone().feed(tone(1.0) + silence(2.0))
        click("Dictate")
        await { findNode("heard 2.75 s at 16000 Hz") != null }
        await { findNode("Dictate") != null }
    }
}

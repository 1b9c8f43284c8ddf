/*
 * Long dictation through DeepSeek, under Robolectric against the speech stand-in on a free loopback
 * port: segments sent as they fill and the last one on stop, merged into one transcript, and a
 * failed automatic upload reported while recording goes on.
 */
package me.quanebex.asr.providers

import android.Manifest
import android.app.Application
import me.quanebex.asr.ASRProviderSetting
import me.quanebex.asr.ASRStatus
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.SpeechRecognitionServer

@RunWith(RobolectricTestRunner::class)
class DeepSeekASRControllerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = SpeechRecognitionServer(0, "sk-deepseek")
    private val microphone = Microphone()

    private val controllers = mutableListOf<DeepSeekASRController>()

    @Before
    fun grantMicrophone() = shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

    @After
    fun close() {
        controllers.forEach { it.dispose() }
        server.close()
    }

    /** A controller that sends a segment after each second of audio. */
    private fun controller(key: String = "sk-deepseek") = DeepSeekASRController(
        app,
        OkHttpClient(),
        ASRProviderSetting.DeepSeek("http://localhost:${server.port}", key, RATE, 1),
    ).also { controllers += it }

    @Test
    fun dictationSendsEachSegmentAndTheLastOneWhenStoppedWhileRecording() {
        val controller = controller()
        val heard = mutableListOf<String>()
        controller.start { heard += it }

        microphone.feed(tone(1.0))
        awaitState(controller) { it.transcript.isNotEmpty() }
        // A second start while recording changes nothing.
        controller.start {}
        microphone.feed(tone(0.5))
        awaitState(controller) { microphone.drained }
        controller.stop()
        val state = awaitState(controller) { it.status == ASRStatus.Idle }

        assertEquals("heard 1.00 s at 16000 Hz heard 0.50 s at 16000 Hz", state.transcript)
        assertEquals(listOf("heard 1.00 s at 16000 Hz", state.transcript), heard)
        assertFalse(state.isRecording)
    }

    @Test
    fun aFailedAutomaticUploadIsReportedWhileRecordingGoesOn() {
        val controller = controller(key = "sk-wrong")
        controller.start {}

        microphone.feed(tone(1.0))
        val state = awaitState(controller) { it.error != null }

        assertEquals("ASR request failed: 401", state.error)
        assertEquals(ASRStatus.Listening, state.status)
    }
}

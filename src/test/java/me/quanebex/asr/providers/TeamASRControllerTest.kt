/*
 * Speech recognition through the team gateway, under Robolectric against the speech stand-in on a
 * free loopback port: a WAV's transcription, a dictation from start to its text, the checks that
 * refuse to start, and the upload's error results.
 */
package me.quanebex.asr.providers

import android.Manifest
import android.app.Application
import android.content.Context
import android.media.AudioManager
import com.dousha.cat.R
import kotlinx.coroutines.runBlocking
import me.quanebex.asr.ASRProviderSetting
import me.quanebex.asr.ASRStatus
import me.quanebex.asr.pcm16ToWav
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.SpeechRecognitionServer

@RunWith(RobolectricTestRunner::class)
class TeamASRControllerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = SpeechRecognitionServer(0, "sk-team")

    private val controllers = mutableListOf<TeamASRController>()

    @After
    fun close() {
        controllers.forEach { it.dispose() }
        server.close()
    }

    private fun controller(key: String = "sk-team", path: String = "/") = TeamASRController(
        app,
        OkHttpClient(),
        ASRProviderSetting.Team("http://localhost:${server.port}$path", key, "team-asr", "zh"),
    ).also { controllers += it }

    @Test
    fun uploadTranscribesAWav() = runBlocking {
        val controller = controller()
        var heard: String? = null
        controller.onTranscriptChange = { heard = it }

        controller.upload(pcm16ToWav(RATE, tone(1.5)))

        assertEquals(ASRStatus.Idle, controller.state.value.status)
        assertEquals("heard 1.50 s at 16000 Hz", controller.state.value.text)
        assertEquals("heard 1.50 s at 16000 Hz", heard)
    }

    @Test
    fun dictationRecordsUntilSilenceThenTranscribesAndCanRunAgain() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        Microphone().feed(tone(1.0) + silence(2.0))
        val controller = controller()
        var heard: String? = null

        controller.start { heard = it }
        val state = awaitState(controller) { !it.isRecording }

        // One second of tone, then silence until 1.5 s have passed without voice.
        assertEquals(ASRStatus.Idle, state.status)
        assertEquals("heard 2.75 s at 16000 Hz", state.text)
        assertEquals(state.text, heard)
        controller.start {}
        assertEquals(ASRStatus.Listening, controller.state.value.status)
    }

    @Test
    fun startRefusesWithoutPermissionAndWithAMutedMicrophone() {
        val controller = controller()

        controller.start {}
        assertEquals(ASRStatus.Error, controller.state.value.status)
        assertEquals(app.getString(R.string.dousha_asr_no_permission), controller.state.value.error)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.isMicrophoneMute = true
        controller.start {}
        assertEquals(app.getString(R.string.dousha_asr_mic_muted), controller.state.value.error)
        assertFalse(controller.state.value.isRecording)
    }

    @Test
    fun uploadReportsTheServersMessageTheStatusCodeAndAnUnclearResult() = runBlocking {
        val wav = pcm16ToWav(RATE, tone(1.0))
        val wrongKey = controller(key = "sk-wrong")
        wrongKey.upload(wav)
        assertEquals(ASRStatus.Error, wrongKey.state.value.status)
        assertEquals("Invalid API key", wrongKey.state.value.error)

        val wrongPath = controller(path = "/nowhere")
        wrongPath.upload(wav)
        val codeText = app.getString(R.string.dousha_asr_failed_code, 404)
        assertEquals(codeText, wrongPath.state.value.error)

        val silent = controller()
        silent.upload(pcm16ToWav(RATE, silence(1.0)))
        assertEquals(ASRStatus.Error, silent.state.value.status)
        assertEquals(app.getString(R.string.dousha_asr_not_clear), silent.state.value.error)
    }
}

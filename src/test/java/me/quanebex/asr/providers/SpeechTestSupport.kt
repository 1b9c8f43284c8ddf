/*
 * What the speech tests share: a microphone that feeds scripted audio to Robolectric's AudioRecord,
 * moving the device clock as the audio is read, and a wait for a controller's state.
 */
package me.quanebex.asr.providers

import android.os.Looper
import java.time.Duration
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.PI
import kotlin.math.sin
import me.quanebex.asr.ASRController
import me.quanebex.asr.ASRState
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowSystemClock

/** The sample rate of the scripted audio. */
const val RATE = 16000

/** [seconds] of a 440 Hz tone at a third of full scale, as 16-bit mono PCM. */
fun tone(seconds: Double): ByteArray {
    val pcm = ByteArray((seconds * RATE).toInt() * 2)
    for (i in 0 until pcm.size / 2) {
        val sample = (sin(2 * PI * 440 * i / RATE) * 32767 / 3).toInt()
        pcm[2 * i] = sample.toByte()
        pcm[2 * i + 1] = (sample shr 8).toByte()
    }
    return pcm
}

/** [seconds] of silence, as 16-bit mono PCM. */
fun silence(seconds: Double) = ByteArray((seconds * RATE).toInt() * 2)

/**
 * Every AudioRecord reads the audio [feed] hands it. A read moves the clock by the length of the
 * audio it returns, as a real read blocks for that long; with nothing left, a read waits briefly
 * and returns no bytes.
 */
class Microphone : ShadowAudioRecord.AudioRecordSource {
    private val pending = ConcurrentLinkedQueue<Byte>()

    init {
        ShadowAudioRecord.setSource(this)
    }

    /** Queues [pcm] for the next reads, all at once, so that no read sees half of it. */
    @Synchronized
    fun feed(pcm: ByteArray) = pcm.forEach { pending.add(it) }

    /** Whether every byte fed so far has been read. */
    val drained: Boolean get() = pending.isEmpty()

    @Synchronized
    override fun readInByteArray(
        audioData: ByteArray,
        offsetInBytes: Int,
        sizeInBytes: Int,
        isBlocking: Boolean,
    ): Int {
        var read = 0
        while (read < sizeInBytes) {
            audioData[offsetInBytes + read] = pending.poll() ?: break
            read++
        }
        if (read == 0) Thread.sleep(5)
        ShadowSystemClock.advanceBy(Duration.ofNanos(read / 2 * 1_000_000_000L / RATE))
        return read
    }
}

/** Runs the main looper until [controller]'s state meets [condition], and returns that state. */
fun awaitState(controller: ASRController, condition: (ASRState) -> Boolean): ASRState {
    val deadline = System.nanoTime() + 10_000_000_000L
    while (System.nanoTime() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        val state = controller.state.value
        if (condition(state)) return state
        Thread.sleep(10)
    }
    fail("Timed out; the state is ${controller.state.value}")
    throw AssertionError()
}

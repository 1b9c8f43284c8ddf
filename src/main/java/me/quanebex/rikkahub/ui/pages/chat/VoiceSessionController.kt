/*
 * Runs a hands-free voice chat session: it repeatedly creates a speech recognizer, sends each
 * finished utterance as a message and, if asked, speaks the replies back. Progress is published as
 * a StateFlow of VoiceSessionState, whose phase moves through Connecting, Listening, Transcribing,
 * Waiting, Speaking and Error. Inside a session, a listener coroutine, a reply-forwarding
 * coroutine and the main loop talk only through one unbounded event channel. Because of that, the
 * loop handles utterances, replies and failures one at a time. stop cancels the running session
 * job and resets the published state.
 */
package me.quanebex.rikkahub.ui.pages.chat

import com.dousha.cat.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import me.quanebex.asr.ASRController
import me.quanebex.asr.ASRStatus
import me.quanebex.rikkahub.service.MessageQueuePausedException
import kotlin.collections.ArrayDeque

internal class VoiceSessionController(
    private val scope: CoroutineScope,
    private val getString: (Int) -> String,
    private val enqueueMessage: (String) -> Deferred<String?>,
) {
    private val mutableState = MutableStateFlow(VoiceSessionState())
    val state: StateFlow<VoiceSessionState> = mutableState.asStateFlow()

    /**
     * Holds the current session; start does nothing while this job is still active, so only one
     * session runs at a time.
     */
    private var job: Job? = null

    /**
     * Starts a voice session. Each recognised utterance is enqueued as a new message. If [speak]
     * is null, replies stay text-only; otherwise each reply is spoken in turn.
     */
    fun start(
        createAsr: () -> ASRController,
        stopSpeaking: () -> Unit,
        speak: (suspend (String) -> Unit)?,
        listenWhileReplying: Boolean = false,
    ) {
        if (job?.isActive == true) return
        job = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            try {
                stopSpeaking()
                // Waits 200 ms after stopping playback before the first recognizer is created.
                delay(200)
                runSession(createAsr, speak, listenWhileReplying)
            } catch (throwable: Exception) {
                // Cancellation from stop or the scope is rethrown. A cancellation seen while the
                // job is still active, such as a TimeoutCancellationException from withTimeout, is
                // shown as an error instead.
                if (throwable is CancellationException && !isActive) throw throwable
                val message = when (throwable) {
                    is TimeoutCancellationException -> "Speech recognition timed out. Restart voice mode."
                    is MessageQueuePausedException -> getString(R.string.chat_page_voice_queue_paused)
                    else -> throwable.message ?: getString(R.string.chat_page_voice_failed)
                }
                // The job ends after reporting the error, so a later start call can launch a fresh
                // session.
                mutableState.update { it.copy(phase = VoicePhase.Error, error = message) }
            } finally {
                // Playback is stopped on every exit path, including cancellation.
                stopSpeaking()
            }
        }
    }

    fun stop() {
        job?.cancel()
        // The state is reset at once, without waiting for the job; the job's finally block still
        // runs afterwards.
        mutableState.value = VoiceSessionState()
    }

    /**
     * Runs one recognition turn on [asr] and returns its final text. The controller is disposed
     * afterwards.
     */
    suspend fun listen(asr: ASRController): String = try {
        // The start callback is ignored; all progress is read from asr.state.
        asr.start { }
        withTimeout(ASR_START_TIMEOUT) {
            // Waits up to 15 s for the recognizer to reach Listening or finish a turn; a timeout
            // surfaces in start as the timeout message.
            asr.state.first { it.status == ASRStatus.Listening || it.voiceTurn.isComplete }
                .takeIf { it.status != ASRStatus.Listening && !it.voiceTurn.isComplete }
                ?.let { error("Unable to start speech recognition") }
        }
        val state = withTimeout(ASR_TOTAL_TIMEOUT) {
            // The predicate runs for every emitted state, so each partial transcript is mirrored
            // into the Listening phase until capture ends or the turn completes, all within 120 s.
            asr.state.first { asrState ->
                mutableState.update { it.copy(phase = VoicePhase.Listening, transcript = asrState.transcript) }
                asrState.status != ASRStatus.Listening || asrState.voiceTurn.isComplete
            }
        }
        asr.pauseCapture()
        mutableState.update { it.copy(phase = VoicePhase.Transcribing, transcript = state.transcript) }
        withTimeout(ASR_START_TIMEOUT) {
            // A null final text becomes an empty string, which runSession treats as blank and
            // never enqueues.
            asr.state.first { it.voiceTurn.isComplete }.voiceTurn.finalText.orEmpty()
        }
    } finally {
        // Disposal runs on success, timeout and cancellation, so each recognizer serves one turn
        // only.
        asr.dispose()
    }

    /**
     * Drives the session loop: listens for utterances, enqueues them as messages and, when
     * [speak] is set, speaks the replies one at a time. Unless [listenWhileReplying] is set,
     * listening waits until all pending replies have arrived.
     */
    private suspend fun runSession(
        createAsr: () -> ASRController,
        speak: (suspend (String) -> Unit)?,
        listenWhileReplying: Boolean,
    ) = coroutineScope {
        // Unlimited capacity means senders never suspend while the loop is busy speaking.
        val events = Channel<Event>(Channel.UNLIMITED)
        val enqueuedReplies = Channel<Deferred<String?>>(Channel.UNLIMITED)
        // Replies waiting to be spoken; only the main loop touches this deque.
        val replies = ArrayDeque<String>()
        var listenerStream: ASRController? = null
        var listener: Job? = null

        // Forwards each reply to the session loop in the order the messages were enqueued
        launch {
            while (true) {
                val enqueued = enqueuedReplies.receiveCatching().getOrNull() ?: break
                events.send(Event.Reply(enqueued.await()))
            }
        }

        try {
            while (isActive) {
                // Speak queued replies only while the user is not in the middle of a turn
                if (
                    speak != null &&
                    replies.isNotEmpty() &&
                    listenerStream?.state?.value?.voiceTurn?.itemId == null
                ) {
                    // An idle listener with no turn item is cancelled and joined, so its
                    // recognizer is disposed before speaking begins.
                    listener?.cancelAndJoin()
                    listener = null
                    listenerStream = null
                    mutableState.update { it.copy(phase = VoicePhase.Speaking) }
                    speak(replies.removeFirst())
                    // After a 300 ms pause, continue re-checks the queue, so several queued
                    // replies are spoken back to back before listening resumes.
                    delay(300)
                    continue
                }

                if (listener == null) {
                    // For example, with pendingReplies at 1 and listenWhileReplying false, no
                    // recognizer is created; the loop blocks on events.receive until that Reply
                    // arrives.
                    if (!listenWhileReplying && state.value.pendingReplies > 0) {
                        mutableState.update { it.copy(phase = VoicePhase.Waiting) }
                    } else {
                        mutableState.update { it.copy(phase = VoicePhase.Connecting, transcript = "") }

                        val activeListener = createAsr()
                        listenerStream = activeListener
                        listener = launch(start = CoroutineStart.UNDISPATCHED) {
                            try {
                                events.send(Event.Utterance(listen(activeListener)))
                            } catch (throwable: Exception) {
                                // Timeouts become a Failed event, which the loop rethrows so start
                                // reports them. Other cancellations, from cancelAndJoin or stop,
                                // propagate without an event.
                                if (throwable is CancellationException && throwable !is TimeoutCancellationException) {
                                    throw throwable
                                }
                                events.send(Event.Failed(throwable))
                            }
                        }
                    }
                }

                when (val event = events.receive()) {
                    is Event.Utterance -> {
                        // Joins so the listener has fully finished before its references are
                        // cleared.
                        listener?.join()
                        if (event.text.isNotBlank()) {
                            val enqueued = enqueueMessage(event.text)
                            mutableState.update {
                                it.copy(transcript = event.text, pendingReplies = it.pendingReplies + 1)
                            }
                            // pendingReplies is raised before the deferred reaches the forwarder,
                            // so the matching Reply decrement always comes after it.
                            enqueuedReplies.send(enqueued)
                        }
                        listener = null
                        listenerStream = null
                    }

                    is Event.Reply -> {
                        mutableState.update {
                            it.copy(pendingReplies = (it.pendingReplies - 1).coerceAtLeast(0))
                        }
                        // Null or blank replies, and every reply in text-only mode, only lower the
                        // pending count.
                        event.text?.takeIf { speak != null && it.isNotBlank() }
                            ?.let(replies::addLast)
                    }

                    is Event.Failed -> throw event.error
                }
            }
        } finally {
            listener?.cancel()
            // Closing the channel lets the forwarding coroutine leave its loop.
            enqueuedReplies.close()
        }
    }

    private sealed interface Event {
        data class Utterance(val text: String) : Event
        data class Reply(val text: String?) : Event
        data class Failed(val error: Throwable) : Event
    }

    companion object {
        /**
         * Milliseconds: 15 s for recognizer start-up and for the final text, 120 s for one
         * listening turn.
         */
        private const val ASR_START_TIMEOUT = 15_000L
        private const val ASR_TOTAL_TIMEOUT = 120_000L
    }
}

/*
 * Holds two suspending callbacks picked by classId: one runs a queued effect command only while
 * its attach is still current, and the other starts a conversation compression job. The first is
 * created by GlassRuntimeEffectLambda1 and launched on the effect node's coroutine scope. The
 * second receives the session as its argument at invoke time.
 */
package dev.chrisbanes.haze.glass

import com.dousha.cat.R
import dev.chrisbanes.haze.HazeEffectLifecycleScopeImpl
import me.quanebex.rikkahub.service.ChatService
import me.quanebex.rikkahub.service.`ChatService$$ExternalSyntheticLambda6`
import me.quanebex.rikkahub.service.ConversationSession

/**
 * Shared suspending callback; [classId] selects which of the callbacks runs.
 */
internal class GlassRuntimeEffectAttachTask private constructor(
    private val classId: Byte,
    private val owner: Any?,
    private val target: Any,
    private val number: Int,
    private val extra: Any,
) : suspend (Any?) -> Unit {

    /**
     * number keeps the observer generation captured when the task was created, which the run-time
     * check compares against.
     */
    constructor(
        effect: GlassRuntimeEffect,
        impl: HazeEffectLifecycleScopeImpl,
        observerGeneration: Int,
        command: Function0<*>,
    ) : this(0.toByte(), effect, impl, observerGeneration, command)

    /**
     * The compression variant has no owner; the text travels in extra and the count in number.
     */
    constructor(service: ChatService, text: String, count: Int) :
        this(1.toByte(), null, service, count, text)

    override suspend fun invoke(input: Any?) {
        when (classId.toInt()) {
            0 -> {
                val effect = owner as GlassRuntimeEffect
                // Only run while the effect is still attached to the same context and generation.
                if (effect.isAttached &&
                    effect.attachedContext === target as HazeEffectLifecycleScopeImpl &&
                    effect.geometryObserverGeneration == number
                ) {
                    (extra as Function0<*>).invoke()
                }
            }

            else -> {
                val session = input as ConversationSession
                val service = target as ChatService
                // Locking the session makes the generating check and the job launch one step for
                // any caller that also locks this session.
                synchronized(session) {
                    if (session._generationJob.value != null) {
                        val message = service.context.getString(R.string.chat_page_compress_blocked_generating)
                        // Compression is refused while a generation job is present, and the
                        // localized message becomes the exception text.
                        throw IllegalStateException(message)
                    }
                    service.launchCompressionJob(
                        session,
                        extra as String,
                        number,
                        true,
                        `ChatService$$ExternalSyntheticLambda6`(service, session, 1.toByte()),
                    )
                }
            }
        }
    }
}

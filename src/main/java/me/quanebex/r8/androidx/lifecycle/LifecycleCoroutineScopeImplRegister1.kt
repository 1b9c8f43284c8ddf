/*
 * R8 layer: the R8 merged coroutine lambda `LifecycleCoroutineScopeImpl$register$1` (a launch block;
 * the library has a class of that name, so it stands here), with the kind that the built files use:
 *   (scheduled, node, null, 14): haze's source node's scheduled update (MenuKt$$ExternalSyntheticLambda5
 *       kind 15): on the next frame the flag is cleared and the node, still attached, is drawn again
 */
package me.quanebex.r8.androidx.lifecycle

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LifecycleCoroutineScopeImplRegister1(
    private val scheduled: AtomicBoolean, private val node: Modifier.Node, continuation: Continuation<*>?, private val kind: Byte,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = {
            withFrameNanos { }
            scheduled.set(false)
            if (node.isAttached) (node as? DrawModifierNode)?.invalidateDraw()
        }
        @Suppress("UNCHECKED_CAST")
        return (block as Function1<Continuation<Unit>, Any?>).invoke(continuation)
    }
}

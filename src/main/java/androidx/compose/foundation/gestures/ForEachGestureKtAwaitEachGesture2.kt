/*
 * Runs a gesture-detecting block over and over on a pointer-event handler until the given
 * coroutine context stops being active. After each run, whether the block finishes or is cancelled
 * while the context stays active, it waits for every pointer to lift in the final pass before
 * starting again, so one touch sequence never feeds two gestures.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl.PointerEventHandlerCoroutine
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive

class ForEachGestureKtAwaitEachGesture2(
    private val currentContext: CoroutineContext,
    private val block2: suspend AwaitPointerEventScope.() -> Unit,
) {
    suspend fun invoke(receiver2: PointerEventHandlerCoroutine) {
        // Checked before each gesture, so an inactive context ends the loop instead of starting
        // another run of the block.
        while (currentContext.isActive) {
            try {
                receiver2.block2()
                // wait for all pointers to be up before starting the next gesture
                receiver2.awaitAllPointersUp(PointerEventPass.Final)
            } catch (e: CancellationException) {
                // A cancellation only ends the current gesture while the
                // surrounding scope is still active; otherwise rethrow it.
                if (currentContext.isActive) {
                    receiver2.awaitAllPointersUp(PointerEventPass.Final)
                } else {
                    throw e
                }
            }
        }
    }

}

/*
 * ToasterState's queue: at most three toasts shown, the timed dismissal, and a dismissed toast
 * that frees a place for the next one. Runs under Robolectric: a cancelled job makes the
 * coroutine library probe android.os.Build, which only initializes inside Robolectric's sandbox.
 */
package me.quanebex.ui.toast

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToasterStateTest {
    /** Runs [block] with a toaster whose timers are cancelled when it ends. */
    private fun withToaster(block: suspend (ToasterState) -> Unit) = runBlocking {
        val scope = CoroutineScope(coroutineContext + Job())
        try {
            block(ToasterState(scope))
        } finally {
            scope.cancel()
        }
    }

    private fun ToasterState.shown() = items.filter { it.visibleState.targetState }.map { it.text }

    @Test
    fun showsAtMostThreeOfFive() = withToaster { toaster ->
        for (i in 1..5) toaster.show("toast $i", if (i == 5) ToastType.Error else ToastType.Normal)
        assertEquals(5, toaster.items.size)
        assertEquals(listOf("toast 3", "toast 4", "toast 5"), toaster.shown())
        assertEquals(listOf(0L, 1L, 2L, 3L, 4L), toaster.items.map { it.id })
        assertEquals(ToastType.Error, toaster.items.last().type)
        // A toast pushed out has its timer cancelled.
        assertTrue(toaster.items.first().job!!.isCancelled)
    }

    @Test
    fun dismissesAfterItsDuration() = withToaster { toaster ->
        val short = toaster.enqueue(50.milliseconds, "short", ToastType.Success)
        val long = toaster.enqueue(10.seconds, "long", ToastType.Normal)
        delay(300)
        assertFalse(short.visibleState.targetState)
        assertTrue(long.visibleState.targetState)
    }

    @Test
    fun dismissedToastFreesAPlace() = withToaster { toaster ->
        val items = listOf("a", "b", "c").map { toaster.enqueue(10.seconds, it, ToastType.Normal) }
        ToasterState.dismiss(items[1])
        assertTrue(items[1].job!!.isCancelled)
        toaster.show("d")
        assertEquals(listOf("a", "c", "d"), toaster.shown())
    }
}

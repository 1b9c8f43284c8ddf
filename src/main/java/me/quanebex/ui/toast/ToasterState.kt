/*
 * Holds a Compose-observable list of toasts, each with an increasing id and a timer coroutine in
 * the given scope. Dismissal cancels that timer and sets the item's visibility target to false, so
 * hiding is animated by state rather than list removal.
 */
package me.quanebex.ui.toast

import androidx.compose.runtime.mutableStateListOf

import java.util.concurrent.atomic.AtomicLong

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ToasterState(val scope: CoroutineScope) {
    val nextId = AtomicLong()
    val items = mutableStateListOf<ToastItem>()

    fun show(text: String, type: ToastType = ToastType.Normal) {
        enqueue(DefaultDuration, text, type)
    }

    fun enqueue(duration: Duration, text: String, type: ToastType): ToastItem {
        val item = ToastItem(nextId.getAndIncrement(), text, type)
        items.add(item)
        // Keep only the three newest visible toasts
        items.filter {
            it.visibleState.targetState
        }.dropLast(3).forEach {
            dismiss(it)
        }
        // The job is stored so an earlier dismiss can cancel this pending timeout.
        item.job = scope.launch {
            delay(duration)
            dismiss(item)
        }

        return item
    }

    companion object {
        internal fun dismiss(item: ToastItem) {
            item.job?.cancel()
            item.visibleState.targetState = false
        }

        val DefaultDuration = 4.toDuration(DurationUnit.SECONDS)
    }
}

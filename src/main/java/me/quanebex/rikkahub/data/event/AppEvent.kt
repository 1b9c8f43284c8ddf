/*
 * The app's events that pages send and the app answers wherever it is: reading a text aloud. The
 * bus hands each event to those collecting it when it is sent; RouteActivity reads the Speak events
 * aloud with the device's text-to-speech engine.
 */
package me.quanebex.rikkahub.data.event

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

sealed interface AppEvent {
    /** Read [text] aloud. */
    data class Speak(val text: String) : AppEvent
}

class AppEventBus {
    private val _events = MutableSharedFlow<AppEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<AppEvent> = _events

    suspend fun emit(event: AppEvent) = _events.emit(event)
}

/*
 * Forwards lifecycle events to one of several targets, chosen by the classId byte given at
 * construction. The target must be of the type that byte selects, or the cast in onStateChanged
 * throws ClassCastException. Each branch acts only on the events it names and ignores the rest.
 */
package me.quanebex.rikkahub.ui.pages.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.internal.SavedStateRegistryImpl
import me.quanebex.rikkahub.service.ChatFloatingTracker
import me.quanebex.rikkahub.ui.components.ui.permission.PermissionState

// Shared lifecycle observer; classId selects which kind of target it drives.
class VoiceModeLifecycleObserver(
    private val target: Any,
    private val classId: Byte,
) : LifecycleEventObserver {
    /**
     * Any classId other than 0, 2 and 3 falls through to the permission branch.
     */
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (classId.toInt()) {
            0 -> { // VoiceSessionController
                val controller = target as VoiceSessionController
                // Only ON_STOP ends the session, so ON_PAUSE alone leaves voice mode running.
                if (event == Lifecycle.Event.ON_STOP) controller.stop()
            }
            2 -> { // SavedStateRegistryImpl
                val savedState = target as SavedStateRegistryImpl
                // Saving is allowed only between ON_START and ON_STOP. Other events leave the flag
                // unchanged.
                if (event == Lifecycle.Event.ON_START) savedState.isAllowingSavingState = true
                else if (event == Lifecycle.Event.ON_STOP) savedState.isAllowingSavingState = false
            }
            3 -> { // ChatFloatingTracker
                val tracker = target as ChatFloatingTracker
                when (event) {
                    // Foreground stays true from ON_START until the next ON_STOP.
                    Lifecycle.Event.ON_START -> tracker.isForeground.value = true
                    Lifecycle.Event.ON_STOP -> tracker.isForeground.value = false
                    else -> Unit
                }
            }
            else -> { // PermissionState
                val permissionState = target as PermissionState
                when (event) {
                    // Refreshing on both start and resume reads the permission grants again each
                    // time the screen returns.
                    Lifecycle.Event.ON_START -> permissionState.refreshPermissionStates()
                    Lifecycle.Event.ON_RESUME -> permissionState.refreshPermissionStates()
                    else -> Unit
                }
            }
        }
    }
}

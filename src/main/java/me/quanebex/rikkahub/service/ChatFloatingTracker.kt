/*
 * Whether the app is in the foreground (VoiceModeLifecycleObserver, kind 3, follows the activity).
 */
package me.quanebex.rikkahub.service

import kotlinx.coroutines.flow.MutableStateFlow

class ChatFloatingTracker {
    val isForeground = MutableStateFlow(false)
}

/*
 * Writes a constant into a captured MutableState, chosen by classId, so many small click and
 * dismiss handlers share one class. Most cases write true, false, null or ImageRole.REFERENCE.
 * Case 26 toggles the current value, and case 4 clears the shared recent log buffer.
 */
package me.quanebex.rikkahub.ui.pages.log

import androidx.compose.runtime.MutableState
import me.quanebex.common.android.Logging
import me.quanebex.mediagen.model.ImageRole

/**
 * state is typed MutableState<Any?>, so each case may write a different type. Callers must pair
 * each classId with a state whose type matches what that case writes.
 */
class LogPageLambda1(
    val state: MutableState<Any?>,
    private val `classId`: Byte,
): Function0<Unit> {

    public override fun invoke() {
        when (classId.toInt()) {
          0 -> {
            state.value = null
          }
          1 -> {
            state.value = true
          }
          2 -> {
            state.value = false
          }
          3 -> {
            state.value = true
          }
          4 -> {
            // Clear the recent logs and publish the emptied snapshot
            val recentLogs = Logging.recentLogs
            synchronized(recentLogs) {
              recentLogs.clear()
            }
            val list = synchronized(recentLogs) {
              recentLogs.toList()
            }
            state.value = list
          }
          5 -> {
            state.value = false
          }
          6 -> {
            state.value = false
          }
          7 -> {
            state.value = true
          }
          8 -> {
            state.value = true
          }
          9 -> {
            state.value = ImageRole.REFERENCE
          }
          10 -> {
            state.value = null
          }
          11 -> {
            state.value = null
          }
          12 -> {
            state.value = true
          }
          13 -> {
            state.value = false
          }
          14 -> {
            state.value = false
          }
          15 -> {
            state.value = false
          }
          16 -> {
            state.value = false
          }
          17 -> {
            state.value = true
          }
          18 -> {
            state.value = true
          }
          19 -> {
            state.value = false
          }
          20 -> {
            state.value = false
          }
          21 -> {
            state.value = null
          }
          22 -> {
            state.value = null
          }
          23 -> {
            state.value = true
          }
          24 -> {
            state.value = true
          }
          25 -> {
            state.value = false
          }
          // This toggle needs the current value to be a non-null Boolean: true becomes false and
          // false becomes true. A null or any other type throws.
          26 -> {
            state.value = !(state.value as Boolean)
          }
          27 -> {
            state.value = null
          }
          28 -> {
            state.value = null
          }
          else -> {
            state.value = false
          }
        }
    }
}

/*
 * Stand-in for FloatingX, which no registry serves (see README, "Stand-ins"): the Compose content
 * of a floating window, made into a view when the window is first placed in an activity.
 */
package com.pelvetix.floatingx.compose

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

class FxComposeContent(private val content: @Composable () -> Unit) {
    fun createView(context: Context): View = ComposeView(context).apply { setContent(content) }
}

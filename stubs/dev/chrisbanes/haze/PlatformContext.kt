/*
 * Stand-in for dev.chrisbanes.haze.PlatformContextKt of haze-utils, which haze-android 2.0.0 calls
 * and no registry here serves: the node's Android context.
 */
package dev.chrisbanes.haze

import android.content.Context
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalContext

fun CompositionLocalConsumerModifierNode.requirePlatformContext(): Context = currentValueOf(LocalContext)

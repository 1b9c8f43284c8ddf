/*
 * R8's merged composable lambda `ToasterKt$$ExternalSyntheticLambda1`, with the kind that the built
 * files use: 6, the text-to-speech controller's expanded part (MenuKt$$ExternalSyntheticLambda10's
 * kind 4), whose body the tree doesn't show, so it draws nothing (MergedComposableLambda).
 */
package me.quanebex.ui.toast

import androidx.compose.runtime.State
import me.quanebex.r8.MergedComposableLambda
import me.quanebex.rikkahub.ui.hooks.CustomTtsStateImpl

class `ToasterKt$$ExternalSyntheticLambda1`(ttsState: CustomTtsStateImpl, playbackState: State<*>, kind: Byte) :
    MergedComposableLambda(null, 3)

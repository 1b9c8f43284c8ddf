/*
 * R8's merged composable lambda `SettingMediaPageKt$$ExternalSyntheticLambda14`, with the kinds that the built files use:
 * 11, 12, 17 and 26: the labels of text buttons (SketchTextInputLambda0 and 1); 6: what BackgroundRowContent shows beside its add icon. What they show isn't in the tree (their pages come with later areas), so they draw
 * nothing yet; a later area gives each kind its body.
 */
package me.quanebex.rikkahub.ui.pages.setting

import me.quanebex.r8.MergedComposableLambda

class `SettingMediaPageKt$$ExternalSyntheticLambda14`(kind: Byte) : MergedComposableLambda(null, 3)

/*
 * R8's merged composable lambda `ComposableSingletons$SkillsPageKt$$ExternalSyntheticLambda0`, with the kinds that the built files use:
 * 0, 1, 11, 15, 20, 22, 27 and 28: the labels of text buttons (SketchTextInputLambda0 and 1, ActionButtonContent). What they show isn't in the tree (their pages come with later areas), so they draw
 * nothing yet; a later area gives each kind its body.
 */
package me.quanebex.rikkahub.ui.pages.extensions.skills

import me.quanebex.r8.MergedComposableLambda

class `ComposableSingletons$SkillsPageKt$$ExternalSyntheticLambda0`(kind: Byte) : MergedComposableLambda(null, 3)

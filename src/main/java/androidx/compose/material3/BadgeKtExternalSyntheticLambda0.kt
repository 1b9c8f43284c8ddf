/*
 * R8's merged composable lambda `BadgeKt$$ExternalSyntheticLambda0`, with the kinds that the built files use:
 * 24: the label of a text button (SketchTextInputLambda1); 14: a filled tonal button's label
 * (MenuKt$$ExternalSyntheticLambda5 kind 16). What they show isn't in the tree (their pages come with later areas), so they draw
 * nothing yet; a later area gives each kind its body.
 */
package androidx.compose.material3

import me.quanebex.r8.MergedComposableLambda

class `BadgeKt$$ExternalSyntheticLambda0`(kind: Byte) : MergedComposableLambda(null, 3)

/*
 * R8's merged composable lambda `Tool$$ExternalSyntheticLambda5`, with the kinds that the built files use:
 * 19: the icon of an icon button (SketchTextInputLambda1). What they show isn't in the tree (their pages come with later areas), so they draw
 * nothing yet; a later area gives each kind its body.
 */
package me.quanebex.ai.core

import me.quanebex.r8.MergedComposableLambda

class `Tool$$ExternalSyntheticLambda5`(kind: Byte) : MergedComposableLambda(null, 2)

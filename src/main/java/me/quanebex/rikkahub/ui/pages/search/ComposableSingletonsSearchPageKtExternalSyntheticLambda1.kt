/*
 * R8's merged composable lambda `ComposableSingletons$SearchPageKt$$ExternalSyntheticLambda1`, with the kinds that the built files use:
 * 18: the label of the provider warning card's button (SketchTextInputLambda1). What they show isn't in the tree (their pages come with later areas), so they draw
 * nothing yet; a later area gives each kind its body.
 */
package me.quanebex.rikkahub.ui.pages.search

import me.quanebex.r8.MergedComposableLambda

class `ComposableSingletons$SearchPageKt$$ExternalSyntheticLambda1`(kind: Byte) : MergedComposableLambda(null, 3)

/** The translator page's name for this class (TranslatorPageKtExternalSyntheticLambda25). */
typealias ComposableSingletonsSearchPageKtExternalSyntheticLambda1 = `ComposableSingletons$SearchPageKt$$ExternalSyntheticLambda1`

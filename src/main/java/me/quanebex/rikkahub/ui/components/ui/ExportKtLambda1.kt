/*
 * R8's merged composable lambda ExportKt$$ExternalSyntheticLambda1, with the kinds that the built
 * files use: 10 and 11, the placeholder and label of the tag dialog's name field (TagListKtLambda4).
 * What they show isn't in the tree, so they draw nothing.
 */
package me.quanebex.rikkahub.ui.components.ui

import me.quanebex.r8.MergedComposableLambda

class ExportKtLambda1(kind: Byte) : MergedComposableLambda(null, 2)

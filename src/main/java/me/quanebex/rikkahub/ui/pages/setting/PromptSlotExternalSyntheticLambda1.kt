/*
 * R8's merged composable lambda `PromptSlot$$ExternalSyntheticLambda1`, with the kind that the built
 * files use: 27, the placeholder of DashScope's API key field (ASRProviderConfigureKt$$ExternalSyntheticLambda24).
 * What it shows isn't in the tree, so it draws nothing.
 */
package me.quanebex.rikkahub.ui.pages.setting

import me.quanebex.r8.MergedComposableLambda

class `PromptSlot$$ExternalSyntheticLambda1`(kind: Byte) : MergedComposableLambda(null, 2)

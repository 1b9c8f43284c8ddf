/*
 * R8's merged composable lambda `ComposableSingletons$SettingPreferencesGeneralPageKt$$ExternalSyntheticLambda2`
 * with the kinds that the built files use: 20, 27, 28 and 29, the labels and placeholder of
 * MenuKt$$ExternalSyntheticLambda0's three-field form (kind 5). What they say isn't in the tree (no
 * built page shows that form), so they draw nothing.
 */
package me.quanebex.rikkahub.ui.pages.setting

import me.quanebex.r8.MergedComposableLambda

class `ComposableSingletons$SettingPreferencesGeneralPageKt$$ExternalSyntheticLambda2`(kind: Byte) : MergedComposableLambda(null, 2)

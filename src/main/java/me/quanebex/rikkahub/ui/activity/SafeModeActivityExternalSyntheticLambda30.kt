/*
 * R8's merged lambda `SafeModeActivity$$ExternalSyntheticLambda30`, with the kind that the built files
 * use: 0, the click of MenuKt$$ExternalSyntheticLambda5's filled tonal button (kind 16), made from a
 * text and a state. What it does isn't in the tree (no page of the tree shows that button), so it
 * does nothing yet.
 */
package me.quanebex.rikkahub.ui.activity

import androidx.compose.runtime.MutableState

class `SafeModeActivity$$ExternalSyntheticLambda30`(text: String, state: MutableState<*>, kind: Byte) : () -> Unit {
    override fun invoke() = Unit
}

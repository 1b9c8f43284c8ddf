/*
 * The card that warns that a provider isn't configured yet: its body is SketchTextInputLambda1's
 * kind 22 (alert icon, title and description, and the button that calls onClick), on a card.
 */
package me.quanebex.rikkahub.ui.pages.setting.components

import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import me.quanebex.ui.sketch.SketchTextInputLambda1

@Suppress("UNCHECKED_CAST")
@Composable
fun ProviderConfigWarningCard(onClick: () -> Unit) {
    Card {
        (SketchTextInputLambda1(onClick, 22.toByte()) as Any as @Composable () -> Unit)()
    }
}

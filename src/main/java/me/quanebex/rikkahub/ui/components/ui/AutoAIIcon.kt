/*
 * A model's or provider's icon (ToasterKt.AutoAIIcon in the R8 output): the tree has no icon art for
 * them, so the placeholder is the name's first letter on a round tile.
 */
package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse

@Composable
fun AutoAIIcon(name: String, modifier: Modifier, color: Color) {
    Box(modifier.background(MaterialTheme.colorScheme.secondaryContainer, CircleShape), contentAlignment = Alignment.Center) {
        Text(
            name.firstOrNull { it.isLetterOrDigit() }?.uppercase() ?: "?",
            color = color.takeOrElse { MaterialTheme.colorScheme.onSecondaryContainer },
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

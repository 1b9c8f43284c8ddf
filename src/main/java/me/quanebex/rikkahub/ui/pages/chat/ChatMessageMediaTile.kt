/*
 * A message's media tile (HighlightDelimiterParser.ChatMessageMediaTile in the R8 output, through
 * MenuKt$$ExternalSyntheticLambda5 kind 25): the media's icon on a tile that opens it.
 */
package me.quanebex.rikkahub.ui.pages.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
fun ChatMessageMediaTile(icon: ImageVector, onClick: () -> Unit, modifier: Modifier) {
    Surface(modifier.size(64.dp).clickable(onClick = onClick), shape = MaterialTheme.shapes.medium, tonalElevation = 2.dp) {
        Box(contentAlignment = Alignment.Center) { Icon(icon, null) }
    }
}

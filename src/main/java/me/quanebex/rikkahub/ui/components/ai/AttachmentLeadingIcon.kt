/*
 * The icon at the start of an attachment chip (a file, an audio or a video attached to a message),
 * which R8 hosted on AttachmentChipsKt (ToolLambda5 kinds 20 to 22).
 */
package me.quanebex.rikkahub.ui.components.ai

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
fun AttachmentLeadingIcon(icon: ImageVector) {
    Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
}

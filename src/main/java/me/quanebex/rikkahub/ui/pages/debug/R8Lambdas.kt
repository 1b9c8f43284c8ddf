/*
 * R8's merged lambda `DebugVM$$ExternalSyntheticLambda0` with the kind that the built files use: 7,
 * the row of a tool call's attached parts under its summary (MenuKt$$ExternalSyntheticLambda0's tool
 * row), one item per part: a text part as its text, an image by its URL, any other as it prints.
 */
package me.quanebex.rikkahub.ui.pages.debug

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import me.quanebex.ai.ui.UIMessagePart

class `DebugVM$$ExternalSyntheticLambda0`(private val parts: List<*>, private val kind: Byte) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(parts) { part ->
            when (part) {
                is UIMessagePart.Image -> Text(part.url, style = MaterialTheme.typography.labelSmall)
                is UIMessagePart.Text -> Text(part.text, style = MaterialTheme.typography.labelSmall)
                else -> Text(part.toString(), style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

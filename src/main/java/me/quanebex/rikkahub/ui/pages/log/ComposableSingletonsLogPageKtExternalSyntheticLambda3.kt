/*
 * R8's merged composable lambda `ComposableSingletons$LogPageKt$$ExternalSyntheticLambda3`, with the kinds that the built files use:
 * 12, 13, 17 and 18: the labels of text buttons (SketchTextInputLambda0 and 1). What they show isn't in the tree (their pages come with later areas), so they draw
 * nothing yet; a later area gives each kind its body. 26: the media creation selection bar's Delete label.
 * 29: the label of the quick start's button (ChatInputLambda30's branch 3).
 */
package me.quanebex.rikkahub.ui.pages.log

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.r8.MergedComposableLambda

class `ComposableSingletons$LogPageKt$$ExternalSyntheticLambda3`(kind: Byte) : MergedComposableLambda(content(kind), 3)

private fun content(kind: Byte): (@Composable RowScope.() -> Unit)? = when (kind.toInt()) {
    26 -> { { Text(stringResource(R.string.media_creation_page_delete)) } }
    29 -> { { Text(stringResource(R.string.quick_start_start_chatting)) } }
    else -> null
}

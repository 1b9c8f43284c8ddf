/*
 * R8's merged composable lambda `ComposableSingletons$ChatPageKt$$ExternalSyntheticLambda1`, with the kinds that the built files use:
 * 19: the icon of a filled icon button (SketchTextInputLambda1). What it shows isn't in the tree (its page comes with a later area), so it draws
 * nothing yet; a later area gives it its body.
 * 23 and 24: the labels of the export's switches, include reasoning and expand reasoning (TagListSelect).
 */
package me.quanebex.rikkahub.ui.pages.chat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.r8.MergedComposableLambda

class `ComposableSingletons$ChatPageKt$$ExternalSyntheticLambda1`(kind: Byte) : MergedComposableLambda(label(kind), 2)

private fun label(kind: Byte): (@Composable () -> Unit)? = when (kind.toInt()) {
    23 -> { { Text(stringResource(R.string.chat_page_export_include_reasoning)) } }
    24 -> { { Text(stringResource(R.string.chat_page_export_expand_reasoning)) } }
    else -> null
}

/** TagListSelect's name for this class. */
typealias ComposableSingletonsChatPageLambda1 = `ComposableSingletons$ChatPageKt$$ExternalSyntheticLambda1`

/*
 * R8 layer: the markdown block's facade MarkdownKt as the R8 output calls it (Kotlin reaches it
 * through richtext's R8Names.kt).
 *   MarkdownBlock(content, modifier, style, streaming, onClickCitation, composer, $changed, $default)
 *       -> the app's MaterialMarkdown (what is null or defaulted takes MaterialMarkdown's default; the
 *       renderer of the tree shows no citations, so onClickCitation has nothing to be called from)
 */
package me.quanebex.r8.rikkahub.ui.components.richtext

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.ui.components.richtext.MaterialMarkdown

object MarkdownKt {
    @JvmStatic
    fun MarkdownBlock(
        content: String, modifier: Modifier?, style: TextStyle?, streaming: Boolean, onClickCitation: Function1<*, *>?,
        composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer, 0) {
        if (style == null) MaterialMarkdown(content, modifier ?: Modifier, streaming = streaming)
        else MaterialMarkdown(content, modifier ?: Modifier, style, streaming = streaming)
    }
}

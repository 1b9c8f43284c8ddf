/*
 * The Material look of markdown parts that MaterialMarkdown hands to its components:
 *   Details: a details block as an expander, its summary on a row that opens and closes it (with an
 *     arrow showing which), its body under the row while it is open; it starts as the block's open
 *     attribute says. The row is the select body SelectComposableLambda's expandable header.
 *   details(block, summary, body, composer): shows one through SelectComposableLambda, as the R8
 *     output's restart of Details does (the lambdas as the compiled lambda objects they are)
 */
package me.quanebex.rikkahub.ui.components.richtext

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import me.quanebex.bettertext.markdown.MarkdownBlock
import me.quanebex.r8.runComposable
import me.quanebex.ui.components.SelectComposableLambda

object MaterialMarkdownDefaults {
    @Suppress("UNCHECKED_CAST")
    internal fun Details(
        details: MarkdownBlock.Details, summary: Function2<*, *, *>, content: Function2<*, *, *>, modifier: Modifier,
        composer: Composer, changed: Int,
    ) = runComposable(composer, 0) {
        val expanded = remember(details) { mutableStateOf(details.open) }
        Column(modifier) {
            SelectComposableLambda(expanded, summary, { _: Any?, _: Any?, _: Any? -> "" }, details, 0, { _: Any?, _: Any? -> })
                .invoke(currentComposer, 0)
            if (expanded.value) (content as Function2<Composer, Int, Any?>).invoke(currentComposer, 0)
        }
    }

    internal fun details(block: MarkdownBlock.Details, summary: Any, body: Any, composer: Composer) {
        SelectComposableLambda(this, block, summary as Function2<*, *, *>, body as Function2<*, *, *>, Modifier, 0).invoke(composer, 0)
    }
}

/*
 * R8 layer: Latex and LatexBlock called with an explicit composer, as their restart and content
 * lambdas call them; each goes through LatexCalls.
 */
package me.quanebex.bettertext.latex

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal fun Latex(
    layout: LatexLayout,
    modifier: Modifier,
    color: Color,
    background: Color,
    sizePx: Float,
    composer: Composer,
    changed: Int,
) = LatexCalls.latex(layout, modifier, color.value.toLong(), background.value.toLong(), sizePx, composer, changed)

internal fun LatexBlock(
    layout: LatexLayout,
    modifier: Modifier,
    color: Color,
    background: Color,
    sizePx: Float,
    composer: Composer,
    changed: Int,
) = LatexCalls.latexBlock(layout, modifier, color.value.toLong(), background.value.toLong(), sizePx, composer, changed)

internal fun LatexBlock(
    text: String,
    modifier: Modifier,
    color: Color,
    background: Color,
    sizePx: Float,
    macros: Map<String, String>,
    composer: Composer,
    changed: Int,
) = LatexCalls.latexBlock(text, modifier, color.value.toLong(), background.value.toLong(), sizePx, macros, composer, changed)

/*
 * LaTeX in the UI: a formula is parsed and laid out once (LatexLayout), measured into lines for the
 * width it gets (LatexMeasurePolicy) and painted by MathRenderer. Latex sets a formula inline;
 * LatexBlock sets it as a display block that scrolls sideways when it is wider than the space. A
 * formula that does not parse shows its source and the error instead.
 */
package me.quanebex.bettertext.latex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import me.quanebex.bettertext.latex.layout.LayoutStyle
import me.quanebex.bettertext.latex.layout.MathLayout
import me.quanebex.bettertext.latex.parse.Parser
import me.quanebex.bettertext.latex.render.MathRenderer
import me.quanebex.bettertext.latex.render.MathTypefaces

/** A formula laid out in em, or, when it does not parse, its [error]. */
@Immutable
class LatexLayout internal constructor(
    val text: String,
    val display: Boolean,
    val lineCache: LineCache?,
    val error: String?,
    internal val typefaces: MathTypefaces,
)

/** Parses and lays out [text]; [macros] maps macro names ("\\R") to their definitions. */
fun layoutLatex(text: String, macros: Map<String, String>, display: Boolean, typefaces: MathTypefaces): LatexLayout =
    try {
        val nodes = Parser(text, macros, display).parse()
        val atoms = MathLayout(typefaces.metrics).atoms(nodes, LayoutStyle(if (display) 0 else 1))
        LatexLayout(text, display, LineCache(atoms, display), null, typefaces)
    } catch (e: LatexParseException) {
        LatexLayout(text, display, null, e.message, typefaces)
    } catch (e: IllegalStateException) {
        LatexLayout(text, display, null, e.message, typefaces)
    }

@Composable
fun rememberLatexLayout(text: String, macros: Map<String, String>, display: Boolean): LatexLayout {
    val context = LocalContext.current
    return remember(text, macros, display) { layoutLatex(text, macros, display, MathTypefaces.of(context)) }
}

/** The formula inline, [sizePx] pixels to the em. */
@Composable
fun Latex(layout: LatexLayout, modifier: Modifier, color: Color, background: Color, sizePx: Float) {
    val lineCache = layout.lineCache
    if (lineCache == null) {
        LatexError(layout, modifier, color, sizePx)
        return
    }
    val fontSize = with(LocalDensity.current) { sizePx.toSp() }
    val renderer = remember(layout) { MathRenderer(layout.typefaces) }
    val policy = remember(fontSize, lineCache) { LatexMeasurePolicy(fontSize, 1f, lineCache) }
    Layout(
        content = {},
        modifier = modifier
            .semantics { contentDescription = layout.text }
            .background(background)
            .drawBehind {
                val result = lineCache.last ?: return@drawBehind
                val canvas = drawContext.canvas.nativeCanvas
                for (line in result.lines) {
                    renderer.draw(canvas, line.box, line.x * sizePx, line.baseline * sizePx, sizePx, color.toArgb())
                }
            },
        measurePolicy = policy,
    )
}

/** The formula as a display block that scrolls sideways when it is wider than the space. */
@Composable
fun LatexBlock(layout: LatexLayout, modifier: Modifier, color: Color, background: Color, sizePx: Float) {
    if (layout.lineCache == null) {
        LatexError(layout, modifier, color, sizePx)
        return
    }
    LatexCalls.boxWithConstraints(modifier, LatexScrollContent(layout, color, background, sizePx), currentComposer, 0)
}

@Composable
fun LatexBlock(
    text: String,
    modifier: Modifier,
    color: Color,
    background: Color,
    sizePx: Float,
    macros: Map<String, String>,
) {
    LatexBlock(rememberLatexLayout(text, macros, display = true), modifier, color, background, sizePx)
}

/** The source in monospace, and the error under it. */
@Composable
private fun LatexError(layout: LatexLayout, modifier: Modifier, color: Color, sizePx: Float) {
    val fontSize = with(LocalDensity.current) { (sizePx * 0.85f).toSp() }
    Column(modifier) {
        BasicText(layout.text, style = TextStyle(color = color, fontSize = fontSize, fontFamily = FontFamily.Monospace))
        BasicText(layout.error.orEmpty(), style = TextStyle(color = Color(0xFFB3261E), fontSize = fontSize * 0.85f))
    }
}

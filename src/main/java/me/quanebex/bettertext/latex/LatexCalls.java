/*
 * R8 layer: the calls with an explicit composer that the restart and content lambdas of Latex and
 * LatexBlock make (LatexLayoutBlockContent, LatexLayoutInlineContent, LatexTextBlockContent,
 * LatexScrollContent). Java can call a composable with its composer; the mangled names go through
 * Mangled.
 *   latex(...)            -> LatexKt.Latex (layout)
 *   latexBlock(...)       -> LatexKt.LatexBlock (layout, or text and macros)
 *   boxWithConstraints(modifier, content, composer, changed) -> BoxWithConstraints with its content
 *       given as a compiled lambda, alignment and propagateMinConstraints left at their defaults
 */
package me.quanebex.bettertext.latex;

import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.lang.invoke.MethodHandle;
import java.util.Map;

import kotlin.jvm.functions.Function3;

import me.quanebex.r8.Mangled;

public final class LatexCalls {
    private static final MethodHandle LATEX = Mangled.find(LatexKt.class, "Latex-eaDK9VM",
            LatexLayout.class, Modifier.class, long.class, long.class, float.class, Composer.class, int.class);
    private static final MethodHandle LATEX_BLOCK = Mangled.find(LatexKt.class, "LatexBlock-eaDK9VM",
            LatexLayout.class, Modifier.class, long.class, long.class, float.class, Composer.class, int.class);
    private static final MethodHandle LATEX_TEXT_BLOCK = Mangled.find(LatexKt.class, "LatexBlock-t6yy7ic",
            String.class, Modifier.class, long.class, long.class, float.class, Map.class, Composer.class, int.class);

    private LatexCalls() {
    }

    public static void latex(LatexLayout layout, Modifier modifier, long color, long background, float sizePx,
            Composer composer, int changed) {
        Mangled.run(LATEX, layout, modifier, color, background, sizePx, composer, changed);
    }

    public static void latexBlock(LatexLayout layout, Modifier modifier, long color, long background, float sizePx,
            Composer composer, int changed) {
        Mangled.run(LATEX_BLOCK, layout, modifier, color, background, sizePx, composer, changed);
    }

    public static void latexBlock(String text, Modifier modifier, long color, long background, float sizePx,
            Map<String, String> macros, Composer composer, int changed) {
        Mangled.run(LATEX_TEXT_BLOCK, text, modifier, color, background, sizePx, macros, composer, changed);
    }

    public static void boxWithConstraints(Modifier modifier, Function3 content, Composer composer, int changed) {
        BoxWithConstraintsKt.BoxWithConstraints(modifier, null, false, content, composer, changed, 6);
    }
}

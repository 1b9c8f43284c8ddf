/*
 * R8 layer: material3 and resource calls that R8 output written as Kotlin makes in their compiled
 * form (the composer and its flags passed by hand), which a Kotlin file imports from here by name.
 *   Text(text, ..., composer, $changed, $changed1, $default) -> TextKt.Text_Nvy7gAk
 *   CircularProgressIndicator(modifier, color, strokeWidth, strokeCap, gapSize, composer, $changed, $default)
 *       -> the indeterminate CircularProgressIndicator (what the mask leaves at its default stays so)
 *   IconButton(onClick, modifier, enabled, colors, interactionSource, content, composer, $changed, $default)
 *   stringResource(id, composer, $changed)
 */
package me.quanebex.r8.androidx.compose.material3

import androidx.compose.material3.CircularProgressIndicator as M3CircularProgressIndicator
import androidx.compose.material3.IconButton as M3IconButton
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.Modifier
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.ui.components.ui.ShowSlot

object ComposerCalls {
    @JvmStatic
    fun Text(
        text: String, modifier: Modifier?, color: Long, autoSize: TextAutoSize?, fontSize: Long, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, decoration: TextDecoration?, align: TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int,
        changed1: Int, defaults: Int,
    ) = TextKt.Text_Nvy7gAk(
        text, modifier, color, autoSize, fontSize, fontWeight, fontFamily, letterSpacing, decoration, align, lineHeight,
        overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults,
    )

    @JvmStatic
    fun CircularProgressIndicator(
        modifier: Modifier, color: Long, strokeWidth: Float, strokeCap: Int, gapSize: Float, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer, 0) { M3CircularProgressIndicator(modifier) }

    @JvmStatic
    fun IconButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any,
        composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer, 0) {
        M3IconButton(onClick = { onClick() }, modifier = modifier ?: Modifier, enabled = defaults and 4 != 0 || enabled) { ShowSlot(content) }
    }

    @JvmStatic
    fun stringResource(id: Int, composer: Composer, changed: Int): String =
        me.quanebex.r8.kotlin.text.CharsKt.stringResource(id, composer)
}

/*
 * R8 layer: library composables that the decompiled Kotlin calls by their plain names with the
 * composer passed by hand (their compiled form), which Kotlin can't call so. The file's explicit
 * import names the library's composable; where that doesn't apply to such a call, these functions
 * of the same names, in the default-imported package `kotlin`, take the call and hand it on:
 *   Text(16 arguments, composer, changed, changed1, default) -> TextKt.Text_Nvy7gAk's shim
 *   CircularProgressIndicator(modifier, color, strokeWidth, strokeCap, gapSize, composer, changed, default),
 *   IconButton(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, default)
 *       -> their shims in me.quanebex.r8.androidx.compose.material3.ProgressIndicatorKt
 *   stringResource(id, composer, changed) -> CharsKt.stringResource
 *   KeyboardOptions(keyboardType, imeAction, default) -> KeyboardOptionsKt.create (not a composable,
 *       but its R8 form reaches here the same way)
 *   Unit.INSTANCE -> Unit
 * All are inline, as in R8Extensions.kt: no call reaches this file's class at run time (which the
 * application's class loader, not Robolectric's, would load).
 */
@file:Suppress("NOTHING_TO_INLINE")

package kotlin

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import me.quanebex.r8.androidx.compose.foundation.text.KeyboardOptionsKt
import me.quanebex.r8.androidx.compose.material3.ProgressIndicatorKt
import me.quanebex.r8.androidx.compose.material3.TextKt
import me.quanebex.r8.kotlin.text.CharsKt

internal inline fun Text(
    text: String, modifier: Modifier?, color: Long, autoSize: TextAutoSize?, fontSize: Long, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long,
    overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int,
    changed1: Int, default: Int,
) = TextKt.Text_Nvy7gAk(
    text, modifier, color, autoSize, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
    overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default,
)

internal inline fun CircularProgressIndicator(
    modifier: Modifier, color: Long, strokeWidth: Float, strokeCap: Int, gapSize: Float, composer: Composer, changed: Int, default: Int,
) = ProgressIndicatorKt.CircularProgressIndicator(modifier, color, strokeWidth, strokeCap, gapSize, composer, changed, default)

internal inline fun IconButton(
    noinline onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
    interactionSource: MutableInteractionSource?, content: Any, composer: Composer, changed: Int, default: Int,
) = ProgressIndicatorKt.IconButton(
    onClick, modifier, enabled, colors, interactionSource, content as Function2<*, *, *>, composer, changed, default,
)

internal inline fun stringResource(id: Int, composer: Composer, changed: Int): String = CharsKt.stringResource(id, composer)

internal inline fun KeyboardOptions(keyboardType: Int, imeAction: Int, default: Int): KeyboardOptions =
    KeyboardOptionsKt.create(keyboardType, imeAction, default)

internal inline val Unit.INSTANCE: Unit get() = this

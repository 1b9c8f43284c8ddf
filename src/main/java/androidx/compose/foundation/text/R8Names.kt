/*
 * R8 layer: foundation's private text-field scroll function in the form that the R8 output calls it
 * (GlassRuntimeEffectLambda1), over its shim under me.quanebex.r8.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.Density

fun Density.getCursorRectInScroller(
    cursorOffset: Int, transformedText: TransformedText, layout: TextLayoutResult?, rtl: Boolean, width: Int,
): Rect = me.quanebex.r8.androidx.compose.foundation.text.TextFieldScrollKt.getCursorRectInScroller(
    this, cursorOffset, transformedText, layout, rtl, width,
)

/** KeyMappingKt, on which R8 hosted CoreTextField's root box: its holder under me.quanebex.r8. */
typealias KeyMappingKt = me.quanebex.r8.androidx.compose.foundation.text.KeyMappingKt

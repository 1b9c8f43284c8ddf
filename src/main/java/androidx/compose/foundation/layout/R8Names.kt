/*
 * R8 layer: file facades of androidx.compose.foundation.layout that the R8 output calls; Kotlin
 * can't name a facade, so each name is a typealias of its shim under me.quanebex.r8.
 */
package androidx.compose.foundation.layout

typealias BoxKt = me.quanebex.r8.androidx.compose.foundation.layout.BoxKt

typealias ColumnKt = me.quanebex.r8.androidx.compose.foundation.layout.ColumnKt

typealias OffsetKt = me.quanebex.r8.androidx.compose.foundation.layout.OffsetKt

typealias RowKt = me.quanebex.r8.androidx.compose.foundation.layout.RowKt

typealias SizeKt = me.quanebex.r8.androidx.compose.foundation.layout.SizeKt

/** PaddingValuesImpl is internal; the R8 output passes a page padding under that name. */
typealias PaddingValuesImpl = PaddingValues

/** FillElement is private to Size.kt; the R8 output types SizeKt.FillWholeMaxWidth under that name. */
typealias FillElement = androidx.compose.ui.Modifier

/** Arrangement.SpacedAligned as the R8 output builds it: the space as its float. */
internal fun `Arrangement$SpacedAligned`(space: Float, rtlMirror: Boolean, alignment: Arrangement.SpacingAlignmentCalculator?) =
    Arrangement.SpacedAligned(androidx.compose.ui.unit.Dp(space), rtlMirror, alignment)

/** rowMeasurePolicy and columnMeasurePolicy as ChatInputLambda30 calls them (with the composer): RowKt's and ColumnKt's shims. */
fun rowMeasurePolicy(
    horizontalArrangement: Arrangement.Horizontal, verticalAlignment: androidx.compose.ui.Alignment.Vertical,
    composer: androidx.compose.runtime.Composer, changed: Int,
): androidx.compose.ui.layout.MeasurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed)

fun columnMeasurePolicy(
    verticalArrangement: Arrangement.Vertical, horizontalAlignment: androidx.compose.ui.Alignment.Horizontal,
    composer: androidx.compose.runtime.Composer, changed: Int,
): androidx.compose.ui.layout.MeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed)

typealias IntrinsicKt = me.quanebex.r8.androidx.compose.foundation.layout.IntrinsicKt

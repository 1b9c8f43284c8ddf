/*
 * R8 layer: file facades of androidx.compose.foundation.shape that the R8 output calls; Kotlin can't
 * name a facade, so each name is a typealias of its shim under me.quanebex.r8.
 */
package androidx.compose.foundation.shape

typealias RoundedCornerShapeKt = me.quanebex.r8.androidx.compose.foundation.shape.RoundedCornerShapeKt

/*
 * R8 layer: file facades of androidx.compose.foundation that the R8 output calls; Kotlin can't name
 * a facade, so each name is a typealias of its shim under me.quanebex.r8.
 */
package androidx.compose.foundation

typealias ScrollKt = me.quanebex.r8.androidx.compose.foundation.ScrollKt

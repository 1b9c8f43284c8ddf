/*
 * R8 layer: file facades of androidx.compose.ui.draw that the R8 output calls; Kotlin can't name a
 * facade, so each name is a typealias of its shim under me.quanebex.r8.
 */
package androidx.compose.ui.draw

typealias ClipKt = me.quanebex.r8.androidx.compose.ui.draw.ClipKt

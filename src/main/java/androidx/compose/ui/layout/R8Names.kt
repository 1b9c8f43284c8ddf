/*
 * R8 layer: the facade name under which the R8 output calls this package's functions; Kotlin
 * can't name a facade, so it is a typealias of its shim under me.quanebex.r8.
 */
package androidx.compose.ui.layout

typealias LayoutKt = me.quanebex.r8.androidx.compose.ui.layout.LayoutKt

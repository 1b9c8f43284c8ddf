/*
 * R8 layer: Toaster.kt's facade ToasterKt, on which R8 hosted the shimmer modifier; Kotlin can't
 * name a facade, so the name is a typealias of its shim under me.quanebex.r8.
 */
package me.quanebex.ui.toast

typealias ToasterKt = me.quanebex.r8.ui.toast.ToasterKt

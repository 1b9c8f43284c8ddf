/*
 * R8 layer: the kotlin facade on which R8 hosted app functions; Kotlin can't name a facade, so the
 * name is a typealias of its shim under me.quanebex.r8 (needs -Xallow-kotlin-package).
 */
package kotlin

typealias TuplesKt = me.quanebex.r8.kotlin.TuplesKt

typealias UnsignedKt = me.quanebex.r8.kotlin.UnsignedKt

typealias ResultKt = me.quanebex.r8.kotlin.ResultKt

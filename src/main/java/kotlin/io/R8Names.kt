/*
 * R8 layer: app code that R8 hosted on kotlin.io.CloseableKt, as a typealias of its shim.
 */
package kotlin.io

typealias CloseableKt = me.quanebex.r8.kotlin.io.CloseableKt

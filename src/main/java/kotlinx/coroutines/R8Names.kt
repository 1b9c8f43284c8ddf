/*
 * R8 layer: kotlinx.coroutines' DelayKt facade, on which R8 hosted launch, as a typealias of its
 * shim under me.quanebex.r8.
 */
package kotlinx.coroutines

typealias DelayKt = me.quanebex.r8.kotlinx.coroutines.DelayKt

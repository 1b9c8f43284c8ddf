/*
 * R8 layer: R8's merged coroutine lambda under lifecycle-common's `LifecycleCoroutineScopeImpl$register$1`
 * (which names a class of the library as well, so its bodies stand under me.quanebex.r8): a typealias
 * of that holder.
 */
package androidx.lifecycle

typealias `LifecycleCoroutineScopeImpl$register$1` = me.quanebex.r8.androidx.lifecycle.LifecycleCoroutineScopeImplRegister1

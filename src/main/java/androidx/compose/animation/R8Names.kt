/*
 * R8 layer: file facades of androidx.compose.animation that the R8 output calls; Kotlin can't name
 * a facade, so each name is a typealias of its shim under me.quanebex.r8.
 */
package androidx.compose.animation

typealias AnimatedContentKt = me.quanebex.r8.androidx.compose.animation.AnimatedContentKt

typealias EnterExitTransitionKt = me.quanebex.r8.androidx.compose.animation.EnterExitTransitionKt

typealias CrossfadeKt = me.quanebex.r8.androidx.compose.animation.CrossfadeKt

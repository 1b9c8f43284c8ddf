/*
 * R8 layer: ktor's file facade io.ktor.util.CharsetKt, on which R8 hosted static slots of the app
 * (Kotlin can't name a facade), as a typealias of its holder under me.quanebex.r8.
 */
package io.ktor.util

typealias CharsetKt = me.quanebex.r8.io.ktor.util.CharsetKt

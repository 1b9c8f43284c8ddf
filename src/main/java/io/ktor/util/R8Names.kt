/*
 * R8 layer: ktor's file facade io.ktor.util.CharsetKt, on which R8 hosted static slots of the app
 * (Kotlin can't name a facade), as a typealias of its holder under me.quanebex.r8.
 */
package io.ktor.util

typealias CharsetKt = me.quanebex.r8.io.ktor.util.CharsetKt

/** StringValuesKt, on which R8 hosted the background tasks sheet and its stop button: its holder. */
typealias StringValuesKt = me.quanebex.r8.io.ktor.util.StringValuesKt

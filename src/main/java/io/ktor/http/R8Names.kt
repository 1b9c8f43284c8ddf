/*
 * R8 layer: source-only names in package io.ktor.http for classes that R8 renamed onto ktor's file
 * facades, which Kotlin can't see; each points at its class under me/quanebex/r8/io/ktor/http.
 */
package io.ktor.http

typealias URLBuilderKt = me.quanebex.r8.io.ktor.http.URLBuilderKt
typealias URLProtocolKt = me.quanebex.r8.io.ktor.http.URLProtocolKt

/** R8's spacedBy alignment, as the R8 output names it without its dollars. */
typealias CookieKtExternalSyntheticBUOutline0 = `CookieKt$$ExternalSyntheticBUOutline0`

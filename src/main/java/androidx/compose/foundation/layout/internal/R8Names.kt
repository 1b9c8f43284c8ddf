/*
 * R8 layer: foundation-layout's internal facade InlineClassHelperKt, which Kotlin can't name, as the
 * R8 output calls it (an inlined weight check): a typealias of its holder under me.quanebex.r8.
 */
package androidx.compose.foundation.layout.internal

typealias InlineClassHelperKt = me.quanebex.r8.androidx.compose.foundation.layout.internal.InlineClassHelperKt

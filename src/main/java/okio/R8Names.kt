/*
 * R8 layer: okio's file facade Okio__JvmOkioKt, on which R8 hosted app composables, as a typealias
 * of its holder under me.quanebex.r8 (Kotlin can't name the facade).
 */
package okio

typealias Okio__JvmOkioKt = me.quanebex.r8.okio.Okio__JvmOkioKt

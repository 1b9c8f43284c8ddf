/*
 * R8 layer: kotlinx.datetime's ConvertersKt facade (the library isn't in the build), on which R8
 * hosted app icons, as a typealias of its shim under me.quanebex.r8.
 */
package kotlinx.datetime

typealias ConvertersKt = me.quanebex.r8.kotlinx.datetime.ConvertersKt

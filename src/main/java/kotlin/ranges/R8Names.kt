/*
 * R8 layer: the kotlin.ranges facade on which R8 hosted library and app functions; Kotlin can't name
 * a facade, so the name is a typealias of its shim under me.quanebex.r8 (needs -Xallow-kotlin-package).
 */
package kotlin.ranges

typealias RangesKt = me.quanebex.r8.kotlin.ranges.RangesKt

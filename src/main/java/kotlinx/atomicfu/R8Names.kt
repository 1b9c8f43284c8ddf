/*
 * R8 layer: the R8 hosts in this package that Kotlin can't name (a file facade), as typealiases of
 * their holders under me.quanebex.r8.
 */
package kotlinx.atomicfu

typealias AtomicFU = me.quanebex.r8.kotlinx.atomicfu.AtomicFU

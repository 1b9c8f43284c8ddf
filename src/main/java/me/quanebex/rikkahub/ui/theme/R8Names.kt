/*
 * R8 layer: the R8 hosts in this package that Kotlin can't name (a file facade or a class the tree
 * lacks), as typealiases of their holders under me.quanebex.r8.
 */
package me.quanebex.rikkahub.ui.theme

typealias TypeKt = me.quanebex.r8.rikkahub.ui.theme.TypeKt

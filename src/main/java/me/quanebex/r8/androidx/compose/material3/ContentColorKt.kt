/*
 * R8 layer: androidx.compose.material3.ContentColorKt (the facade of ContentColor.kt) as the R8
 * output reads it.
 *   LocalContentColor -> LocalContentColor
 */
package me.quanebex.r8.androidx.compose.material3

object ContentColorKt {
    @JvmStatic
    val LocalContentColor get() = androidx.compose.material3.LocalContentColor
}

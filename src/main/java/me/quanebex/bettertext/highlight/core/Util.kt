/*
 * Kotlin's listOf under the class name that the Java language files call it by (R8 had placed it
 * in a logging library's helper class).
 */
package me.quanebex.bettertext.highlight.core

object Util {
    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.toList()
}

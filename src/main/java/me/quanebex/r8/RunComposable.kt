/*
 * R8 layer: the R8 output calls app composables with the composer and its changed flags passed by
 * hand (their compiled form). A gap host that must take that form, and can't be a composable of
 * that JVM signature itself, shows its content through runComposable: the content, a composable
 * lambda, is itself a function of the composer and the flags, and is called with them.
 */
package me.quanebex.r8

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("UNCHECKED_CAST")
fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
}

/** The value of a composable [content] computed with [composer] (a getter R8 inlined, called by hand). */
@Suppress("UNCHECKED_CAST")
fun <T> runComposableFor(composer: Composer, content: @Composable () -> T): T =
    (content as Function2<Composer, Int, T>).invoke(composer, 0)

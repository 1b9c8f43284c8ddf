/*
 * R8 layer: the names in androidx.compose.runtime that the R8 output uses and Kotlin source can't
 * reach. Source-only typealiases: they emit no class and shadow the runtime's own for resolution.
 *   GapComposer -> Composer (GapComposer is internal; every call dispatches to it at run time)
 *   Stack       -> me.quanebex.r8.androidx.compose.runtime.Stack (statics R8 moved onto Stack)
 *   Composer$Companion -> Composer.Companion (the R8 output reads Composer.Empty on it)
 *   NeverEqualPolicy   -> Any (a private object of the runtime; the R8 output types Composer.Empty,
 *       which it compares remembered values with, under that name)
 */
package androidx.compose.runtime

typealias GapComposer = Composer

typealias Stack = me.quanebex.r8.androidx.compose.runtime.Stack

typealias `Composer$Companion` = Composer.Companion

typealias NeverEqualPolicy = Any

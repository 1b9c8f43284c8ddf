/*
 * R8 layer: androidx.compose.ui companions under their JVM names, as the R8 output reads them.
 */
package androidx.compose.ui

typealias `Alignment$Companion` = Alignment.Companion

typealias `Modifier$Companion` = Modifier.Companion

/** materializeModifier as ChatInputLambda30 calls it on the composer: SetsKt's shim. */
fun androidx.compose.runtime.Composer.materializeModifier(modifier: Modifier): Modifier =
    me.quanebex.r8.kotlin.collections.SetsKt.materializeModifier(this, modifier)

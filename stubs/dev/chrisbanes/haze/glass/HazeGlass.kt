/*
 * Stand-in for haze-glass's public entry (not served by any registry): the glass style and the
 * modifier that draws it behind a composable (a bar, for one) over what a HazeState's sources show,
 * through haze-android's effect node and GlassRuntimeEffect.
 */
package dev.chrisbanes.haze.glass

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeEffectFactory
import dev.chrisbanes.haze.HazeEffectRenderer
import dev.chrisbanes.haze.HazeInput
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeEffect

/**
 * A glass material: [blurRadius] of blur over the backdrop ([depth] of it: 0 leaves it sharp),
 * refracted at the edge ([refraction] scales the bend), tinted with [tint] and cut to [shape].
 */
@Immutable
data class GlassStyle(
    val tint: Color = Color.White.copy(alpha = 0.12f),
    val blurRadius: Dp = 16.dp,
    val depth: Float = 1f,
    val refraction: Float = 1f,
    val shape: CornerBasedShape = GlassDefaults.continuousShape,
    val backgroundColor: Color = Color.Transparent,
    val edgeShadow: Color = GlassDefaults.edgeShadow,
    val edgeSoftness: Float = GlassDefaults.edgeSoftness,
    val surfaceProfile: SurfaceProfile = GlassDefaults.surfaceProfile,
    val chromaticAberrationMode: ChromaticAberrationMode = GlassDefaults.chromaticAberrationMode,
)

/** Makes a glass effect node's renderer. */
object HazeGlass : HazeEffectFactory<GlassStyle> {
    override fun createRenderer(): HazeEffectRenderer<GlassStyle> = GlassRuntimeEffect()
}

/** Draws [style]'s glass behind this composable, over what [state]'s sources show beneath it. */
fun Modifier.hazeGlass(state: HazeState, style: GlassStyle = GlassStyle()): Modifier =
    hazeEffect(factory = HazeGlass, input = HazeInput.Sources(state), style = style, expandLayerBounds = true)

/** A glass program built on first use. */
internal fun <T> lazyGlassProgram(factory: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, factory)

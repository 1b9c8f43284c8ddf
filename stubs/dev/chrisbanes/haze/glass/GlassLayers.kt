/*
 * Stand-in for the retained-layer bookkeeping of haze-glass (not served by any registry) that the
 * runtime-shader renderer keeps between frames: one graphics layer per stage with the context that
 * made it, the group layer for partial alpha, the lazily built interaction programs, and the rim
 * programs that draw straight through a shader brush.
 */
package dev.chrisbanes.haze.glass

import android.graphics.RuntimeShader
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsContext
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.IntSize
import dev.chrisbanes.haze.MutableRuntimeShaderRenderEffect
import dev.chrisbanes.haze.RuntimeShaderUniformProvider

/** The stages whose layers are kept, in slot order (Source is slot 0, Optical 4, Rim 8). */
internal enum class GlassRetainedLayerKind {
    Source,
    BlurHorizontal,
    Blurred,
    DepthMixed,
    Optical,
    RefractionDetail,
    RefractionDetailCoverage,
    RefractionComposite,
    Rim,
    InteractionOptical,
    InteractionDetail,
    InteractionDetailCoverage,
    InteractionComposite,
    InteractionLighting,
}

/** Layers drawn from others go before the layers they draw. */
internal val RetainedGlassReleaseOrder: List<GlassRetainedLayerKind> = GlassRetainedLayerKind.entries.reversed()

/** Partial alpha is applied once to the whole composite, through a group layer. */
internal fun requiresGlassGroupAlpha(alpha: Float): Boolean = alpha < 1f

internal fun releaseLayer(layer: GraphicsLayer?, context: GraphicsContext?) {
    if (layer != null && !layer.isReleased) context?.releaseGraphicsLayer(layer)
}

internal class GlassGroupLayer {
    var layer: GraphicsLayer? = null
    var context: GraphicsContext? = null

    fun release(fallback: GraphicsContext?) {
        releaseLayer(layer, context ?: fallback)
        layer = null
        context = null
    }
}

internal class GlassLayers {
    val retained = arrayOfNulls<GraphicsLayer>(GlassRetainedLayerKind.entries.size)
    val contexts = arrayOfNulls<GraphicsContext>(GlassRetainedLayerKind.entries.size)
    var size: IntSize? = null
    val group = GlassGroupLayer()

    fun has(kind: GlassRetainedLayerKind): Boolean = retained[kind.ordinal]?.isReleased == false

    fun set(kind: GlassRetainedLayerKind, layer: GraphicsLayer) {
        retained[kind.ordinal] = layer
    }

    fun ensure(kind: GlassRetainedLayerKind, context: GraphicsContext) {
        if (has(kind)) return
        retained[kind.ordinal] = context.createGraphicsLayer()
        contexts[kind.ordinal] = context
    }

    fun release(kind: GlassRetainedLayerKind, context: GraphicsContext) {
        releaseLayer(retained[kind.ordinal], contexts[kind.ordinal] ?: context)
        retained[kind.ordinal] = null
        contexts[kind.ordinal] = null
    }
}

/**
 * An interaction program built on first use by [resolver], with the input it was last asked for
 * and recorded with, the render effect made from it and the layer that carries that effect.
 */
internal class GlassReusableRuntimeEffect(val resolver: () -> MutableRuntimeShaderRenderEffect) {
    var shader: MutableRuntimeShaderRenderEffect? = null
    var requestedInput: Any? = null
    var recordedInput: Any? = null
    var effect: RenderEffect? = null
    var recordedLayer: GraphicsLayer? = null
}

internal class GlassReusableRuntimeKey {
    var recordedInput: Any? = null
}

/** Writes uniforms straight into a shader that a brush paints with. */
internal class GlassRimUniformProvider(private val shader: RuntimeShader) : RuntimeShaderUniformProvider {
    override fun setFloatUniform(name: String, x: Float, y: Float) = shader.setFloatUniform(name, x, y)

    override fun setFloatUniform(name: String, x: Float, y: Float, z: Float, w: Float) =
        shader.setFloatUniform(name, x, y, z, w)

    override fun setFloatUniform(value: Float, name: String) = shader.setFloatUniform(name, value)

    override fun setColorUniform(color: Color, name: String) = shader.setColorUniform(name, color.toArgb())
}

/** A rim program that paints directly: its shader and a brush over it. */
internal class GlassRimProgram(val shader: RuntimeShader, val brush: ShaderBrush)

internal class GlassRimBrushProvider(val shader: RuntimeShader, val brush: ShaderBrush) {
    val uniforms = GlassRimUniformProvider(shader)
}

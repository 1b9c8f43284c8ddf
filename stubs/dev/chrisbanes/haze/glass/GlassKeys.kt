/*
 * Stand-in for the value types of haze-glass (not served by any registry) that the glass renderer
 * reads: the corner radii, the blur plan, the keys that each shader stage is built from, the render
 * parameters of one frame and what prepareDraw hands to draw. Each holds the members its callers
 * read; equality is by value, so that an unchanged frame is recognised.
 */
package dev.chrisbanes.haze.glass

import android.graphics.RenderEffect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import dev.chrisbanes.haze.AndroidMutableRuntimeShaderRenderEffect

/** Corner radii in sample pixels, clockwise from the top left, each with its corner smoothing. */
data class CornerRadii(
    val topLeft: Float,
    val topRight: Float,
    val bottomRight: Float,
    val bottomLeft: Float,
    val topLeftSmoothing: Float = 0f,
    val topRightSmoothing: Float = 0f,
    val bottomRightSmoothing: Float = 0f,
    val bottomLeftSmoothing: Float = 0f,
) {
    /** Circular when no corner is smoothed. */
    fun isCircular(): Boolean =
        topLeftSmoothing == 0f && topRightSmoothing == 0f && bottomRightSmoothing == 0f && bottomLeftSmoothing == 0f

    /** How far each smoothed corner reaches along its edges: a continuous curve starts earlier. */
    fun extents(): CornerRadii = copy(
        topLeft = topLeft * (1f + topLeftSmoothing),
        topRight = topRight * (1f + topRightSmoothing),
        bottomRight = bottomRight * (1f + bottomRightSmoothing),
        bottomLeft = bottomLeft * (1f + bottomLeftSmoothing),
    )
}

/** The superellipse exponent of a corner with this smoothing: 2 is a circle, 4 a full squircle. */
fun Float.continuousCornerExponent(): Float = 2f + 2f * coerceIn(0f, 1f)

data class SemanticBlurTap(val offsetPx: Float, val weight: Float)

/** One pass of a separable blur: the centre weight and up to twenty taps on each side. */
data class SemanticBlurKernel(val centerWeight: Float, val taps: List<SemanticBlurTap>)

/** How a blur is made: the platform's own wide blur, or two shader passes of [SemanticBlurKernel]s. */
data class SemanticBlurPlan(
    val usesNativeWideBlur: Boolean,
    val horizontalKernel: SemanticBlurKernel,
    val verticalKernel: SemanticBlurKernel,
    val effectiveRadiusPx: Float,
    val sigmaPx: Float,
)

data class GlassBlurEffectKey(
    val plan: SemanticBlurPlan,
    val tapBounds: Rect?,
    val sourceIsOpaque: Boolean,
)

/** What the fused optics program draws: refraction, tone and tint over the material. */
data class GlassOpticalEffectKey(
    val coordinates: GlassCoordinates,
    val sampleStepPx: Float,
    val edgeSoftnessPx: Float,
    val cornerRadii: CornerRadii,
    val refractionStrength: Float,
    val refractionFoldStrength: Float,
    val ambientResponse: Float,
    val refractionHeightPx: Float,
    val edgeRefractionWidthPx: Float,
    val chromaticAberrationStrength: Float,
    val surfaceProfile: Float,
    val chromaticAberrationMode: Float,
    val contrast: Float,
    val whitePoint: Float,
    val chromaMultiplier: Float,
    val refractionScalePx: Float,
    val contentNormalBlend: Float,
    val fresnelExponent: Float,
    val tint: Color,
    val circularCornerOptics: Boolean,
)

data class GlassRefractionDetailEffectKey(
    val sampleSize: Size,
    val materialOrigin: Offset,
    val materialSize: Size,
    val sampleStepPx: Float,
    val edgeSoftnessPx: Float,
    val cornerRadii: CornerRadii,
    val captureBounds: Rect?,
    val refractionStrength: Float,
    val refractionFoldStrength: Float,
    val refractionHeightPx: Float,
    val edgeRefractionWidthPx: Float,
    val refractionScalePx: Float,
    val surfaceProfile: Float,
    val detailWidthPx: Float,
    val detailIntensity: Float,
    val detailVisibility: Float,
)

/** The rim's highlight: its strength, its width and how much the sides away from the light get. */
data class GlassRimHighlight(val intensity: Float, val widthPx: Float, val sides: Float)

data class GlassRimEffectKey(
    val coordinates: GlassCoordinates,
    val sampleStepPx: Float,
    val edgeSoftnessPx: Float,
    val cornerRadii: CornerRadii,
    val specularIntensity: Float,
    val edgeShadow: Color,
    val specularExponent: Float,
    val lightPosition: Offset,
    val rimHighlight: GlassRimHighlight,
    val edgeOutline: GlassEdgeOutline,
)

/** The parameters of one frame of glass, in sample pixels. */
data class GlassRenderParams(
    val coordinates: GlassCoordinates,
    val depth: Float,
    val backgroundColor: Color,
    val edgeSoftnessPx: Float,
    val cornerRadii: CornerRadii,
    val layerBlurSigmaPx: Float,
    val blurRadiusPx: Float,
    val tint: Color,
    val edgeShadow: Color,
    val contrast: Float,
    val whitePoint: Float,
    val chromaMultiplier: Float,
)

/** Everything prepareDraw resolved for a frame, which the renderer's delegate draws. */
class GlassPreparedRender(
    val params: GlassRenderParams,
    val alpha: Float,
    val cornerShader: GlassCornerShader,
    val interactionTopology: GlassInteractionTopology,
    val interactionUniforms: GlassInteractionUniforms,
    val blurKey: GlassBlurEffectKey?,
    val opticalKey: GlassOpticalEffectKey,
    val refractionDetailKey: GlassRefractionDetailEffectKey?,
    val rimKey: GlassRimEffectKey?,
    val layerBlurFactor: Float,
    val groupCompositeSize: IntSize?,
)

/** The render effects of a frame: the fused optics and the rim, if any. */
class GlassRenderEffects(val optical: RenderEffect, val rim: RenderEffect?)

data class GlassStageAvailability(
    val sourceAvailable: Boolean,
    val blurredAvailable: Boolean,
    val opticalAvailable: Boolean,
    val interactionModelAvailable: Boolean,
    val rimAvailable: Boolean,
)

/** Which stages a frame must record again. */
class GlassStageInvalidation(val source: Boolean, val optical: Boolean, val rim: Boolean)

/**
 * The lighting patch around the pointer, in sample pixels: the patch's [bounds], the part it may
 * draw into ([compositeBounds]), its rebased coordinates and uniforms.
 */
class GlassInteractionPatch(
    val bounds: IntRect,
    val compositeBounds: IntRect,
    val coordinates: GlassCoordinates,
    val uniforms: GlassInteractionUniforms,
)

/** Whether a frame may use the runtime-shader renderer, or must use the fallback. */
sealed interface GlassRenderBudgetDecision {
    object Runtime : GlassRenderBudgetDecision

    object Fallback : GlassRenderBudgetDecision
}

/** Whether the source can be drawn this frame, and the snapshot it was taken with. */
class GlassRuntimeSourceState(
    val hasDrawableSource: Boolean,
    val snapshot: GlassRuntimeSourceSnapshot?,
)

enum class GlassSystemAppearance { Light, Dark }

/** A response value that an interaction animates; [identity] is its value at rest. */
data class OwnedGlassResponseValue(@JvmField val identity: Float)

/** A separable blur's two shader passes, and whether they clamp to the blur key's tap bounds. */
class AndroidGlassBlurRenderEffectShaders(
    val tapBounds: Boolean,
    val horizontal: AndroidMutableRuntimeShaderRenderEffect,
    val vertical: AndroidMutableRuntimeShaderRenderEffect,
)

/** A glass style resolved against the node's size and density, in pixels. */
data class ResolvedGlassStyle(val params: GlassRenderParams, val cornerShader: GlassCornerShader)

/** A size that a layer can be recorded at: at least a pixel each way. */
val Size.isDrawable: Boolean get() = width >= 1f && height >= 1f && width.isFinite() && height.isFinite()

/** The packed Offset that a Java value type holds, read as an Offset's coordinates. */
internal inline val Long.x: Float get() = Offset(this).x

internal inline val Long.y: Float get() = Offset(this).y

internal operator fun Long.minus(other: Offset): Long = (Offset(this) - other).packedValue

internal val Offset.isFinite: Boolean get() = x.isFinite() && y.isFinite()

/*
 * Stand-in for haze-glass's GlassRuntimeEffect (not served by any registry): the renderer that a
 * glass effect node draws through. Each frame it resolves the node's GlassStyle into the render
 * parameters and stage keys (GlassPreparedRender) in sample pixels, then hands drawing to its
 * delegate: the runtime-shader renderer where the platform has runtime shaders (API 33), the
 * fallback renderer elsewhere, and the fallback for good once a runtime shader can't be built.
 */
package dev.chrisbanes.haze.glass

import android.os.Build
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import dev.chrisbanes.haze.HazeEffectDrawScope
import dev.chrisbanes.haze.HazeEffectDrawScopeImpl
import dev.chrisbanes.haze.HazeEffectLifecycleScope
import dev.chrisbanes.haze.HazeEffectLifecycleScopeImpl
import dev.chrisbanes.haze.HazeEffectRenderer
import dev.chrisbanes.haze.HazeEffectRendererDrawHooks
import dev.chrisbanes.haze.HazeEffectRendererLifecycle
import dev.chrisbanes.haze.HazeEffectRendererRetainedOutput
import dev.chrisbanes.haze.HazeEffectRuntimeDrawScope
import dev.chrisbanes.haze.HazeSampling
import dev.chrisbanes.haze.RuntimeShaderRenderEffectException
import dev.chrisbanes.haze.TrimMemoryLevel
import kotlin.math.ceil
import kotlin.math.min

internal class GlassRuntimeEffect :
    HazeEffectRenderer<GlassStyle>,
    HazeEffectRendererDrawHooks<GlassStyle>,
    HazeEffectRendererLifecycle<GlassStyle>,
    HazeEffectRendererRetainedOutput {

    typealias Delegate = GlassRuntimeEffectDelegate

    var delegate: Delegate =
        if (Build.VERSION.SDK_INT >= 33) RuntimeShaderGlassDelegate(this) else FallbackGlassDelegate(this)
        private set

    var isAttached = false
        private set
    var attachedContext: HazeEffectLifecycleScopeImpl? = null
        private set

    /** Counts attaches, so that work queued for an earlier attach can tell it is stale. */
    var geometryObserverGeneration = 0
        private set

    var preparedRender: GlassPreparedRender? = null
        private set
    var preparedRenderBudget: GlassRenderBudgetDecision = GlassRenderBudgetDecision.Fallback
        private set

    fun nodeClipOutsetPx(): Float = 0f

    override fun shouldClipToNodeBounds(): Boolean = true

    override fun shouldDrawContentBehind(): Boolean = delegate.drawsContentBehind

    override fun attach(scope: HazeEffectLifecycleScope) {
        attachedContext = scope as HazeEffectLifecycleScopeImpl
        isAttached = true
        geometryObserverGeneration++
    }

    override fun update(scope: HazeEffectLifecycleScope, style: GlassStyle, sampling: HazeSampling) {
        scope.invalidateDraw()
    }

    override fun detach() {
        delegate.detach()
        isAttached = false
        attachedContext = null
    }

    override fun dispose() {
        delegate.release()
    }

    override fun onTrimMemory(level: TrimMemoryLevel) {
        attachedContext?.let { delegate.onTrimMemory(it, level) }
    }

    override fun canDrawRetainedOutput(): Boolean = delegate.canDrawRetainedOutput()

    override fun clearRetainedOutput() = delegate.clearRetainedOutput()

    override fun shouldPrepareDraw(style: GlassStyle): Boolean = true

    override fun HazeEffectRuntimeDrawScope.prepareDraw(style: GlassStyle) {
        val impl = this as HazeEffectDrawScopeImpl
        preparedRender = prepare(this, style)
        fallingBack {
            preparedRenderBudget =
                if (delegate.usesRuntimeShader) GlassRenderBudgetDecision.Runtime else GlassRenderBudgetDecision.Fallback
            delegate.prepareDraw(impl, impl)
        }
    }

    override fun HazeEffectDrawScope.draw(style: GlassStyle) {
        val impl = this as HazeEffectDrawScopeImpl
        fallingBack { delegate.draw(impl, impl) }
    }

    override fun HazeEffectRuntimeDrawScope.drawForeground(style: GlassStyle) {
        val impl = this as HazeEffectDrawScopeImpl
        fallingBack { delegate.drawForeground(impl, impl) }
    }

    /** Runs [block]; where the runtime shaders can't be built, swaps in the fallback and runs it again. */
    private inline fun fallingBack(block: () -> Unit) {
        try {
            block()
        } catch (e: RuntimeShaderRenderEffectException) {
            if (delegate !is RuntimeShaderGlassDelegate) throw e
            delegate.release()
            delegate = FallbackGlassDelegate(this)
            preparedRenderBudget = GlassRenderBudgetDecision.Fallback
            block()
        }
    }

    /** The frame's render: [style] resolved at the node's size and density, at full sample scale. */
    private fun prepare(scope: HazeEffectRuntimeDrawScope, style: GlassStyle): GlassPreparedRender {
        val resolved = resolve(scope, style)
        val params = resolved.params
        val coordinates = params.coordinates
        val density = scope.density
        val plan = SemanticBlurPlan(
            usesNativeWideBlur = params.blurRadiusPx > 0f,
            horizontalKernel = SemanticBlurKernel(1f, emptyList()),
            verticalKernel = SemanticBlurKernel(1f, emptyList()),
            effectiveRadiusPx = params.blurRadiusPx,
            sigmaPx = params.layerBlurSigmaPx,
        )
        val blurKey = GlassBlurEffectKey(plan, null, params.backgroundColor.alpha >= 1f).takeIf { params.blurRadiusPx > 0f }
        val opticalKey = GlassOpticalEffectKey(
            coordinates = coordinates,
            sampleStepPx = 1f,
            edgeSoftnessPx = params.edgeSoftnessPx,
            cornerRadii = params.cornerRadii,
            refractionStrength = style.refraction,
            refractionFoldStrength = 0.15f,
            ambientResponse = 0.08f,
            refractionHeightPx = 8f * density * coordinates.scaleFactor,
            edgeRefractionWidthPx = min(16f * density * coordinates.scaleFactor, coordinates.materialSize.minDimension / 2f),
            chromaticAberrationStrength = 0.08f,
            surfaceProfile = style.surfaceProfile.ordinal.toFloat(),
            chromaticAberrationMode = style.chromaticAberrationMode.ordinal.toFloat(),
            contrast = params.contrast,
            whitePoint = params.whitePoint,
            chromaMultiplier = params.chromaMultiplier,
            refractionScalePx = 1f,
            contentNormalBlend = 0f,
            fresnelExponent = 3f,
            tint = params.tint,
            circularCornerOptics = false,
        )
        return GlassPreparedRender(
            params = params,
            alpha = 1f,
            cornerShader = resolved.cornerShader,
            interactionTopology = GlassInteractionTopology(false, false, 1f, 1f),
            interactionUniforms = GlassInteractionUniforms(0f, 0f, 1f, 0f, Offset.Zero.packedValue),
            blurKey = blurKey,
            opticalKey = opticalKey,
            refractionDetailKey = null,
            rimKey = rimEffectKey(params),
            layerBlurFactor = resolveLayerBlurFactor(params, blurKey?.plan, false),
            groupCompositeSize = null,
        )
    }

    /** [style] in sample pixels, at the node's size and density. */
    private fun resolve(scope: HazeEffectRuntimeDrawScope, style: GlassStyle): ResolvedGlassStyle {
        val scale = 1f
        val layerSize = scope.layerSize
        val coordinates = GlassCoordinates(
            sampleSize = Size(ceil(layerSize.width * scale), ceil(layerSize.height * scale)),
            materialOrigin = scope.layerOffset * scale,
            materialSize = scope.modifierSize * scale,
            scaleFactor = scale,
        )
        val blurRadiusPx = with(scope as Density) { style.blurRadius.toPx() } * scale
        val params = GlassRenderParams(
            coordinates = coordinates,
            depth = style.depth,
            backgroundColor = style.backgroundColor,
            edgeSoftnessPx = style.edgeSoftness * scope.density * scale,
            cornerRadii = cornerRadii(style, scope.modifierSize, scope, scope.layoutDirection, scale),
            // The inverse of the radius a sigma stands for (radius = (sigma - 0.5) / 0.57735).
            layerBlurSigmaPx = blurRadiusPx * 0.57735f + 0.5f,
            blurRadiusPx = blurRadiusPx,
            tint = style.tint,
            edgeShadow = style.edgeShadow,
            contrast = 1f,
            whitePoint = 1f,
            chromaMultiplier = 1.2f,
        )
        val shape = style.shape
        val cornerShader =
            if (shape is ContinuousRoundedCornerShape && shape.smoothing > 0f) GlassCornerShader.Continuous else GlassCornerShader.Circular
        return ResolvedGlassStyle(params, cornerShader)
    }

    private fun cornerRadii(style: GlassStyle, size: Size, density: Density, direction: LayoutDirection, scale: Float): CornerRadii {
        val shape = style.shape
        val smoothing = (shape as? ContinuousRoundedCornerShape)?.smoothing ?: 0f
        val start = shape.topStart.toPx(size, density) * scale
        val end = shape.topEnd.toPx(size, density) * scale
        val bottomStart = shape.bottomStart.toPx(size, density) * scale
        val bottomEnd = shape.bottomEnd.toPx(size, density) * scale
        val ltr = direction == LayoutDirection.Ltr
        return CornerRadii(
            topLeft = if (ltr) start else end,
            topRight = if (ltr) end else start,
            bottomRight = if (ltr) bottomEnd else bottomStart,
            bottomLeft = if (ltr) bottomStart else bottomEnd,
            topLeftSmoothing = smoothing,
            topRightSmoothing = smoothing,
            bottomRightSmoothing = smoothing,
            bottomLeftSmoothing = smoothing,
        )
    }
}

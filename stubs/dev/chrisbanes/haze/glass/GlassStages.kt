/*
 * Stand-in for the stage helpers of haze-glass (not served by any registry) that the runtime-shader
 * renderer calls between its own steps: the forms in which R8 left the uniform setters, the fused
 * and depth-input effects, the keys that decide what is recorded again, the geometry of the capture
 * and of the lighting patch, and the rim drawn straight through a brush.
 */
package dev.chrisbanes.haze.glass

import android.graphics.RenderEffect
import android.os.Build
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.unit.IntSize
import dev.chrisbanes.haze.HazeEffectDrawScopeImpl
import dev.chrisbanes.haze.MutableRuntimeShaderRenderEffect
import dev.chrisbanes.haze.RuntimeShaderUniformProvider
import dev.chrisbanes.haze.createBlendRenderEffect
import dev.chrisbanes.haze.createMutableRuntimeShaderRenderEffect
import dev.chrisbanes.haze.createOffsetRenderEffect
import kotlin.math.ceil

internal fun setRimUniforms(
    provider: RuntimeShaderUniformProvider,
    key: GlassRimEffectKey,
    shaderBuilder: GlassShaders,
    outline: Boolean,
) = provider.setRimUniforms(key, shaderBuilder, outline)

/** One pass of the separable blur over [sampleSize], horizontal or vertical. */
internal fun setGlassBlurUniforms(
    provider: RuntimeShaderUniformProvider,
    key: GlassBlurEffectKey,
    plan: SemanticBlurPlan,
    sampleSize: Size,
    horizontal: Boolean,
) = provider.setGlassBlurUniforms(
    key,
    if (horizontal) plan.horizontalKernel else plan.verticalKernel,
    sampleSize.width,
    sampleSize.height,
)

/** The blur pass with the sample size given as its two floats. */
internal fun setGlassBlurUniforms(
    builder: RuntimeShaderUniformProvider,
    key: GlassBlurEffectKey,
    kernel: SemanticBlurKernel,
    scaleX: Float,
    scaleY: Float,
) = builder.setGlassBlurUniforms(key, kernel, scaleX, scaleY)

/** The fused program's uniforms: the optics, and the pointer's when interaction bends them. */
internal fun setGlassFusedUniforms(
    provider: RuntimeShaderUniformProvider,
    key: GlassFusedEffectKey,
    inputKey: GlassDepthInputKey,
    shaderBuilder: GlassShaders,
) {
    provider.setOpticalUniforms(key.optical, shaderBuilder)
    setInteractionOpticsUniforms(provider, key.interaction.takeIf { inputKey.interactionOptics })
}

internal fun setRefractionDetailUniforms(
    provider: RuntimeShaderUniformProvider,
    detailKey: GlassRefractionDetailEffectKey,
    key: GlassFusedEffectKey,
    inputKey: GlassDepthInputKey,
    shaderBuilder: GlassShaders,
) {
    provider.setRefractionDetailUniforms(detailKey, shaderBuilder)
    setInteractionOpticsUniforms(provider, key.interaction.takeIf { inputKey.interactionOptics })
}

private fun setInteractionOpticsUniforms(provider: RuntimeShaderUniformProvider, uniforms: GlassInteractionUniforms?) {
    if (uniforms == null) return
    provider.setInteractionPositionUniforms(uniforms)
    provider.setFloatUniform(uniforms.refractionMultiplier, "interactionRefraction")
    provider.setFloatUniform(uniforms.whitePointDelta, "interactionWhitePoint")
}

internal fun setInteractionLightingUniforms(
    provider: RuntimeShaderUniformProvider,
    key: GlassInteractionLightingKey,
    uniforms: GlassInteractionUniforms,
    shaderBuilder: GlassShaders,
) {
    val coordinates = key.coordinates
    setCommonUniforms(
        provider,
        coordinates.sampleSize,
        coordinates.materialOrigin,
        coordinates.materialSize,
        1f,
        key.edgeSoftnessPx,
        key.cornerRadii,
        !key.cornerRadii.isCircular(),
    )
    provider.setInteractionPositionUniforms(uniforms)
    provider.setFloatUniform(uniforms.lightingIntensity, "lightingIntensity")
}

/** The fused program of [key]'s variant, reading [depthInput] as its content. */
internal fun createGlassFusedRenderEffect(depthInput: RenderEffect?, key: GlassDepthInputKey): MutableRuntimeShaderRenderEffect {
    val program = when {
        key.interactionOptics && key.sharpDetail -> GLASS_INTERACTION_OPTICS_FUSED_EFFECT
        key.interactionOptics -> GLASS_INTERACTION_OPTICS_NO_DETAIL_FUSED_EFFECT
        key.sharpDetail -> GLASS_FUSED_EFFECT
        else -> GLASS_NO_DETAIL_FUSED_EFFECT
    }
    return createMutableRuntimeShaderRenderEffect(
        program.get(key.cornerShader, key.coverageOutset, key.circularOptics),
        arrayOf("content"),
        arrayOf(depthInput),
    )
}

/** [blur] over the backdrop at [depth]: at 1 the blur alone, below it the sharp backdrop shows through. */
internal fun createGlassDepthInputRenderEffect(backdrop: RenderEffect?, blur: RenderEffect, depth: Float): RenderEffect {
    if (depth >= 1f) return blur
    val faded = RenderEffect.createColorFilterEffect(
        android.graphics.ColorMatrixColorFilter(
            floatArrayOf(1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, depth, 0f),
        ),
        blur,
    )
    return createBlendRenderEffect(BlendMode.SrcOver, backdrop ?: createOffsetRenderEffect(0f, 0f), faded)
}

/** [previous] while nothing in it changed, so that equal inputs stay the same object. */
internal fun resolveGlassStageInputs(
    previous: GlassStageInputs?,
    blur: GlassBlurEffectKey?,
    depth: Float,
    optical: GlassOpticalEffectKey,
    opticalInteraction: GlassInteractionUniforms?,
    detail: GlassRefractionDetailEffectKey?,
    rim: GlassRimEffectKey?,
): GlassStageInputs {
    val inputs = GlassStageInputs(blur, depth, optical, detail, rim, opticalInteraction)
    return if (inputs == previous) previous else inputs
}

internal fun resolveGlassInteractionLightingKey(
    previous: GlassInteractionLightingKey?,
    coordinates: GlassCoordinates,
    edgeSoftnessPx: Float,
    cornerRadii: CornerRadii,
): GlassInteractionLightingKey {
    val key = GlassInteractionLightingKey(coordinates, edgeSoftnessPx, cornerRadii)
    return if (key == previous) previous else key
}

/** Whether the source can be drawn, and (when it can) the snapshot it is drawn from. */
internal fun resolveGlassRuntimeSourceState(
    source: HazeEffectDrawScopeImpl,
    captureScale: Float,
    backgroundColor: Color,
    previous: GlassRuntimeSourceSnapshot?,
    alignedCoordinates: GlassCoordinates?,
): GlassRuntimeSourceState {
    val inputSnapshot = source.inputSnapshot
    if (!source.hasDrawableInput || inputSnapshot == null) return GlassRuntimeSourceState(false, null)
    val snapshot = GlassRuntimeSourceSnapshot(
        captureScale,
        source.layerSize,
        source.layerOffset,
        inputSnapshot,
        backgroundColor,
        alignedCoordinates,
    )
    return if (snapshot == previous) previous.state else snapshot.state
}

/**
 * The source invalidates the optics; a stage whose inputs changed, or whose layer is gone,
 * records again. The rim depends on the shape alone.
 */
internal fun calculateRequiredStageInvalidation(
    previousInputs: GlassStageInputs?,
    currentInputs: GlassStageInputs,
    sourceChanged: Boolean,
    availability: GlassStageAvailability,
): GlassStageInvalidation = GlassStageInvalidation(
    source = sourceChanged || !availability.sourceAvailable,
    optical = sourceChanged || previousInputs == null || !previousInputs.hasSameBaseAs(currentInputs) ||
        !availability.opticalAvailable,
    rim = previousInputs == null || previousInputs.rim != currentInputs.rim || !availability.rimAvailable,
)

/** The patch that the pointer's light covers: twice its radius at the largest scale, in whole pixels. */
internal fun calculateGlassInteractionPatchSize(
    params: GlassRenderParams,
    relativeRadius: Float,
    topology: GlassInteractionTopology,
): IntSize {
    val sampleSize = params.coordinates.sampleSize
    val radius = relativeRadius * params.coordinates.materialSize.minDimension * maxOf(topology.maxScale, 1f)
    val side = ceil(2f * radius).toInt() + 1
    return IntSize(side.coerceIn(1, maxOf(sampleSize.width.toInt(), 1)), side.coerceIn(1, maxOf(sampleSize.height.toInt(), 1)))
}

/** The capture's cell in sample pixels: its capture bounds, or the whole sample. */
internal fun captureCellBounds(coordinates: GlassCoordinates): Rect =
    coordinates.captureBounds ?: Rect(Offset.Zero, coordinates.sampleSize)

@JvmName("captureCellBoundsOf")
internal fun GlassCoordinates.captureCellBounds(): Rect = captureCellBounds(this)

/** Where the sample's origin lands on the node: the material's origin, scaled back. */
internal fun GlassCoordinates.presentationOffset(): Offset =
    Offset(-materialOrigin.x / captureScale.scaleX, -materialOrigin.y / captureScale.scaleY)

/** The edges of the three columns (or rows) around a cell: 0, its start, its end, the sample's end. */
internal fun recordPixelAlignedSourceBound(first: Float, second: Float, third: Float, index: Int): Float =
    when (index) {
        0 -> 0f
        1 -> first
        2 -> second
        else -> third
    }

/** Draws [source]'s input at [offset], scaled by the packed capture scale [scale]. */
internal fun recordPixelAlignedSourceDrawInputAt(scope: DrawScope, scale: Long, source: HazeEffectDrawScopeImpl, offset: Offset) {
    val captureScale = ScaleFactor(scale)
    scope.translate(offset.x, offset.y) {
        scope.scale(captureScale.scaleX, captureScale.scaleY, Offset.Zero) { source.drawInput(scope) }
    }
}

/** The rim of a frame whose render carries none of its own, from its parameters. */
internal fun rimEffectKey(params: GlassRenderParams): GlassRimEffectKey = GlassRimEffectKey(
    coordinates = params.coordinates,
    sampleStepPx = 1f,
    edgeSoftnessPx = params.edgeSoftnessPx,
    cornerRadii = params.cornerRadii,
    specularIntensity = 0.6f,
    edgeShadow = params.edgeShadow,
    specularExponent = 2f,
    lightPosition = Offset(params.coordinates.materialSize.width * 0.25f, -params.coordinates.materialSize.height),
    rimHighlight = GlassRimHighlight(intensity = 1f, widthPx = 1.5f * params.coordinates.scaleFactor, sides = 0.4f),
    edgeOutline = GlassEdgeOutline(params.coordinates.scaleFactor, 0.5f, Color.White.copy(alpha = 0.25f).value.toLong()),
)

/**
 * Paints the rim of [key] through [provider]'s brush where the canvas runs shaders (a hardware
 * canvas) and says so; elsewhere fills the layer for the rim's render effect to shape.
 */
internal fun DrawScope.drawGlassRim(hardwareAccelerated: Boolean, provider: GlassRimBrushProvider?, key: GlassRimEffectKey): Boolean {
    if (hardwareAccelerated && provider != null) {
        setRimUniforms(provider.uniforms, key, GlassShaders(), true)
        drawRect(provider.brush)
        return true
    }
    drawRect(Color.White)
    return false
}

/**
 * The direct-draw programs (GlassDirectDrawPrograms), three a corner shader: the rim, then the rim
 * with its outline at least a pixel wide (twice). None where the platform lacks runtime shaders.
 */
internal fun directDrawProgram(index: Int): GlassRimProgram? {
    if (Build.VERSION.SDK_INT < 33) return null
    val cornerShader = GlassCornerShader.entries[index / 3]
    val shader = android.graphics.RuntimeShader(GlassShaders.rimSource(cornerShader, outline = index % 3 != 0, direct = true))
    return GlassRimProgram(shader, ShaderBrush(shader))
}

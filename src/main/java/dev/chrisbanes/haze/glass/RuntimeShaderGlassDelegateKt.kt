/*
 * Defines the shared glass shader programs and the Kotlin code that feeds them. Constant
 * GlassProgram values are built through GlassShaders. A separable blur pass is generated as shader
 * source and compiled lazily into a per-effect cache. One helper decides whether the layer blur
 * may be downscaled, and a set of setters push uniform values onto a RuntimeShaderUniformProvider.
 * The uniform names written by the setters must match the names declared in the generated source,
 * such as the twenty offset/weight pairs of the blur pass. The usual order is to pick or build a
 * program, create its render effect, then set its uniforms from a key or from render params.
 */
package dev.chrisbanes.haze.glass

import android.graphics.RenderEffect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize
import dev.chrisbanes.haze.AndroidMutableRuntimeShaderRenderEffect
import dev.chrisbanes.haze.PlatformRuntimeEffect
import dev.chrisbanes.haze.RuntimeShaderUniformProvider
import dev.chrisbanes.haze.createMutableRuntimeShaderRenderEffect
import kotlin.math.ceil

/**
 * Blur programs for the two kernel modes. Each keeps an effects array that
 * createGlassBlurRenderEffectWithInput fills lazily, indexed by sample clamping and direction.
 */
val GLASS_BLUR_EFFECT = GlassBlurEffect(progressive = false)
val GLASS_PROGRESSIVE_BLUR_EFFECT = GlassBlurEffect(progressive = true)

/**
 * Fused programs built by fusedProgram. Omitted arguments take its defaults: interactionOptics
 * false, refractionDetail true, silhouetteMembers false.
 */
val GLASS_INTERACTION_OPTICS_FUSED_EFFECT = fusedProgram(interactionOptics = true)

val GLASS_FUSED_EFFECT = fusedProgram()

val GLASS_INTERACTION_OPTICS_NO_DETAIL_FUSED_EFFECT =
    fusedProgram(interactionOptics = true, refractionDetail = false)

val GLASS_NO_DETAIL_FUSED_EFFECT = fusedProgram(refractionDetail = false)

/**
 * A null first argument means there is no circular-optics variant, only the corner-shader one. In
 * fusedProgram's argument order, the flags here are interactionOptics true, refractionDetail true,
 * silhouetteMembers false.
 */
val GLASS_INTERACTION_OPTICAL_EFFECT = GlassProgram(
    null,
    { cornerShader, light ->
        GlassShaders.buildFused(
            true,
            true,
            false,
            cornerShader.isContinuous(),
            light,
            cornerShader.isOverlapping(),
        )
    },
)

/**
 * In fusedProgram's argument order, the flags here are interactionOptics false, refractionDetail
 * false, silhouetteMembers true. The first variant fixes continuity and overlap to false and,
 * unlike fusedProgram's, is not passed through withCircularOptics.
 */
val GLASS_REFRACTION_DETAIL_EFFECT = GlassProgram(
    { _, light ->
        GlassShaders.buildFused(false, false, true, false, light, false)
    },
    { cornerShader, light ->
        GlassShaders.buildFused(
            false,
            false,
            true,
            cornerShader.isContinuous(),
            light,
            cornerShader.isOverlapping(),
        )
    },
)

/**
 * Same as the effect above but with silhouetteMembers false, and with no circular-optics variant.
 */
val GLASS_REFRACTION_DETAIL_COVERAGE_EFFECT = GlassProgram(
    null,
    { cornerShader, light ->
        GlassShaders.buildFused(
            false,
            false,
            false,
            cornerShader.isContinuous(),
            light,
            cornerShader.isOverlapping(),
        )
    },
)

/**
 * Same as GLASS_REFRACTION_DETAIL_EFFECT except that interactionOptics is true.
 */
val GLASS_INTERACTION_REFRACTION_DETAIL_EFFECT = GlassProgram(
    { _, light ->
        GlassShaders.buildFused(true, false, true, false, light, false)
    },
    { cornerShader, light ->
        GlassShaders.buildFused(
            true,
            false,
            true,
            cornerShader.isContinuous(),
            light,
            cornerShader.isOverlapping(),
        )
    },
)

/**
 * Same as GLASS_REFRACTION_DETAIL_COVERAGE_EFFECT except that interactionOptics is true. It has a
 * corner-shader variant only.
 */
val GLASS_INTERACTION_REFRACTION_DETAIL_COVERAGE_EFFECT = GlassProgram(
    null,
    { cornerShader, light ->
        GlassShaders.buildFused(
            true,
            false,
            false,
            cornerShader.isContinuous(),
            light,
            cornerShader.isOverlapping(),
        )
    },
)

/**
 * Corner-shader variant only; the second lambda argument is ignored.
 */
val GLASS_INTERACTION_LIGHTING_EFFECT = GlassProgram(
    null,
    { cornerShader, _ -> GlassShaders.buildGlassInteractionLightingProgram(cornerShader) },
)

/**
 * The second lambda argument is forwarded to buildRimProgram as its outline value.
 */
val GLASS_RIM_EFFECT = GlassProgram(
    null,
    { cornerShader, outline -> GlassShaders.buildRimProgram(cornerShader, outline) },
)

/**
 * Builds a fused glass program. The first lambda produces the circular-optics variant, the
 * second the variant for the given corner shader.
 */
fun fusedProgram(
    interactionOptics: Boolean = false,
    refractionDetail: Boolean = true,
    silhouetteMembers: Boolean = false,
): GlassProgram = GlassProgram(
    { circularOptics, light ->
        GlassShaders.withCircularOptics(
            GlassShaders.buildFused(interactionOptics, refractionDetail, silhouetteMembers, false, light, false),
            silhouetteMembers,
            circularOptics,
            if (silhouetteMembers) {
                // The base source is built with continuity and overlap off. With silhouette
                // members, the pair given to withCircularOptics relates the memberDistances and
                // silhouetteMemberDistances forms of the member-distance statement.
                listOf(
                    Pair(
                        "memberDistancesAtCoord = memberDistances(localCoord);",
                        "memberDistancesAtCoord = silhouetteMemberDistances(localCoord);",
                    ),
                )
            } else {
                // Without silhouette members, the pair relates the circular sdRoundedRect form of
                // the output distance to the silhouetteSd form, which uses per-corner exponents.
                listOf(
                    Pair(
                        "float outputSd = sdRoundedRect(localCoord, materialSize, circularCornerRadii);",
                        "float outputSd = silhouetteSd(localCoord, materialSize, cornerRadii, cornerExponents);",
                    ),
                )
            },
        )
    },
    { cornerShader, light ->
        GlassShaders.buildFused(
            interactionOptics,
            refractionDetail,
            silhouetteMembers,
            cornerShader.isContinuous(),
            light,
            cornerShader.isOverlapping(),
        )
    },
)

/**
 * Creates a separable blur pass with a single `content` input. The compiled program is cached
 * per blur effect for each combination of direction and sample clamping.
 */
fun createGlassBlurRenderEffectWithInput(
    horizontal: Boolean,
    progressive: Boolean,
    clampToMaterial: Boolean,
): AndroidMutableRuntimeShaderRenderEffect {
    // Non-progressive calls use GLASS_BLUR_EFFECT, whose generated program declares no mask
    // uniforms.
    val baseEffect = if (progressive) GLASS_PROGRESSIVE_BLUR_EFFECT else GLASS_BLUR_EFFECT
    val effects = baseEffect.effects
    // The slot index packs two flags: clamping adds 2 and horizontal adds 1. So vertical unclamped
    // is 0, horizontal unclamped 1, vertical clamped 2 and horizontal clamped 3.
    val index = (if (clampToMaterial) 2 else 0) + (if (horizontal) 1 else 0)
    var effect = effects[index]
    // Only the first request for a slot generates and compiles source. The result is stored back
    // into the same slot below, so later calls reuse it.
    if (effect == null) {
        // Masking follows the effect's own progressive flag, which matches the choice of effect
        // made above.
        val masked = baseEffect.progressive
        // Emits twenty guarded blocks, each sampling content at coord minus and plus the tap
        // offset along one axis. A tap with weight 0 costs no samples, so a pixel needs 1 + 2 ×
        // (number of positive weights) evaluations, at most 41.
        val taps = buildString {
            for (i in 0 until 20) {
                val direction = if (horizontal) {
                    "vec2(offset$i * blurScale, 0.0)"
                } else {
                    "vec2(0.0, offset$i * blurScale)"
                }
                appendLine("if (weight$i > 0.0) {")
                appendLine("  vec2 direction$i = $direction;")
                appendLine("  result += weight$i * content.eval(clampSample(coord - direction$i));")
                append("  result += weight$i * content.eval(clampSample(coord + direction$i));")
                append("\n}\n")
            }
        }
        // Declares offset0..offset19 and weight0..weight19, the same names that
        // setGlassBlurUniforms writes.
        val tapUniforms = buildString {
            for (i in 0 until 20) {
                appendLine("uniform float offset$i;")
                appendLine("uniform float weight$i;")
            }
        }
        // Mask uniforms are declared only in the progressive program, so they may only be set on
        // it.
        val maskUniform = if (masked) "uniform shader mask;" else ""
        val maskScaleUniform = if (masked) "uniform float maskCoordinateScale;" else ""
        // The leading newline and indentation put this declaration on its own line, because it is
        // spliced onto the end of the sourceIsOpaque line.
        val materialSizeUniform = if (clampToMaterial) "\n      uniform float2 materialSize;" else ""
        val sampleClamp = if (clampToMaterial) GlassShaders.SampleClamp.Material else GlassShaders.SampleClamp.Sample
        // Sample clamping keeps each sample at least half a pixel inside the sample area. Material
        // clamping also intersects that range with the material rectangle, and the outer max keeps
        // the upper bound from dropping below the lower one when the two do not overlap.
        val clampExpression = when (sampleClamp) {
            GlassShaders.SampleClamp.Sample -> "clamp(coord, vec2(0.5), sampleSize - vec2(0.5))"
            GlassShaders.SampleClamp.Material ->
                "clamp(coord, max(vec2(0.5), materialOrigin + vec2(0.5)), max(max(vec2(0.5), materialOrigin + vec2(0.5)), min(sampleSize - vec2(0.5), materialOrigin + materialSize - vec2(0.5))))"
            else ->
                "clamp(coord, captureBounds.xy + vec2(0.5), max(captureBounds.xy + vec2(0.5), captureBounds.zw - vec2(0.5)))"
        }
        // Progressive blur scales every tap offset by the mask's alpha. The alpha is read at the
        // material-local position, floored at zero and multiplied by maskCoordinateScale, so an
        // alpha of 0.5 halves the spread. Unmasked programs use a constant 1.0.
        val blurScale = if (masked) {
            "clamp(mask.eval(max(coord - materialOrigin, vec2(0.0)) * maskCoordinateScale).a, 0.0, 1.0)"
        } else {
            "1.0"
        }
        // Where the mask is effectively zero, the pixel returns its clamped centre sample
        // unblurred and skips every tap.
        val earlyReturn = if (masked) {
            "if (blurScale <= 0.0001) { return content.eval(clampSample(coord)); }"
        } else {
            ""
        }
        // The final line returns transparent black whenever the accumulated alpha is zero or
        // negative.
        val source = """
      uniform shader content;
      $maskUniform
      uniform float2 sampleSize;
      uniform float2 materialOrigin;
      $maskScaleUniform
      uniform float centerWeight;
      uniform float sourceIsOpaque;$materialSizeUniform
      $tapUniforms

      vec2 clampSample(vec2 coord) {
        return $clampExpression;
      }

      vec4 main(vec2 coord) {
        float blurScale = $blurScale;
        $earlyReturn
        vec4 result = content.eval(clampSample(coord)) * centerWeight;
        $taps
        // Runtime image filters can crop the child to the requested output, even with padded
        // captures. For an opaque source, lost alpha identifies unavailable taps. Normalize
        // the surviving samples rather than introducing a dark band that refraction pulls inwards.
        // This is a truncated-kernel boundary rule; it does not reconstruct missing colours.
        if (sourceIsOpaque > 0.5 && result.a > 0.0001) {
          return vec4(result.rgb / result.a, 1.0);
        }
        return result.a > 0.0 ? result : vec4(0.0);
      }
    """
        // Compiled once per slot; every render effect created afterwards shares this program.
        effect = PlatformRuntimeEffect(source)
        effects[index] = effect
    }
    // Each call returns a new mutable effect around the cached program, with its single content
    // input initially null.
    return createMutableRuntimeShaderRenderEffect(
        effect,
        arrayOf("content"),
        arrayOf<RenderEffect?>(null),
    )
}

/**
 * Divides both dimensions by [factor], rounding up and keeping each at least 1.
 */
fun IntSize.reducedForLayerBlur(factor: Float): IntSize {
    // Expects a positive factor. For example, 101 × 50 with factor 2 gives ceil(50.5) = 51 by 25,
    // and a 1 × 1 size with factor 4 rounds 0.25 up to 1.
    val reducedWidth = ceil(width / factor).toInt().coerceAtLeast(1)
    val reducedHeight = ceil(height / factor).toInt().coerceAtLeast(1)
    return IntSize(reducedWidth, reducedHeight)
}

/**
 * Returns the factor by which the layer blur may be downscaled, or 0 when it should not be.
 */
fun resolveLayerBlurFactor(
    params: GlassRenderParams,
    plan: SemanticBlurPlan?,
    disabled: Boolean,
): Float {
    // Zero is returned for a missing plan, a non-positive layer sigma, the disabled flag, or depth
    // of 0.0001 or less.
    if (plan == null) return 0f
    val layerBlurSigmaPx = params.layerBlurSigmaPx
    if (layerBlurSigmaPx <= 0f || disabled || params.depth <= 0.0001f) return 0f
    // A plan with neither a native wide blur nor any taps produces no blur, so there is nothing to
    // downscale.
    if (!plan.usesNativeWideBlur &&
        plan.horizontalKernel.taps.isEmpty() &&
        plan.verticalKernel.taps.isEmpty()
    ) {
        return 0f
    }
    // Only native wide blur plans can yield a factor; tap-based plans fall through to zero.
    if (plan.usesNativeWideBlur) {
        val coordinates = params.coordinates
        val sampleSize = coordinates.sampleSize
        // For pixel-aligned coordinates, the capture cell must cover the whole sample area, and
        // any inset edge disables downscaling.
        if (coordinates.pixelAligned) {
            val bounds = captureCellBounds(coordinates)
            if (!(bounds.left <= 0f &&
                    bounds.top <= 0f &&
                    bounds.right >= sampleSize.width &&
                    bounds.bottom >= sampleSize.height)
            ) {
                return 0f
            }
        }
        // The factor is the plan's sigma divided by the layer blur sigma; for example, 24 px over
        // 8 px gives 3. A ratio of 1 or less, such as 6 over 8, returns 0.
        val factor = plan.sigmaPx / layerBlurSigmaPx
        if (factor > 1f) return factor
    }
    return 0f
}

/**
 * Writes the uniforms shared by the optical, refraction-detail and rim setters. Corners go through
 * setCornerUniforms, so continuous corners also receive exponents.
 */
fun setCommonUniforms(
    provider: RuntimeShaderUniformProvider,
    sampleSize: Size,
    materialOrigin: Offset,
    materialSize: Size,
    sampleStep: Float,
    softness: Float,
    cornerRadii: CornerRadii,
    isContinuous: Boolean,
) {
    provider.setFloatUniform("sampleSize", sampleSize.width, sampleSize.height)
    provider.setFloatUniform(
        "materialOrigin",
        materialOrigin.x,
        materialOrigin.y,
    )
    provider.setFloatUniform(
        "materialSize",
        materialSize.width,
        materialSize.height,
    )
    provider.setFloatUniform(sampleStep, "sampleStep")
    provider.setFloatUniform(softness, "edgeSoftness")
    provider.setCornerUniforms(cornerRadii, isContinuous)
}

/**
 * Radii are packed as top-left, top-right, bottom-right, bottom-left. Continuous corners send
 * extents() instead of the raw radii, plus one exponent per corner derived from its smoothing.
 * Circular corners send only the radii and leave cornerExponents unset.
 */
fun RuntimeShaderUniformProvider.setCornerUniforms(
    cornerRadii: CornerRadii,
    isContinuous: Boolean,
) {
    val radii = if (isContinuous) cornerRadii.extents() else cornerRadii
    setFloatUniform("cornerRadii", radii.topLeft, radii.topRight, radii.bottomRight, radii.bottomLeft)
    if (!isContinuous) return
    setFloatUniform(
        "cornerExponents",
        cornerRadii.topLeftSmoothing.continuousCornerExponent(),
        cornerRadii.topRightSmoothing.continuousCornerExponent(),
        cornerRadii.bottomRightSmoothing.continuousCornerExponent(),
        cornerRadii.bottomLeftSmoothing.continuousCornerExponent(),
    )
}

/**
 * Fills the blur pass uniforms from a kernel. materialSize is written only when tapBounds is
 * present; without bounds, materialOrigin falls back to (0, 0).
 */
fun RuntimeShaderUniformProvider.setGlassBlurUniforms(
    key: GlassBlurEffectKey,
    kernel: SemanticBlurKernel,
    width: Float,
    height: Float,
) {
    setFloatUniform("sampleSize", width, height)
    // The boolean is sent as 1 or 0, which the shader tests against 0.5.
    setFloatUniform(if (key.sourceIsOpaque) 1f else 0f, "sourceIsOpaque")
    key.tapBounds?.let { bounds ->
        setFloatUniform("materialOrigin", bounds.left, bounds.top)
        setFloatUniform("materialSize", bounds.width, bounds.height)
    } ?: setFloatUniform("materialOrigin", 0f, 0f)
    setFloatUniform(kernel.centerWeight, "centerWeight")
    // Unused tap slots are zeroed so the shader skips them.
    repeat(20) { i ->
        val tap = kernel.taps.getOrNull(i)
        setFloatUniform(tap?.offsetPx ?: 0f, "offset$i")
        setFloatUniform(tap?.weight ?: 0f, "weight$i")
    }
}

/**
 * Position is sent as a 2-vector; the radius is in pixels.
 */
fun RuntimeShaderUniformProvider.setInteractionPositionUniforms(
    uniforms: GlassInteractionUniforms,
) {
    setFloatUniform(
        "interactionPosition",
        uniforms.position.x,
        uniforms.position.y,
    )
    setFloatUniform(uniforms.radiusPx, "interactionRadius")
}

/**
 * Continuity is passed as the negation of isCircular, so any non-circular corners take the
 * continuous path in setCornerUniforms.
 */
fun RuntimeShaderUniformProvider.setOpticalUniforms(
    key: GlassOpticalEffectKey,
    shaderBuilder: GlassShaders,
) {
    val coordinates = key.coordinates
    setCommonUniforms(
        this,
        coordinates.sampleSize,
        coordinates.materialOrigin,
        coordinates.materialSize,
        key.sampleStepPx,
        key.edgeSoftnessPx,
        key.cornerRadii,
        !key.cornerRadii.isCircular(),
    )
    // captureBounds is written only when the coordinates carry it, packed as left, top, right,
    // bottom.
    coordinates.captureBounds?.let { bounds ->
        setFloatUniform("captureBounds", bounds.left, bounds.top, bounds.right, bounds.bottom)
    }
    setFloatUniform(key.refractionStrength, "refractionStrength")
    setFloatUniform(key.refractionFoldStrength, "refractionFoldStrength")
    setFloatUniform(key.ambientResponse, "ambientResponse")
    setFloatUniform(key.refractionHeightPx, "refractionHeight")
    setFloatUniform(key.edgeRefractionWidthPx, "edgeRefractionWidth")
    setFloatUniform(key.chromaticAberrationStrength, "chromaticAberrationStrength")
    setFloatUniform(key.surfaceProfile, "surfaceProfile")
    setFloatUniform(key.chromaticAberrationMode, "chromaticAberrationMode")
    setFloatUniform(key.contrast, "contrast")
    setFloatUniform(key.whitePoint, "whitePoint")
    setFloatUniform(key.chromaMultiplier, "chromaMultiplier")
    setFloatUniform(key.refractionScalePx, "refractionScale")
    setFloatUniform(key.contentNormalBlend, "contentNormalBlend")
    setFloatUniform(key.fresnelExponent, "fresnelExponent")
    // The tint goes through setColorUniform rather than as separate floats.
    setColorUniform(key.tint, "tintColor")
}

/**
 * Applies the same common uniforms and capture-bounds rule as setOpticalUniforms, but reads them
 * directly from the key, then adds the detail width, intensity and visibility.
 */
fun RuntimeShaderUniformProvider.setRefractionDetailUniforms(
    key: GlassRefractionDetailEffectKey,
    shaderBuilder: GlassShaders,
) {
    setCommonUniforms(
        this,
        key.sampleSize,
        key.materialOrigin,
        key.materialSize,
        key.sampleStepPx,
        key.edgeSoftnessPx,
        key.cornerRadii,
        !key.cornerRadii.isCircular(),
    )
    key.captureBounds?.let { bounds ->
        setFloatUniform("captureBounds", bounds.left, bounds.top, bounds.right, bounds.bottom)
    }
    setFloatUniform(key.refractionStrength, "refractionStrength")
    setFloatUniform(key.refractionFoldStrength, "refractionFoldStrength")
    setFloatUniform(key.refractionHeightPx, "refractionHeight")
    setFloatUniform(key.edgeRefractionWidthPx, "edgeRefractionWidth")
    setFloatUniform(key.refractionScalePx, "refractionScale")
    setFloatUniform(key.surfaceProfile, "surfaceProfile")
    setFloatUniform(key.detailWidthPx, "detailWidth")
    setFloatUniform(key.detailIntensity, "detailIntensity")
    setFloatUniform(key.detailVisibility, "detailVisibility")
}

fun RuntimeShaderUniformProvider.setRimUniforms(
    key: GlassRimEffectKey,
    shaderBuilder: GlassShaders,
    outline: Boolean,
) {
    val coordinates = key.coordinates
    setCommonUniforms(
        this,
        coordinates.sampleSize,
        coordinates.materialOrigin,
        coordinates.materialSize,
        key.sampleStepPx,
        key.edgeSoftnessPx,
        key.cornerRadii,
        !key.cornerRadii.isCircular(),
    )
    setFloatUniform(key.specularIntensity, "specularIntensity")
    setColorUniform(key.edgeShadow, "edgeShadow")
    setFloatUniform(key.specularExponent, "specularExponent")
    setFloatUniform(
        "lightPosition",
        key.lightPosition.x,
        key.lightPosition.y,
    )
    setFloatUniform(key.rimHighlight.intensity, "rimHighlightIntensity")
    setFloatUniform(key.rimHighlight.widthPx, "rimHighlightWidth")
    setFloatUniform(key.rimHighlight.sides, "rimHighlightSides")
    setColorUniform(key.edgeOutline.color, "edgeOutline")
    setFloatUniform(key.edgeOutline.widthPx, "edgeOutlineWidth")
    setFloatUniform(
        key.edgeOutline.topAndBottomStrength,
        "edgeOutlineTopAndBottomStrength",
    )
    // Pixel-aligned coordinates are flagged as 1, and all others as 0.
    setFloatUniform(if (coordinates.pixelAligned) 1f else 0f, "coversNodeBoundEdges")
    // The outline width is half the sample step, floored at 1 only when outline is true. A 1.5 px
    // step gives 0.75, or 1.0 with outline; a 4 px step gives 2 either way.
    val pixelWidth = key.sampleStepPx * 0.5f
    setFloatUniform(if (outline) pixelWidth.coerceAtLeast(1.0f) else pixelWidth, "outlinePixelWidth")
}

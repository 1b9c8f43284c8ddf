/*
 * Stand-in for haze-glass's shader sources (not served by any registry): the AGSL programs that the
 * runtime-shader renderer compiles, written here from the uniforms its setters write. The fused
 * program refracts the backdrop near the material's edge (a surface whose height falls off over
 * edgeRefractionWidth), splits the channels for chromatic aberration, applies contrast, white point,
 * chroma and tint, and cuts the result to the material's rounded (or continuous) silhouette. The
 * rim program lights the edge from lightPosition and shades it with edgeShadow and an outline; the
 * lighting program glows around the pointer. A GlassProgram compiles each variant once.
 */
package dev.chrisbanes.haze.glass

import dev.chrisbanes.haze.PlatformRuntimeEffect

class GlassShaders {
    internal typealias SampleClamp = GlassShadersSampleClamp

    companion object {
        /**
         * The fused optics program. [continuous] draws continuous corners through per-corner
         * exponents; [overlapping] lets them overlap along short sides (the exponents allow it).
         * [coverageOutset] clamps samples to captureBounds; [silhouetteMembers] measures the
         * silhouette through memberDistances.
         */
        fun buildFused(
            interactionOptics: Boolean,
            refractionDetail: Boolean,
            silhouetteMembers: Boolean,
            continuous: Boolean,
            coverageOutset: Boolean,
            overlapping: Boolean,
        ): String {
            val outputSd = if (silhouetteMembers) {
                "float4 memberDistancesAtCoord = float4(0.0);\n" +
                    "  memberDistancesAtCoord = memberDistances(localCoord);\n" +
                    "  float outputSd = memberDistancesAtCoord.x;"
            } else if (continuous) {
                "float outputSd = silhouetteSd(localCoord, materialSize, cornerRadii, cornerExponents);"
            } else {
                "float outputSd = sdRoundedRect(localCoord, materialSize, circularCornerRadii);"
            }
            val opticsSd = if (continuous) "silhouetteSd(p, materialSize, cornerRadii, cornerExponents)" else
                "sdRoundedRect(p, materialSize, cornerRadii)"
            val clamp = if (coverageOutset) {
                "clamp(p, captureBounds.xy + float2(0.5), max(captureBounds.xy + float2(0.5), captureBounds.zw - float2(0.5)))"
            } else {
                "clamp(p, float2(0.5), sampleSize - float2(0.5))"
            }
            val interaction = if (interactionOptics) {
                """
                  float pointer = 1.0 - smoothstep(0.0, max(interactionRadius, 0.0001), distance(coord, interactionPosition));
                  bend *= 1.0 + interactionRefraction * pointer;
                """
            } else {
                ""
            }
            // Without the detail term the bend is eased, so the very edge refracts less sharply.
            val detail = if (refractionDetail) "" else "bend = bend * bend * (3.0 - 2.0 * bend);"
            return """
uniform shader content;
$COMMON_UNIFORMS
uniform float refractionStrength;
uniform float refractionFoldStrength;
uniform float ambientResponse;
uniform float refractionHeight;
uniform float edgeRefractionWidth;
uniform float chromaticAberrationStrength;
uniform float surfaceProfile;
uniform float chromaticAberrationMode;
uniform float contrast;
uniform float whitePoint;
uniform float chromaMultiplier;
uniform float refractionScale;
uniform float contentNormalBlend;
uniform float fresnelExponent;
layout(color) uniform half4 tintColor;
uniform float2 interactionPosition;
uniform float interactionRadius;
uniform float interactionRefraction;
uniform float interactionWhitePoint;
$SHAPE_FUNCTIONS
float4 memberDistances(float2 p) {
  return float4(${if (continuous) "silhouetteSd(p, materialSize, cornerRadii, cornerExponents)" else "sdRoundedRect(p, materialSize, cornerRadii)"});
}

float4 silhouetteMemberDistances(float2 p) {
  return float4(silhouetteSd(p, materialSize, cornerRadii, cornerExponents));
}

float opticsSd(float2 p) {
  return $opticsSd;
}

float2 clampSample(float2 p) {
  return $clamp;
}

half4 main(float2 coord) {
  float2 localCoord = coord - materialOrigin;
  float4 circularCornerRadii = cornerRadii;
  $outputSd
  float coverage = clamp(0.5 - outputSd / max(edgeSoftness, 0.5), 0.0, 1.0);
  if (coverage <= 0.0) {
    return half4(0.0);
  }
  float sd = opticsSd(localCoord);
  float stepPx = max(sampleStep, 0.5);
  float2 gradient = float2(
    opticsSd(localCoord + float2(stepPx, 0.0)) - opticsSd(localCoord - float2(stepPx, 0.0)),
    opticsSd(localCoord + float2(0.0, stepPx)) - opticsSd(localCoord - float2(0.0, stepPx)));
  float gradientLength = length(gradient);
  float2 normal = gradientLength > 0.0 ? gradient / gradientLength : float2(0.0);
  // t runs from 0 deep inside to 1 at the edge, over edgeRefractionWidth.
  float t = clamp(1.0 + sd / max(edgeRefractionWidth, 0.0001), 0.0, 1.0);
  float bend = surfaceProfile < 0.5 ? 1.0 - sqrt(max(1.0 - t * t, 0.0)) : t;
  bend += refractionFoldStrength * t * t * (1.0 - t);
  $detail
  $interaction
  float2 offset = -normal * bend * refractionHeight * refractionStrength * refractionScale;
  offset = mix(offset, offset * (1.0 - t), contentNormalBlend);
  half4 color = content.eval(clampSample(coord + offset));
  if (chromaticAberrationStrength > 0.0) {
    float spread = chromaticAberrationStrength * (chromaticAberrationMode < 0.5 ? 1.0 : t);
    color.r = content.eval(clampSample(coord + offset * (1.0 + spread))).r;
    color.b = content.eval(clampSample(coord + offset * (1.0 - spread))).b;
  }
  half3 rgb = (color.rgb - 0.5 * color.a) * contrast + 0.5 * color.a;
  rgb *= whitePoint + interactionWhitePoint;
  half luma = dot(rgb, half3(0.2126, 0.7152, 0.0722));
  rgb = mix(half3(luma), rgb, chromaMultiplier);
  rgb = mix(rgb, tintColor.rgb * color.a, tintColor.a);
  rgb += ambientResponse * pow(t, max(fresnelExponent, 0.0001)) * color.a;
  color.rgb = clamp(rgb, 0.0, color.a);
  return color * coverage;
}
"""
        }

        /**
         * Replaces, where [circularOptics] asks for it, the circular silhouette statements of a
         * source built with circular corners by their continuous forms (each pair: circular first).
         */
        fun withCircularOptics(
            source: String,
            silhouetteMembers: Boolean,
            circularOptics: Boolean,
            replacements: List<Pair<String, String>>,
        ): String {
            if (!circularOptics) return source
            return replacements.fold(source) { result, (circular, continuous) -> result.replace(circular, continuous) }
        }

        /** The glow around the pointer, within the material, over a white patch. */
        fun buildGlassInteractionLightingProgram(cornerShader: GlassCornerShader): String = """
uniform shader content;
$COMMON_UNIFORMS
uniform float2 interactionPosition;
uniform float interactionRadius;
uniform float lightingIntensity;
$SHAPE_FUNCTIONS
half4 main(float2 coord) {
  float2 localCoord = coord - materialOrigin;
  float sd = ${shape(cornerShader, "localCoord")};
  float coverage = clamp(0.5 - sd / max(edgeSoftness, 0.5), 0.0, 1.0);
  float glow = lightingIntensity * (1.0 - smoothstep(0.0, max(interactionRadius, 0.0001), distance(coord, interactionPosition)));
  return half4(0.6 * glow * coverage * content.eval(coord).a);
}
"""

        /** The rim as a render effect over recorded content. */
        fun buildRimProgram(cornerShader: GlassCornerShader, outline: Boolean): String =
            rimSource(cornerShader, outline, direct = false)

        /**
         * The rim: a highlight on the edge facing lightPosition (and [GlassRimHighlight.sides] of it
         * on the far side), edgeShadow inside the edge and the edge outline; [direct] programs paint
         * through a brush and take no content.
         */
        fun rimSource(cornerShader: GlassCornerShader, outline: Boolean, direct: Boolean): String = """
${if (direct) "" else "uniform shader content;"}
$COMMON_UNIFORMS
uniform float specularIntensity;
layout(color) uniform half4 edgeShadow;
uniform float specularExponent;
uniform float2 lightPosition;
uniform float rimHighlightIntensity;
uniform float rimHighlightWidth;
uniform float rimHighlightSides;
layout(color) uniform half4 edgeOutline;
uniform float edgeOutlineWidth;
uniform float edgeOutlineTopAndBottomStrength;
uniform float coversNodeBoundEdges;
uniform float outlinePixelWidth;
$SHAPE_FUNCTIONS
float rimSd(float2 p) {
  return ${shape(cornerShader, "p")};
}

half4 main(float2 coord) {
  float2 localCoord = coord - materialOrigin;
  float sd = rimSd(localCoord);
  float coverage = clamp(0.5 - sd / max(edgeSoftness, 0.5), 0.0, 1.0);
  if (coverage <= 0.0) {
    return half4(0.0);
  }
  float stepPx = max(sampleStep, 0.5);
  float2 gradient = float2(rimSd(localCoord + float2(stepPx, 0.0)) - rimSd(localCoord - float2(stepPx, 0.0)),
    rimSd(localCoord + float2(0.0, stepPx)) - rimSd(localCoord - float2(0.0, stepPx)));
  float2 normal = length(gradient) > 0.0 ? normalize(gradient) : float2(0.0);
  float2 toLight = lightPosition - localCoord;
  float2 lightDirection = length(toLight) > 0.0 ? normalize(toLight) : float2(0.0, -1.0);
  float facing = dot(normal, lightDirection);
  float lit = pow(max(facing, 0.0), max(specularExponent, 0.0001)) + rimHighlightSides * pow(max(-facing, 0.0), max(specularExponent, 0.0001));
  float band = 1.0 - smoothstep(0.0, max(rimHighlightWidth, 0.5), -sd);
  half4 color = half4(rimHighlightIntensity * specularIntensity * lit * band);
  float shadowBand = 1.0 - smoothstep(0.0, max(2.0 * rimHighlightWidth, 1.0), -sd);
  color += edgeShadow * shadowBand * (1.0 - band);
  float outlineWidth = ${if (outline) "max(edgeOutlineWidth, outlinePixelWidth)" else "edgeOutlineWidth"};
  float outlineBand = outlineWidth > 0.0 ? 1.0 - smoothstep(outlineWidth - outlinePixelWidth, outlineWidth, -sd) : 0.0;
  float strength = mix(1.0, edgeOutlineTopAndBottomStrength, abs(normal.y));
  color = color * (1.0 - outlineBand * edgeOutline.a) + edgeOutline * outlineBand * strength;
  color *= coverage;
  ${if (direct) "return color;" else "return color * content.eval(coord).a;"}
}
"""

        private fun shape(cornerShader: GlassCornerShader, p: String): String =
            if (cornerShader.isContinuous()) {
                "silhouetteSd($p, materialSize, cornerRadii, cornerExponents)"
            } else {
                "sdRoundedRect($p, materialSize, cornerRadii)"
            }

        private const val COMMON_UNIFORMS = """
uniform float2 sampleSize;
uniform float2 materialOrigin;
uniform float2 materialSize;
uniform float sampleStep;
uniform float edgeSoftness;
uniform float4 cornerRadii;
uniform float4 cornerExponents;
uniform float4 captureBounds;
"""

        // Signed distances to the material (negative inside): radii run clockwise from the top
        // left and are capped at half the shorter side; a continuous corner is a superellipse of
        // its exponent (2 is circular).
        private const val SHAPE_FUNCTIONS = """
float cornerOf(float2 p, float4 values) {
  return p.x < 0.0 ? (p.y < 0.0 ? values.x : values.w) : (p.y < 0.0 ? values.y : values.z);
}

float sdRoundedRect(float2 coord, float2 size, float4 radii) {
  float2 p = coord - 0.5 * size;
  float r = min(cornerOf(p, radii), 0.5 * min(size.x, size.y));
  float2 q = abs(p) - 0.5 * size + r;
  return min(max(q.x, q.y), 0.0) + length(max(q, 0.0)) - r;
}

float silhouetteSd(float2 coord, float2 size, float4 radii, float4 exponents) {
  float2 p = coord - 0.5 * size;
  float r = min(cornerOf(p, radii), 0.5 * min(size.x, size.y));
  float n = max(cornerOf(p, exponents), 2.0);
  float2 q = abs(p) - 0.5 * size + r;
  float2 m = max(q, 0.0) / max(r, 0.0001);
  float outside = r * pow(pow(m.x, n) + pow(m.y, n), 1.0 / n);
  return min(max(q.x, q.y), 0.0) + outside - r;
}
"""
    }
}

/**
 * A glass program in its variants: [circular] builds the circular-optics variant (given whether
 * circular optics are asked for and the coverage outset), [forCorner] the variant of a corner
 * shader. Each variant is compiled once, on first use.
 */
class GlassProgram(
    private val circular: ((Boolean, Boolean) -> String)?,
    private val forCorner: (GlassCornerShader, Boolean) -> String,
) {
    private val compiled = HashMap<Triple<GlassCornerShader?, Boolean, Boolean>, PlatformRuntimeEffect>()

    fun get(
        cornerShader: GlassCornerShader,
        coverageOutset: Boolean = false,
        circularOptics: Boolean = false,
    ): PlatformRuntimeEffect {
        val circular = circular?.takeIf { circularOptics }
        val key = Triple(cornerShader.takeIf { circular == null }, coverageOutset, circular != null)
        return compiled.getOrPut(key) {
            PlatformRuntimeEffect(
                if (circular != null) circular(true, coverageOutset) else forCorner(cornerShader, coverageOutset),
            )
        }
    }

    companion object {
        fun get(
            program: GlassProgram,
            cornerShader: GlassCornerShader = GlassCornerShader.Circular,
            coverageOutset: Boolean = false,
        ): PlatformRuntimeEffect = program.get(cornerShader, coverageOutset)
    }
}

/** A separable blur pass's compiled programs, by sample clamping and direction (see its creator). */
class GlassBlurEffect(val progressive: Boolean) {
    val effects = arrayOfNulls<PlatformRuntimeEffect>(4)
}

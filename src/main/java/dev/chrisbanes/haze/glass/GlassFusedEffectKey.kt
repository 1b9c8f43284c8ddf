/*
 * Acts as the equality and hash key for one fused Glass capture. Two keys are equal only when
 * blur, depth, optical, detail, interaction and backdrop color all match, and the hash chains the
 * same fields with a multiplier of 31.
 */
package dev.chrisbanes.haze.glass

import androidx.compose.ui.graphics.Color

/**
 * The key for one fused Glass capture: the blur, depth, optical, refraction-detail and
 * interaction requests together with the backdrop background.
 */
internal class GlassFusedEffectKey(
  val blur: GlassBlurEffectKey?,
  val depth: Float,
  val optical: GlassOpticalEffectKey,
  val detail: GlassRefractionDetailEffectKey?,
  val interaction: GlassInteractionUniforms?,
  val backdropBackground: Color?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GlassFusedEffectKey) return false
    if (blur != other.blur) return false
    // compareTo makes NaN depths equal and keeps 0f apart from -0f, which agrees with
    // Float.hashCode.
    if (depth.compareTo(other.depth) != 0) return false
    if (optical != other.optical) return false
    if (detail != other.detail) return false
    if (interaction != other.interaction) return false
    if (backdropBackground != other.backdropBackground) return false
    return true
  }

  override fun hashCode(): Int {
    var result = blur?.hashCode() ?: 0
    result = 31 * result + depth.hashCode()
    result = 31 * result + optical.hashCode()
    result = 31 * result + (detail?.hashCode() ?: 0)
    result = 31 * result + (interaction?.hashCode() ?: 0)
    // The backdrop color is hashed through its packed value; null adds 0, and detail and
    // interaction are handled the same way.
    result = 31 * result + (backdropBackground?.value?.toLong()?.hashCode() ?: 0)
    // backdropMergedBackground is always null
    result = 31 * result
    // The bare multiply by 31 above adds nothing and, since 31 is odd, cannot merge two distinct
    // hashes.
    return result
  }

  override fun toString(): String =
    "GlassFusedEffectKey(blur=$blur, depth=$depth, optical=$optical, detail=$detail, " +
      "interaction=$interaction, backdropBackground=$backdropBackground, " +
      "backdropMergedBackground=null)"
}

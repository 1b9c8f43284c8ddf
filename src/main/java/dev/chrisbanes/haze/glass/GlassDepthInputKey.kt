/*
 * Acts as a value key for Glass depth input, comparing blur, depth, the optics and detail flags,
 * backdrop color, corner shader and coverage outset field by field. equals and hashCode use the
 * same fields, so two keys that are equal always hash alike.
 */
package dev.chrisbanes.haze.glass

import androidx.compose.ui.graphics.Color

internal class GlassDepthInputKey(
  val blur: GlassBlurEffectKey?,
  val depth: Float,
  val interactionOptics: Boolean,
  val sharpDetail: Boolean,
  val backdropBackground: Color?,
  val cornerShader: GlassCornerShader,
  val coverageOutset: Boolean,
  val circularOptics: Boolean,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GlassDepthInputKey) return false
    // depth is compared with compareTo rather than ==, so two NaN depths match and 0f differs from
    // -0f, which agrees with Float.hashCode.
    return blur == other.blur &&
      depth.compareTo(other.depth) == 0 &&
      interactionOptics == other.interactionOptics &&
      sharpDetail == other.sharpDetail &&
      backdropBackground == other.backdropBackground &&
      cornerShader == other.cornerShader &&
      coverageOutset == other.coverageOutset &&
      circularOptics == other.circularOptics
  }

  override fun hashCode(): Int {
    var result = blur?.hashCode() ?: 0
    result = 31 * result + depth.hashCode()
    result = 31 * result + interactionOptics.hashCode()
    result = 31 * result + sharpDetail.hashCode()
    // The color is hashed through its packed value, and a null backdrop adds 0, matching Color
    // equality on that value.
    result = 31 * result + (backdropBackground?.value?.toLong()?.hashCode() ?: 0)
    // backdropMergedBackground and backdropMergedOrigin are always null, merged is always false
    result = 31 * result
    // Multiplying by 31 with nothing added is a bijection on Int because 31 is odd, so these
    // constant steps never add collisions.
    result = 31 * result
    result = 31 * result + false.hashCode()
    result = 31 * result + cornerShader.hashCode()
    result = 31 * result + coverageOutset.hashCode()
    result = 31 * result + circularOptics.hashCode()
    return result
  }

  /**
   * Prints the merged entries as fixed null and false text, although the class has no such
   * properties.
   */
  override fun toString(): String =
    "GlassDepthInputKey(blur=$blur, depth=$depth, interactionOptics=$interactionOptics, " +
      "sharpDetail=$sharpDetail, backdropBackground=$backdropBackground, " +
      "backdropMergedBackground=null, backdropMergedOrigin=null, merged=false, " +
      "cornerShader=$cornerShader, coverageOutset=$coverageOutset, circularOptics=$circularOptics)"
}

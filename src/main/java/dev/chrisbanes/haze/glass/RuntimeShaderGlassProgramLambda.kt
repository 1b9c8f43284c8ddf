/*
 * Builds a glass shader program when invoked, choosing one of four effects by classId and
 * returning whatever GlassProgram.get yields.
 */
package dev.chrisbanes.haze.glass

import kotlin.jvm.functions.Function0

internal class RuntimeShaderGlassProgramLambda(
  private val delegate: RuntimeShaderGlassDelegate,
  private val classId: Byte,
) : Function0<Any?> {
  override fun invoke(): Any? {
    // Values 0, 1 and 2 pass the delegate's corner shader and coverage outset, read when invoked
    // rather than at construction.
    return when (classId.toInt()) {
      0 -> {
        GlassProgram.get(
          GLASS_INTERACTION_OPTICAL_EFFECT,
          delegate.stageShadersCornerShader,
          delegate.stageShadersCoverageOutset,
        )
      }

      1 -> {
        GlassProgram.get(
          GLASS_INTERACTION_REFRACTION_DETAIL_EFFECT,
          delegate.stageShadersCornerShader,
          delegate.stageShadersCoverageOutset,
        )
      }

      2 -> {
        GlassProgram.get(
          GLASS_INTERACTION_REFRACTION_DETAIL_COVERAGE_EFFECT,
          delegate.stageShadersCornerShader,
          delegate.stageShadersCoverageOutset,
        )
      }

      else -> {
        // Any other classId, including negative bytes, falls back to the lighting effect with no
        // extra arguments.
        GlassProgram.get(GLASS_INTERACTION_LIGHTING_EFFECT)
      }
    }
  }
}

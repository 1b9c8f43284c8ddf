/*
 * Writes the glass blur uniforms for one blur pass: classId 0 uses the plan's horizontal kernel,
 * and any other value uses the vertical kernel.
 */
package dev.chrisbanes.haze.glass

import dev.chrisbanes.haze.RuntimeShaderUniformProvider
import kotlin.jvm.functions.Function1

internal class RuntimeShaderBlurUniformsLambda(
  private val key: GlassBlurEffectKey,
  private val plan: SemanticBlurPlan,
  private val offset: Long,
  private val classId: Byte,
) : Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    val kernel = key
    val plan = plan
    val offset = offset
    val builder = p1 as RuntimeShaderUniformProvider
    when (classId.toInt()) {
      0 -> {
          // Both passes decode offset as two packed Float bit patterns, with scaleX in the high 32
          // bits and scaleY in the low 32 bits.
          setGlassBlurUniforms(
            builder = builder,
            key = kernel,
            kernel = plan.horizontalKernel,
            scaleX = Float.fromBits(offset.shr(32).toInt()),
            scaleY = Float.fromBits((offset and 0xffffffffL).toInt()),
          )
        }

      else -> {
          setGlassBlurUniforms(
            builder = builder,
            key = kernel,
            kernel = plan.verticalKernel,
            scaleX = Float.fromBits(offset.shr(32).toInt()),
            scaleY = Float.fromBits((offset and 0xffffffffL).toInt()),
          )
        }
    }
  }
}

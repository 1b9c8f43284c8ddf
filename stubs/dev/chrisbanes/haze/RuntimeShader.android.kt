/*
 * Stand-in for the runtime-shader helpers of haze's Android source set (RuntimeShader_androidKt),
 * which the glass renderer calls and which haze-android 2.0.0, the version that a registry serves,
 * doesn't hold: a compiled AGSL program (PlatformRuntimeEffect), the uniforms recorded for it, and
 * render effects built over Android's RuntimeShader and RenderEffect (API 33). A uniform that a
 * program doesn't declare is left out, so one setter serves every variant of a program.
 */
@file:JvmName("RuntimeShader_androidKt")

package dev.chrisbanes.haze

import android.graphics.BlendMode as AndroidBlendMode
import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.toAndroidTileMode
import androidx.compose.ui.graphics.toArgb

/** Writes uniform values by name. */
interface RuntimeShaderUniformProvider {
    fun setFloatUniform(name: String, x: Float, y: Float)

    fun setFloatUniform(name: String, x: Float, y: Float, z: Float, w: Float)

    fun setFloatUniform(value: Float, name: String)

    fun setColorUniform(color: Color, name: String)

    fun setColorUniform(color: Long, name: String) = setColorUniform(Color(color.toULong()), name)
}

/** An AGSL program; its uniforms are read from the source so that undeclared ones are skipped. */
class PlatformRuntimeEffect(val source: String) {
    val uniformNames: Set<String> =
        Regex("""uniform\s+\w+\s+(\w+)\s*;""").findAll(source).map { it.groupValues[1] }.toSet()

    fun newShader(): RuntimeShader = RuntimeShader(source)

    /** A render effect of this program with [uniforms], its child shaders [shaderNames] fed by [inputs]. */
    fun createEffect(
        uniforms: RecordedUniforms,
        shaderNames: Array<String>,
        inputs: Array<RenderEffect?>,
    ): RenderEffect {
        val shader = newShader()
        uniforms.applyTo(shader)
        // RenderEffect.createRuntimeShaderEffect feeds one child from the effect's input; a null
        // input is the content that the effect draws over.
        val input = inputs.firstOrNull()
        val effect = RenderEffect.createRuntimeShaderEffect(shader, shaderNames.first())
        return if (input == null) effect else RenderEffect.createChainEffect(effect, input)
    }
}

/** The uniforms written for one program, kept until they are applied to a shader. */
class RecordedUniforms(private val effect: PlatformRuntimeEffect) : RuntimeShaderUniformProvider {
    private val floats = LinkedHashMap<String, FloatArray>()
    private val colors = LinkedHashMap<String, Int>()

    private fun put(name: String, vararg values: Float) {
        if (name in effect.uniformNames) floats[name] = values
    }

    override fun setFloatUniform(name: String, x: Float, y: Float) = put(name, x, y)

    override fun setFloatUniform(name: String, x: Float, y: Float, z: Float, w: Float) = put(name, x, y, z, w)

    override fun setFloatUniform(value: Float, name: String) = put(name, value)

    override fun setColorUniform(color: Color, name: String) {
        if (name in effect.uniformNames) colors[name] = color.toArgb()
    }

    fun applyTo(shader: RuntimeShader) {
        for ((name, values) in floats) shader.setFloatUniform(name, values)
        for ((name, color) in colors) shader.setColorUniform(name, color)
    }
}

interface MutableRuntimeShaderRenderEffect

/**
 * A program with its child shader names and inputs; each update returns a render effect built with
 * the current uniforms and inputs.
 */
class AndroidMutableRuntimeShaderRenderEffect(
    val shader: PlatformRuntimeEffect,
    val shaderNames: Array<String>,
    var inputs: Array<RenderEffect?>,
) : MutableRuntimeShaderRenderEffect {
    val uniforms = RecordedUniforms(shader)

    fun updateUniforms(block: (RecordedUniforms) -> Unit): RenderEffect {
        block(uniforms)
        return shader.createEffect(uniforms, shaderNames, inputs)
    }

    fun updateInputs(inputs: Array<RenderEffect?>, block: (RecordedUniforms) -> Unit): RenderEffect {
        this.inputs = inputs
        return updateUniforms(block)
    }
}

class RuntimeShaderRenderEffectException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)

fun createMutableRuntimeShaderRenderEffect(
    effect: PlatformRuntimeEffect,
    shaderNames: Array<String>,
    inputs: Array<RenderEffect?>,
): AndroidMutableRuntimeShaderRenderEffect = AndroidMutableRuntimeShaderRenderEffect(effect, shaderNames, inputs)

/** [src] drawn over [dst] with [blendMode]. */
fun createBlendRenderEffect(blendMode: BlendMode, dst: RenderEffect, src: RenderEffect): RenderEffect =
    RenderEffect.createBlendModeEffect(dst, src, blendMode.toAndroidBlendMode())

fun createBlurRenderEffect(radiusX: Float, radiusY: Float, tileMode: TileMode, input: RenderEffect?): RenderEffect =
    if (input == null) {
        RenderEffect.createBlurEffect(radiusX, radiusY, tileMode.toAndroidTileMode())
    } else {
        RenderEffect.createBlurEffect(radiusX, radiusY, input, tileMode.toAndroidTileMode())
    }

/** The content moved by ([dx], [dy]); at zero, the content itself as an effect. */
fun createOffsetRenderEffect(dx: Float, dy: Float): RenderEffect = RenderEffect.createOffsetEffect(dx, dy)

/** A trace section's name, cut to the 127 characters that Trace takes. */
fun truncatedTraceSectionLabel(label: String): String = label.take(127)

private fun BlendMode.toAndroidBlendMode(): AndroidBlendMode = when (this) {
    BlendMode.Plus -> AndroidBlendMode.PLUS
    BlendMode.DstIn -> AndroidBlendMode.DST_IN
    BlendMode.SrcIn -> AndroidBlendMode.SRC_IN
    BlendMode.Src -> AndroidBlendMode.SRC
    else -> AndroidBlendMode.SRC_OVER
}

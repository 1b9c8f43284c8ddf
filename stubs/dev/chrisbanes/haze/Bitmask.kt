/*
 * Stand-in for dev.chrisbanes.haze.Bitmask of haze-utils, which haze-android 2.0.0 needs at run
 * time and no registry here serves: the flag set that HazeEffectNode keeps its dirty fields in,
 * with the members its code calls; and haze's scaledContentScale, which R8 hosted on Bitmask.
 */
package dev.chrisbanes.haze

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ScaleFactor
import kotlin.math.ceil

@JvmInline
value class Bitmask(val value: Int = 0) {
    operator fun plus(flag: Int): Bitmask = Bitmask(value or flag)

    operator fun contains(flag: Int): Boolean = value and flag != 0

    fun any(flags: Int): Boolean = value and flags != 0

    companion object {
        /**
         * The scale at which content of [contentSize] (a packed Size) fills whole pixels when drawn
         * at [scale], per axis (a packed ScaleFactor): a layer of ceil(width * scale) pixels holds
         * width, so x is that over width; an empty axis keeps [scale].
         */
        fun scaledContentScale_TmRCtEA(contentSize: Long, scale: Float): Long {
            val size = Size(contentSize)
            fun axis(length: Float) = if (length > 0f) ceil(length * scale) / length else scale
            return ScaleFactor(axis(size.width), axis(size.height)).packedValue
        }
    }
}

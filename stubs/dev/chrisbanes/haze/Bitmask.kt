/*
 * Stand-in for dev.chrisbanes.haze.Bitmask of haze-utils, which haze-android 2.0.0 needs at run
 * time and no registry here serves: the flag set that HazeEffectNode keeps its dirty fields in,
 * with the members its code calls.
 */
package dev.chrisbanes.haze

@JvmInline
value class Bitmask(val value: Int = 0) {
    operator fun plus(flag: Int): Bitmask = Bitmask(value or flag)

    operator fun contains(flag: Int): Boolean = value and flag != 0

    fun any(flags: Int): Boolean = value and flags != 0
}

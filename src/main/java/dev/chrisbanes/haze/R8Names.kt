/*
 * R8 layer: the names in dev.chrisbanes.haze that the glass renderer uses and Kotlin source can't
 * reach. Source-only typealiases: they emit no class and shadow haze's own for resolution.
 *   HazeEffectInputSnapshotImpl -> HazeEffectInputSnapshot (the class is private to haze-android
 *       2.0.0's HazeEffectNode.kt; its instances are compared through the public interface)
 */
package dev.chrisbanes.haze

typealias HazeEffectInputSnapshotImpl = HazeEffectInputSnapshot

/** haze's CanvasKt facade, on which R8 hosted foundation's LazyRow (MenuKt$$ExternalSyntheticLambda0's tool row). */
typealias CanvasKt = me.quanebex.r8.dev.chrisbanes.haze.CanvasKt

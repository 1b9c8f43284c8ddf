/*
 * Defines the contract a glass effect backend implements: draw preparation, drawing behind and in
 * front of content, retained-output handling and teardown. The defaults describe a backend without
 * a runtime shader and without retained output, so only clearRetainedOutput, the three draw calls
 * and onTrimMemory must be supplied.
 */
package dev.chrisbanes.haze.glass

import dev.chrisbanes.haze.HazeEffectDrawScopeImpl
import dev.chrisbanes.haze.HazeEffectLifecycleScopeImpl
import dev.chrisbanes.haze.TrimMemoryLevel

internal interface GlassRuntimeEffectDelegate {
    val usesRuntimeShader: Boolean get() = false

    val drawsContentBehind: Boolean get() = false

    fun canDrawRetainedOutput(): Boolean = false

    fun onDrawSkipped() = Unit

    /**
     * By default, invalidating simply discards the retained output.
     */
    fun invalidateRetainedOutput() {
        clearRetainedOutput()
    }

    fun releaseObsoleteInteractionOutput(topology: GlassInteractionTopology) = Unit

    fun clearRetainedOutput()

    fun prepareDraw(
        scope: HazeEffectDrawScopeImpl,
        source: HazeEffectDrawScopeImpl,
    )

    fun drawForeground(
        scope: HazeEffectDrawScopeImpl,
        source: HazeEffectDrawScopeImpl,
    )

    fun draw(
        scope: HazeEffectDrawScopeImpl,
        source: HazeEffectDrawScopeImpl,
    )

    fun onTrimMemory(scope: HazeEffectLifecycleScopeImpl, trimLevel: TrimMemoryLevel)

    fun detach() = Unit

    /**
     * Release defaults to detach, so an implementation that overrides only detach still tears down
     * on release.
     */
    fun release() {
        detach()
    }
}

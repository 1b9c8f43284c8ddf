/*
 * Maps the night-mode bits of the current configuration to a dark or light glass appearance.
 */
package dev.chrisbanes.haze.glass

import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import dev.chrisbanes.haze.HazeEffectLifecycleScopeImpl

internal object GlassRuntimeEffectAppearanceReader : (HazeEffectLifecycleScopeImpl) -> GlassSystemAppearance {
    override fun invoke(impl: HazeEffectLifecycleScopeImpl): GlassSystemAppearance {
        val configuration = impl.currentValueOf(LocalConfiguration)
        // Only UI_MODE_NIGHT_YES counts as dark; NIGHT_NO and NIGHT_UNDEFINED both give Light.
        val isDark = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        return if (isDark) {
            GlassSystemAppearance.Dark
        } else {
            GlassSystemAppearance.Light
        }
    }
}

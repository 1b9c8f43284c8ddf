package dev.chrisbanes.haze.glass

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Defaults for Haze's Glass effect presets. */
public object GlassDefaults {
  /** Spring used when an interaction attribute reaches its continuous slider target. */
  public val interactionPositionAnimationSpec: SpringSpec<Float> =
    spring(dampingRatio = 1f, stiffness = 1500f)

  /** Edge shadow color. */
  public val edgeShadow: Color = Color.Black.copy(alpha = 0.14f)

  /** Edge softness. */
  public val edgeSoftness: Float = 1f

  /** Default continuous-curvature corner shape for rectangular glass. */
  public val continuousShape: ContinuousRoundedCornerShape =
    ContinuousRoundedCornerShape(
      topStart = CornerSize(16.dp),
      topEnd = CornerSize(16.dp),
      bottomStart = CornerSize(16.dp),
      bottomEnd = CornerSize(16.dp),
      smoothing = 1f,
    )

  /** Circular refraction profile. */
  public val surfaceProfile: SurfaceProfile = SurfaceProfile.Circle

  /** Chromatic aberration uses the simple per-channel path by default. */
  public val chromaticAberrationMode: ChromaticAberrationMode = ChromaticAberrationMode.Simple
}

/*
 * R8 layer: material3's WavyProgressIndicatorKt as the R8 output calls it.
 *   CircularWavyProgressIndicator_hvuEXSk(modifier, color, trackColor, stroke, trackStroke, gapSize,
 *       amplitude, wavelength, waveSpeed, composer, $changed, $default) -> the indeterminate
 *       CircularWavyProgressIndicator-hvuEXSk, whose mangled name Java can't spell; the masks pass
 *       through.
 */
package me.quanebex.r8.androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.Stroke;

import java.lang.invoke.MethodHandle;

import me.quanebex.r8.Mangled;

public final class WavyProgressIndicatorKt {
    private static MethodHandle circular;

    private WavyProgressIndicatorKt() {
    }

    public static void CircularWavyProgressIndicator_hvuEXSk(Modifier modifier, long color, long trackColor,
            Stroke stroke, Stroke trackStroke, float gapSize, float amplitude, float wavelength, float waveSpeed,
            Composer composer, int changed, int defaults) {
        if (circular == null) {
            circular = Mangled.find(androidx.compose.material3.WavyProgressIndicatorKt.class,
                    "CircularWavyProgressIndicator-hvuEXSk", Modifier.class, long.class, long.class, Stroke.class,
                    Stroke.class, float.class, float.class, float.class, float.class, Composer.class, int.class,
                    int.class);
        }
        Mangled.run(circular, modifier, color, trackColor, stroke, trackStroke, gapSize, amplitude, wavelength,
                waveSpeed, composer, changed, defaults);
    }
}

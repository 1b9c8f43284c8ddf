/*
 * R8 layer: material3's WavyProgressIndicatorKt as the R8 output calls it.
 *   CircularWavyProgressIndicator_hvuEXSk(modifier, color, trackColor, stroke, trackStroke, gapSize,
 *       amplitude, wavelength, waveSpeed, composer, $changed, $default) -> the indeterminate
 *       CircularWavyProgressIndicator-hvuEXSk, whose mangled name Java can't spell; the masks pass
 *       through.
 *   LinearWavyProgressIndicator_1YwxWKA(progress, modifier, color, trackColor, stroke, trackStroke, gapSize,
 *       stopSize, amplitude, wavelength, waveSpeed, composer, $changed, $default) -> the determinate
 *       LinearWavyProgressIndicator-1YwxWKA, with the $changed1 that R8 cut as the constant 0.
 */
package me.quanebex.r8.androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.Stroke;

import java.lang.invoke.MethodHandle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import me.quanebex.r8.Mangled;

public final class WavyProgressIndicatorKt {
    private static MethodHandle circular;
    private static MethodHandle linear;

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

    public static void LinearWavyProgressIndicator_1YwxWKA(Function0 progress, Modifier modifier, long color,
            long trackColor, Stroke stroke, Stroke trackStroke, float gapSize, float stopSize, Function1 amplitude,
            float wavelength, float waveSpeed, Composer composer, int changed, int defaults) {
        if (linear == null) {
            linear = Mangled.find(androidx.compose.material3.WavyProgressIndicatorKt.class,
                    "LinearWavyProgressIndicator-1YwxWKA", Function0.class, Modifier.class, long.class, long.class,
                    Stroke.class, Stroke.class, float.class, float.class, Function1.class, float.class, float.class,
                    Composer.class, int.class, int.class, int.class);
        }
        Mangled.run(linear, progress, modifier, color, trackColor, stroke, trackStroke, gapSize, stopSize, amplitude,
                wavelength, waveSpeed, composer, changed, 0, defaults);
    }
}

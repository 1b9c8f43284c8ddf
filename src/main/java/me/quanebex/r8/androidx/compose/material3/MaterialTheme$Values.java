/*
 * R8 layer: androidx.compose.material3.MaterialTheme.Values under its JVM name, as the Java R8 output
 * reads it: the colour scheme's colours as fields (a Color as its long).
 *   of(values) -> the Values that a read of _localMaterialTheme gives (where R8 cast it)
 *   colorScheme.error, colorScheme.onError -> ColorScheme's error and onError
 */
package me.quanebex.r8.androidx.compose.material3;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;

import me.quanebex.r8.Mangled;

public final class MaterialTheme$Values {
    public final Colors colorScheme;

    private MaterialTheme$Values(MaterialTheme.Values values) {
        colorScheme = new Colors(values.getColorScheme());
    }

    public static MaterialTheme$Values of(Object values) {
        return new MaterialTheme$Values((MaterialTheme.Values) values);
    }

    /** The colours of a ColorScheme that the R8 output reads. */
    public static final class Colors {
        public final long error;
        public final long onError;

        Colors(ColorScheme scheme) {
            error = color(scheme, "getError-0d7_KjU");
            onError = color(scheme, "getOnError-0d7_KjU");
        }

        private static long color(ColorScheme scheme, String getter) {
            return (Long) Mangled.run(Mangled.find(ColorScheme.class, getter).bindTo(scheme));
        }
    }
}

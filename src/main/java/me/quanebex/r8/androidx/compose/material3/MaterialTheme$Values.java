/*
 * R8 layer: androidx.compose.material3.MaterialTheme.Values under its JVM name, as the Java R8 output
 * reads it: the colour scheme's colours as fields (a Color as its long).
 *   of(values) -> the Values that a read of _localMaterialTheme gives (where R8 cast it)
 *   colorScheme.error, colorScheme.onError -> ColorScheme's error and onError
 */
package me.quanebex.r8.androidx.compose.material3;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;

import java.lang.invoke.MethodHandle;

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
        /** The getters, looked up once: the button that reads them is composed again and again. */
        private static final MethodHandle ERROR = Mangled.find(ColorScheme.class, "getError-0d7_KjU");
        private static final MethodHandle ON_ERROR = Mangled.find(ColorScheme.class, "getOnError-0d7_KjU");

        public final long error;
        public final long onError;

        Colors(ColorScheme scheme) {
            error = (Long) Mangled.run(ERROR, scheme);
            onError = (Long) Mangled.run(ON_ERROR, scheme);
        }
    }
}

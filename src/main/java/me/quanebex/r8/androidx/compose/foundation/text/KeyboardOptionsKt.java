/*
 * R8 layer: KeyboardOptions as the R8 output builds it, KeyboardOptions(keyboardType, imeAction,
 * $default) (kotlin/R8Composables.kt takes the call): the constructor with the defaults mask (hidden
 * from Java), the constant arguments that R8 dropped put back as their defaults.
 */
package me.quanebex.r8.androidx.compose.foundation.text;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.ui.text.input.PlatformImeOptions;
import androidx.compose.ui.text.intl.LocaleList;

import java.lang.reflect.Constructor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class KeyboardOptionsKt {
    private KeyboardOptionsKt() {
    }

    public static KeyboardOptions create(int keyboardType, int imeAction, int defaults) {
        try {
            Constructor<KeyboardOptions> constructor = KeyboardOptions.class.getConstructor(int.class, Boolean.class,
                    int.class, int.class, PlatformImeOptions.class, Boolean.class, LocaleList.class, int.class,
                    DefaultConstructorMarker.class);
            return constructor.newInstance(0, null, keyboardType, imeAction, null, null, null, defaults, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

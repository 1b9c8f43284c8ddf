/*
 * R8 layer: androidx.compose.material3.MaterialThemeKt as the R8 output reads it.
 *   _localMaterialTheme -> the private static field of that name (the composition local of
 *       MaterialTheme.Values, a staticCompositionLocalOf), read once by reflection.
 */
package me.quanebex.r8.androidx.compose.material3;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

import me.quanebex.r8.Mangled;

public final class MaterialThemeKt {
    @SuppressWarnings("unchecked")
    public static final StaticProvidableCompositionLocal<MaterialTheme.Values> _localMaterialTheme =
            (StaticProvidableCompositionLocal<MaterialTheme.Values>) Mangled.field(
                    androidx.compose.material3.MaterialThemeKt.class, "_localMaterialTheme");

    private MaterialThemeKt() {
    }
}

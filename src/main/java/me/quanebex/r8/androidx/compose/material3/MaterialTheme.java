/*
 * R8 layer: MaterialTheme's composable getters as the R8 output calls them, with the $changed
 * argument that R8 dropped (0). Kotlin reaches them through the extensions in
 * kotlin/R8Extensions.kt (`MaterialTheme.getColorScheme(composer)` and the like).
 *   getColorScheme / getTypography / getShapes(composer) -> MaterialTheme.getX(composer, 0)
 *   getCookie9Sided() -> MaterialShapes.Companion.getCookie9Sided()
 */
package me.quanebex.r8.androidx.compose.material3;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialShapes;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.graphics.shapes.RoundedPolygon;

public final class MaterialTheme {
    private MaterialTheme() {
    }

    public static ColorScheme getColorScheme(Composer composer) {
        return androidx.compose.material3.MaterialTheme.INSTANCE.getColorScheme(composer, 0);
    }

    public static Typography getTypography(Composer composer) {
        return androidx.compose.material3.MaterialTheme.INSTANCE.getTypography(composer, 0);
    }

    public static Shapes getShapes(Composer composer) {
        return androidx.compose.material3.MaterialTheme.INSTANCE.getShapes(composer, 0);
    }

    public static RoundedPolygon getCookie9Sided() {
        return MaterialShapes.Companion.getCookie9Sided();
    }
}

/*
 * R8 layer: androidx.compose.material3.NavigationDrawerKt as the R8 output calls it (Kotlin can't name
 * the facade; material3's R8Lambda5Names.kt aliases it here).
 *   PermanentNavigationDrawer(drawerContent, modifier, content, composer, $changed) -> the library's
 *       (R8 cut the $default mask: modifier is always passed)
 */
package me.quanebex.r8.androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class NavigationDrawerKt {
    private NavigationDrawerKt() {
    }

    public static void PermanentNavigationDrawer(Function2 drawerContent, Modifier modifier, Function2 content,
            Composer composer, int changed) {
        androidx.compose.material3.NavigationDrawerKt.PermanentNavigationDrawer(drawerContent, modifier, content,
                composer, changed, 0);
    }
}

/*
 * R8 layer: androidx.compose.ui.platform.CompositionLocalsKt's locals as Java reads them (R8 read the
 * private static fields behind their getters).
 *   LocalViewConfiguration -> getLocalViewConfiguration()
 */
package me.quanebex.r8.androidx.compose.ui.platform;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.ViewConfiguration;

public final class CompositionLocalsKt {
    public static final ProvidableCompositionLocal<ViewConfiguration> LocalViewConfiguration =
            androidx.compose.ui.platform.CompositionLocalsKt.getLocalViewConfiguration();

    private CompositionLocalsKt() {
    }
}

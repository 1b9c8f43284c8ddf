/*
 * R8 layer: what R8 hosted on kotlin.text.CharsKt.
 *   stringResource(id, composer) -> androidx.compose.ui.res.StringResources_androidKt.stringResource
 *       with the $changed that R8 dropped (0)
 */
package me.quanebex.r8.kotlin.text;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class CharsKt {
    private CharsKt() {
    }

    public static String stringResource(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}

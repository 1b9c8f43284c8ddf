/*
 * R8 layer: the R8 class `CookieKt$$ExternalSyntheticBUOutline0` (a name that no library holds): the
 * alignment lambdas of Compose's Arrangement.spacedBy, merged under a kind byte.
 *   kind 4: spacedBy(space, Alignment.Start): a child block of `size` placed at the start
 */
package io.ktor.http;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;

public final class CookieKt$$ExternalSyntheticBUOutline0 implements Arrangement.SpacingAlignmentCalculator {
    private final byte kind;

    public CookieKt$$ExternalSyntheticBUOutline0(byte kind) {
        this.kind = kind;
    }

    @Override
    public int align(int size, LayoutDirection layoutDirection) {
        switch (kind) {
            default:
                return Alignment.Companion.getStart().align(0, size, layoutDirection);
        }
    }
}

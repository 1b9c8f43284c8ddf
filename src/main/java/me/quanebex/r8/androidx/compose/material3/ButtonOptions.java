/*
 * R8 layer: puts the optional button arguments that R8 left (after dropping the ones always null)
 * back in the places that material3's buttons take them, by their type.
 */
package me.quanebex.r8.androidx.compose.material3;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

final class ButtonOptions {
    private static final Class<?>[] PLACES = {Shape.class, ButtonColors.class, ButtonElevation.class,
            BorderStroke.class, PaddingValues.class, MutableInteractionSource.class, Modifier.class,
            IconButtonColors.class};

    private ButtonOptions() {
    }

    /** [shape, colors, elevation, border, contentPadding, interactionSource, modifier, iconButtonColors]. */
    static Object[] of(Object... given) {
        Object[] places = new Object[PLACES.length];
        for (Object value : given) {
            if (value == null) continue;
            int i = 0;
            while (!PLACES[i].isInstance(value)) i++;
            places[i] = value;
        }
        return places;
    }
}

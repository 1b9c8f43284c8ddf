/*
 * Captures model, description, modifier, alignment, content scale and alpha for one
 * ZoomableAsyncImage call. It repeats that call each time it is invoked with a composer.
 */
package me.quanebex.rikkahub.ui.components.richtext;

import androidx.compose.runtime.GapComposer;
import me.quanebex.r8.androidx.compose.runtime.Stack;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import me.quanebex.ui.richtext.DiffViewKt;

public final class ZoomableAsyncImageLambda implements Function2 {
    public final Alignment alignment;
    public final float alpha;
    public final int updateChangedFlags;
    public final ContentScale contentScale;
    public final Modifier modifier;
    public final String model;
    public final String contentDescription;

    public ZoomableAsyncImageLambda(String model, String contentDescription, Modifier modifier, Alignment alignment, ContentScale contentScale, float alpha, int changed) {
        this.model = model;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.updateChangedFlags = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        GapComposer composer = (GapComposer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set on the stored mask before updating. The mask given to invoke is only
        // checked for null, which throws NullPointerException.
        int changedFlags = Stack.updateChangedFlags(this.updateChangedFlags | 1);
        DiffViewKt.ZoomableAsyncImage(this.model, this.contentDescription, this.modifier, this.alignment, this.contentScale, this.alpha, composer, changedFlags);
        return Unit.INSTANCE;
    }
}

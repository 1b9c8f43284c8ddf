/*
 * Shows composable content inside a BetterSelectionContainer, or directly when
 * LocalInSelectionContainer reports an enclosing one. The call sits in a restart group so Compose
 * can skip it or run it again. The recorded restart block captures the same content and mask.
 */
package me.quanebex.rikkahub.ui.components.richtext;

import androidx.compose.material3.CardKt$$ExternalSyntheticLambda1;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;
import me.quanebex.r8.androidx.compose.runtime.internal.Expect_jvmKt;

import me.quanebex.bettertext.text.SpansKt;
import me.quanebex.rikkahub.utils.JsonKt$$ExternalSyntheticLambda0;

public abstract class SelectableContentKt {
    /**
     * Static composition local read through consume; its default value comes from the lambda
     * object created here.
     */
    public static final StaticProvidableCompositionLocal LocalInSelectionContainer = new StaticProvidableCompositionLocal(new JsonKt$$ExternalSyntheticLambda0((byte) 3));

    public static final void SelectableContent(final ComposableLambdaImpl composableLambdaImpl, GapComposer gapComposer, final int i) {
        gapComposer.startRestartGroup(-694807258);
        // Runs the body unless the composer allows skipping and the low two bits of i equal 2; in
        // that case skipToGroupEnd keeps the earlier output.
        if (gapComposer.shouldExecute((i & 3) != 2, i & 1)) {
            // Already inside a selection container: render the content directly instead of nesting another one.
            if (((Boolean) gapComposer.consume(LocalInSelectionContainer)).booleanValue()) {
                gapComposer.startReplaceGroup(-1555523677);
                // The content receives a fixed mask of 6 rather than i.
                composableLambdaImpl.invoke(gapComposer, 6);
                gapComposer.endReplaceGroup();
            } else {
                gapComposer.startReplaceGroup(-1555489391);
                // 384 is the changed mask for the container call. The wrapper around the content
                // is remembered under its own key, so recompositions reuse the same lambda
                // instance.
                SpansKt.BetterSelectionContainer(null, null, (Function2) Expect_jvmKt.rememberComposableLambda(1745173518, new CardKt$$ExternalSyntheticLambda1(composableLambdaImpl, (byte) 9), gapComposer), gapComposer, 384, 3);
                gapComposer.endReplaceGroup();
            }
        } else {
            gapComposer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScopeImplEndRestartGroup = gapComposer.endRestartGroup();
        if (recomposeScopeImplEndRestartGroup != null) {
            // Recomposition re-enters SelectableContent through this block with the same content
            // and i.
            recomposeScopeImplEndRestartGroup.updateScope(new CardKt$$ExternalSyntheticLambda1(composableLambdaImpl, i, (byte) 10));
        }
    }
}

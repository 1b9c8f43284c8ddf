/*
 * R8 layer: androidx.compose.ui.node.ComposeUiNode.Companion under its JVM name, as the Java R8 output
 * reads its node setters (as static fields of R8's lambda class Updater$$ExternalSyntheticLambda0).
 *   SetModifier, SetCompositeKeyHash, SetResolvedCompositionLocals, SetMeasurePolicy -> the companion's
 */
package me.quanebex.r8.androidx.compose.ui.node;

import androidx.compose.runtime.Updater$$ExternalSyntheticLambda0;
import androidx.compose.ui.node.ComposeUiNode;

public final class ComposeUiNode$Companion {
    public static final Updater$$ExternalSyntheticLambda0 SetModifier =
            new Updater$$ExternalSyntheticLambda0(ComposeUiNode.Companion.getSetModifier());
    public static final Updater$$ExternalSyntheticLambda0 SetCompositeKeyHash =
            new Updater$$ExternalSyntheticLambda0(ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final Updater$$ExternalSyntheticLambda0 SetResolvedCompositionLocals =
            new Updater$$ExternalSyntheticLambda0(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final Updater$$ExternalSyntheticLambda0 SetMeasurePolicy =
            new Updater$$ExternalSyntheticLambda0(ComposeUiNode.Companion.getSetMeasurePolicy());

    private ComposeUiNode$Companion() {
    }
}

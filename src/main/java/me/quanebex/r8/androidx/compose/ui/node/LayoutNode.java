/*
 * R8 layer: androidx.compose.ui.node.LayoutNode as the Java R8 output reads it.
 *   Constructor (private in the library) -> ComposeUiNode.Companion's constructor of layout nodes, as
 *       R8's lambda class InvalidationTracker$$ExternalSyntheticLambda0
 */
package me.quanebex.r8.androidx.compose.ui.node;

import androidx.room.InvalidationTracker$$ExternalSyntheticLambda0;

public final class LayoutNode {
    public static final InvalidationTracker$$ExternalSyntheticLambda0 Constructor =
            new InvalidationTracker$$ExternalSyntheticLambda0(androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor());

    private LayoutNode() {
    }
}

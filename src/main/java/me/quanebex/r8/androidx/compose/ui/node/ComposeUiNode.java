/*
 * R8 layer: androidx.compose.ui.node.ComposeUiNode as the Java R8 output reads it.
 *   Companion_2 -> ComposeUiNode.Companion (R8 renamed the field; the output only touches it)
 */
package me.quanebex.r8.androidx.compose.ui.node;

public final class ComposeUiNode {
    public static final Object Companion_2 = androidx.compose.ui.node.ComposeUiNode.Companion;

    private ComposeUiNode() {
    }
}

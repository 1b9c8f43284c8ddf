/*
 * R8's merged lambda `ChatListKt$$ExternalSyntheticLambda11`, with the kind that the built files use:
 * 5, a tool row's second button (MenuKt$$ExternalSyntheticLambda5's tool row), which hands the tool
 * call to the row's three-argument callback. What the other two arguments are isn't in the tree (no
 * page of the tree shows that row), so it does nothing yet.
 */
package me.quanebex.rikkahub.ui.pages.chat

import me.quanebex.ai.ui.UIMessagePart

class `ChatListKt$$ExternalSyntheticLambda11`(callback: Function3<*, *, *, *>, tool: UIMessagePart.Tool, kind: Byte) : () -> Unit {
    override fun invoke() = Unit
}

/*
 * R8's merged click lambda `ChatPageKt$$ExternalSyntheticLambda35`, with the kind that the built files
 * use: 25, the button under ChatInputLambda30's two-step progress row, over the navigator. Where it
 * goes isn't in the tree (no page of the tree shows that row), so the click does nothing yet.
 */
package me.quanebex.rikkahub.ui.pages.chat

import me.quanebex.rikkahub.ui.context.Navigator

class `ChatPageKt$$ExternalSyntheticLambda35`(private val navigator: Navigator, private val kind: Byte) : () -> Unit {
    override fun invoke() = Unit
}

/*
 * R8's merged click lambda `ChatPageKt$$ExternalSyntheticLambda35`, with the kind that the built files
 * use: 25, the button under ChatInputLambda30's two-step progress row (the quick start page, once
 * both steps are done): it starts a chat, a new conversation over the navigator.
 */
package me.quanebex.rikkahub.ui.pages.chat

import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.ui.context.Navigator

class `ChatPageKt$$ExternalSyntheticLambda35`(private val navigator: Navigator, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        if (kind.toInt() == 25) navigator.navigate(Screen.Chat())
    }
}

/*
 * Handles clicks on text link annotations by navigating to the model settings screen, whichever
 * link was clicked.
 */
package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.ui.context.Navigator

class ErrorCardLinkListener(private val navigator: Navigator) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        this.navigator.navigate(Screen.SettingModels)
    }
}

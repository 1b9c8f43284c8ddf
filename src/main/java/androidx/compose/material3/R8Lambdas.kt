/*
 * R8's merged composable lambdas that carry material3's names (no library holds them), with the
 * kinds that the built files use:
 *   SegmentedButtonKt$$ExternalSyntheticLambda1(15, primary): the translator's floating button's
 *       icon: stop while [primary] (a translation runs), else translate
 *   ListItemKt$$ExternalSyntheticLambda14(state, 2): a top bar's title, the text in [state]
 *   ListItemKt$$ExternalSyntheticLambda14(state, 4 / 5): the web server button's text and icon, Stop
 *       and a cross while the server in [state] runs, else Start and a plus
 *   TooltipKt$$ExternalSyntheticLambda0(state, 24): toggles [state] (not composable)
 *   TooltipKt$$ExternalSyntheticLambda6(state, 6): a box's position callback: [state] holds the box's
 *       coordinates (MenuKt$$ExternalSyntheticLambda5 kind 4)
 */
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.r8.PlaceholderIcons
import me.quanebex.r8.runComposable

class `SegmentedButtonKt$$ExternalSyntheticLambda1`(private val kind: Byte, private val primary: Boolean) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer, 0) {
            if (primary) Icon(PlaceholderIcons.Cancel01, stringResource(R.string.translator_page_stop))
            else Icon(PlaceholderIcons.of(3), stringResource(R.string.translator_page_translate))
        }
        return Unit
    }
}

class `ListItemKt$$ExternalSyntheticLambda14`(private val state: State<*>, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer, 0) {
            val running = (state.value as? me.quanebex.rikkahub.web.WebServerState)?.isRunning == true
            when (kind.toInt()) {
                4 -> Text(stringResource(if (running) R.string.web_server_stop else R.string.web_server_start))
                5 -> Icon(if (running) PlaceholderIcons.Cancel01 else PlaceholderIcons.Add01, null)
                else -> Text(state.value.toString())
            }
        }
        return Unit
    }
}

/** `TooltipKt$$ExternalSyntheticLambda0`(state, 24): shows or hides what [state] opens (the TTS controller's extra row). */
class `TooltipKt$$ExternalSyntheticLambda0`(private val state: androidx.compose.runtime.MutableState<*>, private val kind: Byte) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as androidx.compose.runtime.MutableState<Boolean>).value = !state.value
    }
}

/** `TooltipKt$$ExternalSyntheticLambda6`(state, 6): keeps where the box was placed in [state]. */
class `TooltipKt$$ExternalSyntheticLambda6`(private val state: androidx.compose.runtime.MutableState<*>, private val kind: Byte) :
    (androidx.compose.ui.layout.LayoutCoordinates) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(coordinates: androidx.compose.ui.layout.LayoutCoordinates) {
        (state as androidx.compose.runtime.MutableState<Any?>).value = coordinates
    }
}

/** `MenuKt$$ExternalSyntheticLambda5`, R8's name of the bag in MenuKtExternalSyntheticLambda5.kt (kind 7: a menu item's text slot). */
typealias `MenuKt$$ExternalSyntheticLambda5` = MenuKtExternalSyntheticLambda5

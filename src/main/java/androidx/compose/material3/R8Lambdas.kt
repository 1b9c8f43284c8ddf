/*
 * R8's merged composable lambdas that carry material3's names (no library holds them), with the
 * kinds that the built files use:
 *   SegmentedButtonKt$$ExternalSyntheticLambda1(15, primary): the translator's floating button's
 *       icon: translate while [primary], else stop
 *   ListItemKt$$ExternalSyntheticLambda14(state, 2): a top bar's title, the text in [state]
 *   ListItemKt$$ExternalSyntheticLambda14(state, 4 / 5): the web server button's text and icon, Stop
 *       and a cross while the server in [state] runs, else Start and a plus
 *   TooltipKt$$ExternalSyntheticLambda0(state, 24): toggles [state] (not composable)
 */
package androidx.compose.material3

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.r8.PlaceholderIcons
import me.quanebex.r8.runComposable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

class `SegmentedButtonKt$$ExternalSyntheticLambda1`(private val kind: Byte, private val primary: Boolean) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer, 0) {
            if (primary) Icon(PlaceholderIcons.of(3), stringResource(R.string.translator_page_translate))
            else Icon(PlaceholderIcons.Cancel01, stringResource(R.string.translator_page_stop))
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

/**
 * `MenuKt$$ExternalSyntheticLambda5`(leadingIcon, trailingIcon, content, 7): a menu item's text slot
 * (MenuKt$$ExternalSyntheticLambda0, kind 0): the content in a box that takes the row's remaining
 * width, 12 dp in from an icon on either side. (MenuKtExternalSyntheticLambda5.kt holds this kind
 * among its others; once it is built, this name becomes its typealias.)
 */
class `MenuKt$$ExternalSyntheticLambda5`(
    private val leadingIcon: Function2<*, *, *>?, private val trailingIcon: Function2<*, *, *>?,
    private val content: androidx.compose.runtime.internal.ComposableLambdaImpl, private val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer, 0) {
            androidx.compose.foundation.layout.Box(
                androidx.compose.ui.Modifier.then(androidx.compose.foundation.layout.LayoutWeightElement(1f, true)).padding(
                    start = if (leadingIcon != null) 12.dp else 0.dp, end = if (trailingIcon != null) 12.dp else 0.dp,
                ),
            ) { (content as @androidx.compose.runtime.Composable () -> Unit)() }
        }
        return Unit
    }
}

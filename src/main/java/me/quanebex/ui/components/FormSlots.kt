/*
 * R8's merged composable lambda `ComposableSingletons$FormKt$$ExternalSyntheticLambda1` with the
 * kinds that the built files use: 1 the paste icon of the translator's input card, 2 its hint
 * (TranslatorPageKtExternalSyntheticLambda21).
 */
package me.quanebex.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.r8.PlaceholderIcons
import me.quanebex.r8.runComposable

class ComposableSingletonsFormKtExternalSyntheticLambda1(private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer, 0) {
            when (kind.toInt()) {
                1 -> Icon(PlaceholderIcons.Copy01, stringResource(R.string.translator_page_paste))
                2 -> Text(stringResource(R.string.translator_page_input_hint))
            }
        }
        return Unit
    }
}

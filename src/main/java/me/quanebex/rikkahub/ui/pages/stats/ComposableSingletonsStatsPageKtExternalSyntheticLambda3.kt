/*
 * R8's merged composable lambda `ComposableSingletons$StatsPageKt$$ExternalSyntheticLambda3` with
 * the kinds that the built files use: the icons of the translator's buttons, 29 copy, 28 use as
 * the input, 24 translate again (TranslatorPageKtExternalSyntheticLambda29), 25 clear
 * (TranslatorPageKtExternalSyntheticLambda30).
 */
package me.quanebex.rikkahub.ui.pages.stats

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.r8.PlaceholderIcons
import me.quanebex.r8.runComposable

class ComposableSingletonsStatsPageKtExternalSyntheticLambda3(private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer, 0) {
            when (kind.toInt()) {
                29 -> Icon(PlaceholderIcons.Copy01, stringResource(R.string.copy))
                28 -> Icon(PlaceholderIcons.ArrowUp02, stringResource(R.string.translator_page_use_as_input))
                24 -> Icon(PlaceholderIcons.of(3), stringResource(R.string.translator_page_translate_again))
                25 -> Icon(PlaceholderIcons.Cancel01, stringResource(R.string.translator_page_clear))
            }
        }
        return Unit
    }
}

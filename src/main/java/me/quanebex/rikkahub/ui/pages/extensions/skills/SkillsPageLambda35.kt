/*
 * R8's merged composable lambda `SkillsPageLambda35`, with the kinds that the built files use:
 * 27 the log page's clear icon (LogPageLambda31's case 2); 7, 22 and 6 the label, placeholder and
 * help of a skill's import address (HistoryPageLambda21's case 6).
 */
package me.quanebex.rikkahub.ui.pages.extensions.skills

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.r8.PlaceholderIcons
import me.quanebex.r8.runComposable

class SkillsPageLambda35(private val kind: Byte) : Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer, 0) {
            when (kind.toInt()) {
                27 -> Icon(PlaceholderIcons.Delete01, stringResource(R.string.log_page_clear))
                7 -> Text(stringResource(R.string.skills_page_import_url))
                22 -> Text("https://")
                6 -> Text(stringResource(R.string.skills_page_import_url_desc))
            }
        }
        return Unit
    }

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = invoke(composer, changed)
}

/*
 * Row texts of the settings page's models-and-services group (a TextSlot per id).
 */
package me.quanebex.rikkahub.ui.pages.debug

import com.dousha.cat.R
import me.quanebex.rikkahub.ui.pages.setting.TextSlot

/** Texts of the models-and-services group. */
class DebugPageLambda(id: Int) : TextSlot(id, {
    when (it) {
        16 -> R.string.setting_page_models; 17 -> R.string.setting_page_providers
        18 -> R.string.setting_page_search; 14 -> R.string.setting_page_speech
        20 -> R.string.setting_page_models_desc; 19 -> R.string.setting_page_providers_desc
        13 -> R.string.setting_page_search_desc; 15 -> R.string.setting_page_speech_desc; else -> null
    }
})

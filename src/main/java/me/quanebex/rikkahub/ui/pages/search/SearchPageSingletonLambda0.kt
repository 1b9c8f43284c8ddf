/*
 * Row texts of the settings page's debug group (a TextSlot per id).
 */
package me.quanebex.rikkahub.ui.pages.search

import com.dousha.cat.R
import me.quanebex.rikkahub.ui.pages.setting.TextSlot

/** Texts of the debug group, and the app's name and version. */
class SearchPageSingletonLambda0(id: Int) : TextSlot(id, {
    when (it) {
        22 -> R.string.setting_page_debug; 20 -> R.string.setting_page_debug_desc
        24 -> R.string.app_name; 21 -> R.string.setting_page_version; else -> null
    }
})

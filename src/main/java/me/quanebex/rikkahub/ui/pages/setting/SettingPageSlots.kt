/*
 * The settings page's row contents, as the R8 output hands them to CardGroupScopeImpl.item: slot
 * objects (functions of the composer and its changed flags), each showing one text or icon chosen
 * by its id. Ids outside those listed show nothing.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import me.quanebex.r8.runComposable
import me.quanebex.r8.PlaceholderIcons

/** A slot that shows the string resource that [textOf] gives its id, if any. */
abstract class TextSlot(private val id: Int, private val textOf: (Int) -> Int?) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val text = textOf(id) ?: return Unit
        runComposable(composer as Composer, changed as Int) { Text(stringResource(text)) }
        return Unit
    }
}

/** Texts of the first group (media, MCP, web). */
class SettingPageSingletonLambda0(id: Int) : TextSlot(id, {
    when (it) {
        12 -> R.string.setting_page_media; 15 -> R.string.setting_page_mcp; 24 -> R.string.setting_page_web
        17 -> R.string.setting_page_mcp_desc; 14 -> R.string.setting_page_web_desc; else -> null
    }
})

class SettingPageSingletonLambda2(id: Int) : TextSlot(id, { if (it == 5) R.string.setting_page_media_desc else null })



/** Texts of the preferences page's notification and interface rows. */
class SettingPreferencesPageSingletonLambda7(id: Int) : TextSlot(id, {
    when (it) {
        0 -> R.string.setting_page_preferences_ui; 1 -> R.string.setting_page_preferences_notification
        2 -> R.string.setting_page_preferences_notification_desc; else -> null
    }
})

/** A row's icon: a placeholder shape on a circle of the group's container colour ([container], [content] as colour values). */
class SettingPageContentLambda(private val container: Long, private val content: Long, private val id: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer, changed as Int) {
            Box(Modifier.background(Color(container.toULong()), CircleShape).padding(8.dp)) {
                Icon(PlaceholderIcons.of(id), contentDescription = null, tint = Color(content.toULong()))
            }
        }
        return Unit
    }
}


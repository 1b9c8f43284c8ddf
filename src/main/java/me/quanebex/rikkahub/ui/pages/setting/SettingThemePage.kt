/*
 * The theme page: the app's theme (the colours of its light and dark schemes) previewed, and
 * copied to the clipboard as JSON (EmojiPickerAction's kind 3), which the theme import reads.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import kotlinx.serialization.json.Json
import me.quanebex.rikkahub.ui.components.ui.EmojiPickerAction
import me.quanebex.rikkahub.ui.theme.CustomTheme
import me.quanebex.ui.toast.LocalToaster

/** The JSON form of themes: the copied text and the imported one. */
val themeJson = Json {
    prettyPrint = true
    ignoreUnknownKeys = true
}

/** The app's theme as a CustomTheme: Material 3's light and dark schemes. */
fun defaultCustomTheme(name: String) =
    CustomTheme(name, CustomTheme.Colors.of(lightColorScheme()), CustomTheme.Colors.of(darkColorScheme()))

/** [theme]'s name over a row of swatches for each of its schemes. */
@Composable
fun ThemePreview(theme: CustomTheme) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(theme.name, style = MaterialTheme.typography.titleMedium)
        for (colors in listOf(theme.light, theme.dark)) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                colors.all().forEach { Box(Modifier.size(24.dp).background(it, CircleShape)) }
            }
        }
    }
}

@Composable
fun SettingThemePageContent() {
    val name = stringResource(R.string.setting_theme_page_default)
    val theme = remember(name) { defaultCustomTheme(name) }
    val scope = rememberCoroutineScope()
    val clipboard = LocalClipboard.current
    val toaster = LocalToaster.current
    val copied = stringResource(R.string.setting_theme_page_copied)
    val copy = EmojiPickerAction(theme, scope, toaster, copied, clipboard, 3)
    SettingScaffold(title = { Text(stringResource(R.string.setting_page_theme)) }) {
        item { ThemePreview(theme) }
        item {
            Button(onClick = { copy() }, modifier = Modifier.padding(16.dp)) {
                Text(stringResource(R.string.setting_theme_page_copy_json))
            }
        }
    }
}

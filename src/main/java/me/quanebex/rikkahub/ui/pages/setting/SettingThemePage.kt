/*
 * The theme page: the app's theme (the colours of its light and dark schemes) previewed, and
 * copied to the clipboard as JSON (EmojiPickerAction's kind 3), which the theme import reads
 * (ImportThemeDialog): the imported theme is the app's from then on (Settings.customTheme).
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
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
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
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.ui.toast.LocalToaster
import me.quanebex.ui.toast.ToastType
import org.koin.core.context.GlobalContext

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
    val store = remember { GlobalContext.get().get<SettingsStore>() }
    val settings by store.settingsFlow.collectAsState()
    val default = remember(name) { defaultCustomTheme(name) }
    val theme = settings.customTheme ?: default
    val importing = remember { mutableStateOf(false) }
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
        item { TextButton(onClick = { importing.value = true }) { Text(stringResource(R.string.import_theme_title)) } }
    }
    // The imported theme (its colours read as well) becomes the app's, in place of the dynamic colours.
    if (importing.value) ImportThemeDialog(onDismiss = { importing.value = false }) { text ->
        importing.value = false
        runCatching { themeJson.decodeFromString(CustomTheme.serializer(), text).also { it.light.all(); it.dark.all() } }
            .onSuccess { imported -> store.update { it.copy(customTheme = imported, dynamicColor = false) } }
            .onFailure { toaster.show(it.message ?: it.toString(), ToastType.Error) }
    }
}

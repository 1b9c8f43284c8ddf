/*
 * The app's Compose theme: Material 3 with its light or dark color scheme, following the system;
 * with the settings' dynamic colour on, the dynamic colour scheme (DynamicColorScheme.kt); else an
 * imported theme's colours (Settings.customTheme) over it.
 */
package me.quanebex.rikkahub.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import me.quanebex.rikkahub.data.datastore.SettingsStore
import org.koin.core.context.GlobalContext

@Composable
fun RikkahubTheme(content: @Composable () -> Unit) {
    val settings by remember { GlobalContext.get().get<SettingsStore>().settingsFlow }.collectAsState()
    val dark = isSystemInDarkTheme()
    val context = LocalContext.current
    val custom = settings.customTheme
    MaterialTheme(
        colorScheme = when {
            settings.dynamicColor -> remember(dark) { dynamicColorScheme(dynamicSeedColor(context), dark) }
            custom != null -> if (dark) custom.dark.scheme(darkColorScheme()) else custom.light.scheme(lightColorScheme())
            dark -> darkColorScheme()
            else -> lightColorScheme()
        },
        content = content,
    )
}

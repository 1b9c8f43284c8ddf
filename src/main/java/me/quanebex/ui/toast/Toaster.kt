/*
 * The toaster host: shows ToasterState's toasts over the page, newest at the bottom, each sliding in
 * while its visibility target is true and out once ToasterState dismisses it; a toast that has
 * finished going out leaves the list. LocalToaster hands the activity's ToasterState to the pages.
 */
package me.quanebex.ui.toast

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val LocalToaster = staticCompositionLocalOf<ToasterState> { error("No ToasterState provided") }

@Composable
fun Toaster(state: ToasterState, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth().systemBarsPadding().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Bottom),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        for (item in state.items.toList()) {
            key(item.id) {
                AnimatedVisibility(
                    visibleState = item.visibleState,
                    enter = slideInVertically { it } + fadeIn(),
                    exit = slideOutVertically { it } + fadeOut(),
                ) {
                    Toast(item)
                }
                // Gone for good once the exit animation has run to its end.
                if (!item.visibleState.targetState && item.visibleState.isIdle) {
                    LaunchedEffect(item) { state.items.remove(item) }
                }
            }
        }
    }
}

@Composable
private fun Toast(item: ToastItem) {
    val colors = toastColors(item.type)
    Surface(color = colors.container, contentColor = colors.content, shape = MaterialTheme.shapes.large) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            colors.icon?.let { Icon(it, contentDescription = null, tint = colors.iconTint, modifier = Modifier.size(20.dp)) }
            Text(item.text, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** A plain message on the inverse surface, a success on the primary container, an error on the error container. */
@Composable
private fun toastColors(type: ToastType): ToastColors {
    val scheme = MaterialTheme.colorScheme
    return when (type) {
        ToastType.Normal -> ToastColors(scheme.inverseSurface, scheme.inverseOnSurface, null, scheme.inverseOnSurface)
        ToastType.Success -> ToastColors(scheme.primaryContainer, scheme.onPrimaryContainer, null, scheme.onPrimaryContainer)
        ToastType.Error -> ToastColors(scheme.errorContainer, scheme.onErrorContainer, null, scheme.onErrorContainer)
    }
}

/*
 * App composables that R8 hosted in this package: a background task's log preview, a header chip,
 * and an assistant's page by its id (the assistant pages' AssistantDetailPage, its view model from
 * Koin).
 */
package me.quanebex.rikkahub.web.dto

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AssistChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import me.quanebex.rikkahub.ui.pages.assistant.AssistantVM
import me.quanebex.rikkahub.ui.theme.JetbrainsMono
import org.koin.core.context.GlobalContext

/** The last lines of a background task's output, in the monospace font. */
@Composable
fun BackgroundTaskPreviewLog(log: String) {
    Text(
        log.lines().takeLast(5).joinToString("\n"),
        modifier = Modifier.padding(8.dp),
        fontFamily = JetbrainsMono,
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

@Composable
fun HeaderChip(text: String) {
    AssistChip(onClick = {}, label = { Text(text) })
}

@Composable
fun AssistantDetailPage(id: String) {
    me.quanebex.rikkahub.ui.pages.assistant.AssistantDetailPage(viewModel { GlobalContext.get().get<AssistantVM>() }, id)
}

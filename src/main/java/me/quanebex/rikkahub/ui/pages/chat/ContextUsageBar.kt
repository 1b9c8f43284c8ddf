/*
 * How much of the model's context the conversation takes (NodeUtils.ContextUsageBar in the R8 output,
 * through MenuKt$$ExternalSyntheticLambda5 kind 28): the tokens of the last answer's prompt and
 * completion, of the model's context window when it is known, as a bar and a line of text.
 */
package me.quanebex.rikkahub.ui.pages.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.ai.core.TokenUsage

@Composable
fun ContextUsageBar(usage: TokenUsage, contextLimit: Int?, modifier: Modifier) {
    Column(modifier) {
        if (contextLimit != null && contextLimit > 0) {
            LinearProgressIndicator(
                progress = { (usage.totalTokens.toFloat() / contextLimit).coerceAtMost(1f) },
                modifier = Modifier.fillMaxWidth(),
            )
            Text(
                stringResource(R.string.chat_page_context_usage_of, usage.totalTokens, contextLimit),
                style = MaterialTheme.typography.labelSmall,
            )
        } else {
            Text(stringResource(R.string.chat_page_context_usage, usage.totalTokens), style = MaterialTheme.typography.labelSmall)
        }
    }
}

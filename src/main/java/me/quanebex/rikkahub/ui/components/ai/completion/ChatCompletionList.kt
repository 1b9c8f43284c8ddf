/*
 * The chat input's completions (CompletionPopup shows them): while the text ends in "@" and the
 * start of a model's name, the providers' models whose names start so; choosing one makes it the
 * chat model and takes the "@…" out of the text. Each item draws its own row.
 */
package me.quanebex.rikkahub.ui.components.ai.completion

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting

/** One completion: the [model] it offers, drawn by [content]. */
class ChatCompletionItem(val model: Model, val content: @Composable BoxScope.() -> Unit)

typealias ChatCompletionList = List<ChatCompletionItem>

/** The "@…" that the [text] ends in (without the "@"), or null. */
fun completionQuery(text: String): String? {
    val at = text.lastIndexOf('@')
    if (at < 0 || (at > 0 && !text[at - 1].isWhitespace())) return null
    return text.substring(at + 1).takeIf { query -> query.none(Char::isWhitespace) }
}

/** The providers' models whose names start with the "@…" that [text] ends in. */
fun chatCompletions(text: String, providers: List<ProviderSetting>): ChatCompletionList {
    val query = completionQuery(text) ?: return emptyList()
    return providers.flatMap { it.models }
        .filter { it.displayName.ifBlank { it.modelId }.startsWith(query, ignoreCase = true) }
        .map { model -> ChatCompletionItem(model) { Text(model.displayName.ifBlank { model.modelId }) } }
}

/** The [text] without its "@…". */
fun withoutCompletionQuery(text: String): String = text.substring(0, text.lastIndexOf('@')).trimEnd()

/*
 * Puts messages into the assistant's message template before they are sent (and for the template's
 * preview): {{message}} is the message and {{model_name}} the model's name; an unknown variable
 * fails, naming it.
 */
package me.quanebex.rikkahub.data.ai.transformers

import android.content.Context
import me.quanebex.ai.provider.Model
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.model.Assistant

class TransformerContext(val context: Context, val model: Model, val assistant: Assistant, val settings: Settings)

class TemplateTransformer {
    private val variable = Regex("""\{\{\s*(\w+)\s*\}\}""")

    suspend fun transform(ctx: TransformerContext, messages: List<String>): List<String> = messages.map { message ->
        variable.replace(ctx.assistant.messageTemplate) { match ->
            when (val name = match.groupValues[1]) {
                "message" -> message
                "model_name" -> ctx.model.displayName
                else -> error("Unknown variable {{$name}}")
            }
        }
    }
}

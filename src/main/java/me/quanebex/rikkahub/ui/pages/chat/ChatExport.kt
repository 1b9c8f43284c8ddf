/*
 * The export of chosen messages: as Markdown or plain text, with or without their reasoning, and
 * in Markdown the reasoning either open or folded. It is written to the app's exports folder and
 * offered to other apps to share.
 */
package me.quanebex.rikkahub.ui.pages.chat

import android.content.Context
import android.content.Intent
import java.io.File
import me.quanebex.ai.ui.UIMessage
import me.quanebex.ai.ui.UIMessagePart

enum class ChatExportFormat { MARKDOWN, TEXT }

data class ExportOptions(val includeReasoning: Boolean = false, val expandReasoning: Boolean = false)

/** [messages] of the conversation [title] in [format], as [options] say. */
fun exportText(title: String, messages: List<UIMessage>, format: ChatExportFormat, options: ExportOptions): String =
    buildString {
        if (format == ChatExportFormat.MARKDOWN) append("# $title\n\n")
        for (message in messages) {
            val role = message.role.name.lowercase()
            append(if (format == ChatExportFormat.MARKDOWN) "**$role**\n\n" else "$role:\n")
            for (part in message.parts) when (part) {
                is UIMessagePart.Text -> append(part.text).append("\n\n")
                is UIMessagePart.Reasoning -> if (options.includeReasoning) {
                    if (format == ChatExportFormat.TEXT) append("(reasoning) ${part.reasoning}\n\n")
                    else append(if (options.expandReasoning) "<details open>" else "<details>")
                        .append("<summary>Reasoning</summary>\n\n${part.reasoning}\n\n</details>\n\n")
                }
                else -> Unit
            }
        }
    }

/** Writes the export to the app's exports folder, offers it to share, and returns the file. */
fun exportChat(context: Context, title: String, messages: List<UIMessage>, format: ChatExportFormat, options: ExportOptions): File {
    val name = title.ifBlank { "chat" }.replace(Regex("[^\\p{L}\\p{N} _-]"), "_")
    val file = File(context.filesDir, "exports/$name.${if (format == ChatExportFormat.MARKDOWN) "md" else "txt"}")
    file.parentFile!!.mkdirs()
    file.writeText(exportText(title, messages, format, options))
    val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, file.readText())
    context.startActivity(Intent.createChooser(share, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    return file
}

/*
 * The export of chosen messages: as Markdown, plain text or a PNG image, with or without their
 * reasoning, and in Markdown and the image the reasoning either open or folded. It is written to
 * the app's exports folder and offered to other apps to share (an image through the app's
 * FileProvider).
 */
package me.quanebex.rikkahub.ui.pages.chat

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.StaticLayout
import android.text.TextPaint
import androidx.core.content.FileProvider
import java.io.File
import me.quanebex.ai.ui.UIMessage
import me.quanebex.ai.ui.UIMessagePart

enum class ChatExportFormat { Markdown, Text, Image }

data class ExportOptions(val includeReasoning: Boolean = false, val expandReasoning: Boolean = false)

/** [messages] of the conversation [title] in [format], as [options] say. */
fun exportText(title: String, messages: List<UIMessage>, format: ChatExportFormat, options: ExportOptions): String =
    buildString {
        if (format == ChatExportFormat.Markdown) append("# $title\n\n")
        if (format == ChatExportFormat.Image) append("$title\n\n")
        for (message in messages) {
            val role = message.role.name.lowercase()
            append(if (format == ChatExportFormat.Markdown) "**$role**\n\n" else "$role:\n")
            for (part in message.parts) when (part) {
                is UIMessagePart.Text -> append(part.text).append("\n\n")
                is UIMessagePart.Reasoning -> if (options.includeReasoning) {
                    if (format == ChatExportFormat.Text) append("(reasoning) ${part.reasoning}\n\n")
                    else if (format == ChatExportFormat.Image) append("Reasoning")
                        .append(if (options.expandReasoning) "\n${part.reasoning}\n\n" else " …\n\n")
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
    val extension = when (format) { ChatExportFormat.Markdown -> "md"; ChatExportFormat.Text -> "txt"; else -> "png" }
    val file = File(context.filesDir, "exports/$name.$extension")
    file.parentFile!!.mkdirs()
    val text = exportText(title, messages, format, options)
    val share = if (format != ChatExportFormat.Image) {
        file.writeText(text)
        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    } else {
        file.outputStream().use { drawText(text).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.exports", file)
        Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    context.startActivity(Intent.createChooser(share, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    return file
}

/** [text] in black on a white page 1080 pixels wide, as tall as its lines. */
private fun drawText(text: String): Bitmap {
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 36f; color = Color.BLACK }
    val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, 1080 - 2 * 48).build()
    val bitmap = Bitmap.createBitmap(1080, layout.height + 2 * 48, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).apply { drawColor(Color.WHITE); translate(48f, 48f); layout.draw(this) }
    return bitmap
}

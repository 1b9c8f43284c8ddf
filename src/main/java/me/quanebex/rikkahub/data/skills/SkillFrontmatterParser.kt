/*
 * The front matter of a Markdown file (skills, memory files): the `key: value` lines between a
 * first line `---` and the next `---`, and the body after it.
 */
package me.quanebex.rikkahub.data.skills

object SkillFrontmatterParser {
    /** The front matter's values by key (none when the text has no front matter). */
    fun parse(text: String): Map<String, String> = header(text.lines())?.mapNotNull { line ->
        line.indexOf(':').takeIf { it > 0 }?.let { line.substring(0, it).trim() to line.substring(it + 1).trim().trim('"') }
    }.orEmpty().toMap()

    /** [text] without its front matter. */
    fun extractBody(text: String): String {
        val lines = text.lines()
        val header = header(lines) ?: return text
        return lines.drop(header.size + 2).joinToString("\n").trimStart('\n')
    }

    private fun header(lines: List<String>): List<String>? {
        if (lines.firstOrNull()?.trim() != "---") return null
        val end = lines.drop(1).indexOfFirst { it.trim() == "---" }
        return if (end < 0) null else lines.subList(1, end + 1)
    }
}

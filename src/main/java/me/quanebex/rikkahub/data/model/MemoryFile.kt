/*
 * A memory file of an assistant (a row of memory_file) as its page edits it: its front matter's
 * title, description and aliases, and its content.
 */
package me.quanebex.rikkahub.data.model

import me.quanebex.rikkahub.data.db.entity.MemoryFileEntity
import me.quanebex.rikkahub.data.skills.SkillFrontmatterParser

data class MemoryFile(val path: String, val content: String) {
    val frontmatter: Map<String, String> = SkillFrontmatterParser.parse(content)
    val title: String get() = frontmatter["title"] ?: path.substringAfterLast('/').removeSuffix(".md")
    val description: String get() = frontmatter["description"].orEmpty()
    val aliases: List<String> get() = frontmatter["aliases"]?.trim('[', ']')?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()

    companion object {
        fun of(entity: MemoryFileEntity) = MemoryFile(entity.path, entity.content)
    }
}

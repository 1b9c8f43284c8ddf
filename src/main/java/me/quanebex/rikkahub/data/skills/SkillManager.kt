/*
 * The assistant's skills: each a folder under the app's skills folder whose SKILL.md starts with a
 * front matter naming it (`name:`) and saying what it is for (`description:`); a folder without one
 * is named after itself. The settings keep which skills are on (enabledSkills). A skill is imported
 * from its address (the skills page's import).
 */
package me.quanebex.rikkahub.data.skills

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.quanebex.rikkahub.data.datastore.SettingsStore
import okhttp3.OkHttpClient
import okhttp3.Request

data class SkillMetadata(val name: String, val description: String, val directory: File)

class SkillManager(val directory: File, val settingsStore: SettingsStore) {
    /** The skills in the skills folder, by name. */
    suspend fun listSkills(): List<SkillMetadata> = withContext(Dispatchers.IO) {
        directory.listFiles().orEmpty().filter { it.isDirectory }.map { folder ->
            val header = File(folder, "SKILL.md").takeIf { it.isFile }?.readLines().orEmpty()
                .let { lines -> if (lines.firstOrNull()?.trim() == "---") lines.drop(1).takeWhile { it.trim() != "---" } else emptyList() }
            fun field(key: String) = header.firstOrNull { it.startsWith("$key:") }?.substringAfter(':')?.trim()?.trim('"')
            SkillMetadata(field("name") ?: folder.name, field("description").orEmpty(), folder)
        }.sortedBy { it.name }
    }

    /**
     * Fetches the skill file at [url] through [client] and saves it as a skill: its SKILL.md in a
     * folder named by its front matter's name (else by the file's name); a failed fetch throws.
     */
    suspend fun importSkill(client: OkHttpClient, url: String): File = withContext(Dispatchers.IO) {
        val text = client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) error("HTTP ${response.code}")
            response.body.string()
        }
        val name = SkillFrontmatterParser.parse(text)["name"] ?: url.substringAfterLast('/').substringBeforeLast('.')
        File(directory, File(name).name).apply { mkdirs() }.also { File(it, "SKILL.md").writeText(text) }
    }
}

/*
 * One memory file of an assistant: a row of memory_file, keyed by assistant_id and path.
 */
package me.quanebex.rikkahub.data.db.entity

data class MemoryFileEntity(
    val assistantId: String,
    val path: String,
    val content: String,
    val updatedAt: Long,
)

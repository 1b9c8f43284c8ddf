/*
 * When a conversation's memory was last consolidated: a row of memory_consolidation.
 */
package me.quanebex.rikkahub.data.db.entity

data class MemoryConsolidationEntity(
    val conversationId: String,
    val consolidatedAt: Long,
)

/*
 * One translation kept in the translator's history: a row of translation_history.
 */
package me.quanebex.rikkahub.data.db.entity

data class TranslationHistoryEntity(
    val id: String,
    val sourceText: String,
    val translatedText: String,
    /** The language translated into, as a language tag. */
    val targetLanguage: String,
    val createAt: Long,
)

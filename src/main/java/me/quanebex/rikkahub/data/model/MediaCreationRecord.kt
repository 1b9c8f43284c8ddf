/*
 * One generation of the media creation page as the app keeps it (a row of media_creation_record,
 * MediaCreationRecordEntity): the model, prompt and inputs it ran with, where it stands, and once
 * it ended its outputs' URLs or its error.
 */
package me.quanebex.rikkahub.data.model

import kotlinx.serialization.json.Json
import me.quanebex.rikkahub.data.db.entity.MediaCreationRecordEntity

enum class MediaCreationStatus { RUNNING, SUCCEEDED, FAILED }

data class MediaCreationRecord(
    val id: String,
    val sessionId: String,
    val nodeId: String,
    val providerId: String,
    val providerName: String,
    val modelId: String,
    val kind: String,
    val prompt: String,
    val params: Map<String, String>,
    /** The URLs of the input images. */
    val inputs: List<String>,
    val status: MediaCreationStatus,
    val taskId: String? = null,
    val error: String? = null,
    val outputs: List<String> = emptyList(),
    val createAt: Long = System.currentTimeMillis(),
    val updateAt: Long = createAt,
) {
    fun toEntity() = MediaCreationRecordEntity(
        id, sessionId, nodeId, providerId, providerName, modelId, kind, prompt, Json.encodeToString(params), Json.encodeToString(inputs),
        status.name, taskId, error, Json.encodeToString(outputs), createAt, updateAt,
    )
}

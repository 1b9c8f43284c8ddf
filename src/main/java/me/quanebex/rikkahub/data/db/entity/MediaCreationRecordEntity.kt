/*
 * One generation of a media creation node: a row of media_creation_record. taskId and error are
 * null until the provider gives them.
 */
package me.quanebex.rikkahub.data.db.entity

data class MediaCreationRecordEntity(
    val id: String,
    val sessionId: String,
    val nodeId: String,
    val providerId: String,
    val providerName: String,
    val modelId: String,
    val kind: String,
    val prompt: String,
    val params: String,
    val inputs: String,
    val status: String,
    val taskId: String?,
    val error: String?,
    val outputs: String,
    val createAt: Long,
    val updateAt: Long,
)

/*
 * A file the app keeps under one of its folders: a row of managed_files, with a numeric id.
 */
package me.quanebex.rikkahub.data.db.entity

data class ManagedFileEntity(
    val id: Long,
    val folder: String,
    val relativePath: String,
    val displayName: String,
    val mimeType: String,
    val sizeBytes: Long,
    val createdAt: Long,
    val updatedAt: Long,
)

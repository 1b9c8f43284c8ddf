/*
 * Token totals per model, where the model id and name may be null.
 */
package me.quanebex.rikkahub.data.db.dao

public data class ModelUsage(
  public val modelId: String?,
  public val modelName: String?,
  public val promptTokens: Long,
  public val completionTokens: Long,
  public val cachedTokens: Long,
)

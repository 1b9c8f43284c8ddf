/*
 * Prompt, completion and cached token totals grouped under one bucket label.
 */
package me.quanebex.rikkahub.data.db.dao

public data class UsageBucket(
  public val bucket: String,
  public val promptTokens: Long,
  public val completionTokens: Long,
  public val cachedTokens: Long,
)

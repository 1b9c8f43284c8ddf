/*
 * Prompt, completion and cached token totals for one usage source.
 */
package me.quanebex.rikkahub.data.db.dao

public data class SourceUsage(
  public val source: String,
  public val promptTokens: Long,
  public val completionTokens: Long,
  public val cachedTokens: Long,
)

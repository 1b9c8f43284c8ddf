/*
 * The title of a memory section that has no title of its own: the last part of its path
 * ("projects/side-work" is "Side work").
 */
package me.quanebex.rikkahub.data.model

fun memoryTitleOf(path: String): String =
    path.trimEnd('/').substringAfterLast('/').replace('-', ' ').replace('_', ' ').replaceFirstChar { it.uppercase() }

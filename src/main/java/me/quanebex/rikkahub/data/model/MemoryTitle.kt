/*
 * The title of a memory section that has no title of its own: the last part of its path
 * ("projects/side-work" is "Side work").
 */
package me.quanebex.rikkahub.data.model

import me.quanebex.rikkahub.RouteActivityLambda22

fun memoryTitleOf(path: String): String =
    path.trimEnd('/').substringAfterLast('/').replace('-', ' ').replace('_', ' ').let { RouteActivityLambda22(25).invoke(it) as String }

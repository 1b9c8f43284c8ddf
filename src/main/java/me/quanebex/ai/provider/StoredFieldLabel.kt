/*
 * The label of a provider's stored field (a setting kept under a key such as "apiKey" or
 * "base_url"): its key in words, the first one capitalised.
 */
package me.quanebex.ai.provider

import me.quanebex.rikkahub.RouteActivityLambda22

fun storedFieldLabel(key: String): String =
    key.replace(Regex("([a-z0-9])([A-Z])"), "$1 $2").replace('_', ' ').replace('-', ' ').trim()
        .lowercase().let { RouteActivityLambda22(25).invoke(it) as String }

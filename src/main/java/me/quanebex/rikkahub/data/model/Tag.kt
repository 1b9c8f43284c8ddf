/*
 * A tag that assistants carry (the settings keep the tags, an assistant their ids); the tag input
 * adds one (TagListLaunch's kind 0).
 */
package me.quanebex.rikkahub.data.model

import kotlin.uuid.Uuid
import kotlinx.serialization.Serializable

@Serializable
data class Tag(val id: Uuid = Uuid.random(), val name: String)

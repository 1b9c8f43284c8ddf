/*
 * A lorebook: the chat page's edit state opens a new one for its editor (ChatPageLambda53).
 */
package me.quanebex.rikkahub.data.model

import kotlin.uuid.Uuid

data class Lorebook(val id: Uuid = Uuid.random())

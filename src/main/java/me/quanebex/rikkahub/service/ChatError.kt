/*
 * An error of the chat (a failed answer), listed on the chat page until it is dismissed.
 */
package me.quanebex.rikkahub.service

import kotlin.uuid.Uuid

data class ChatError(val error: Throwable, val id: Uuid = Uuid.random())

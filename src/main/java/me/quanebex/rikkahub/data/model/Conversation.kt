/*
 * A conversation of the chat. Only what the built code reads is here yet: its title, which
 * MessageNodeSharedLambda renames by copy; the chat page brings the rest.
 */
package me.quanebex.rikkahub.data.model

data class Conversation(val title: String)

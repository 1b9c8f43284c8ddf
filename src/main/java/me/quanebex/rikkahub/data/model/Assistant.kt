/*
 * An assistant, with what the built code reads of it so far: the template each user message is
 * put into before it is sent ({{message}} stands for the message). The chat (R8 output 04) brings
 * the rest.
 */
package me.quanebex.rikkahub.data.model

data class Assistant(val messageTemplate: String = "{{message}}")

/*
 * A message node as a migration of the database reads and rewrites it: its id, its messages (the
 * versions of one message) and which of them is selected (ToolLambda5 kind 12 gives a row new
 * messages).
 */
package me.quanebex.rikkahub.data.db.migrations

data class NodeRow(val id: String, val messages: List<Any?>, val selectIndex: Int)

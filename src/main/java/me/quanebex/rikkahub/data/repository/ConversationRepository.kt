/*
 * The conversations' store, with what the built code reads of it so far: the message nodes' DAO.
 */
package me.quanebex.rikkahub.data.repository

import me.quanebex.rikkahub.data.db.dao.MessageNodeDAO_Impl

class ConversationRepository(val messageNodeDAO: MessageNodeDAO_Impl)

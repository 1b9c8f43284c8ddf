/*
 * An avatar that an edit form picks (the chat list's merged setters store it); its kinds come with
 * the pages that draw one.
 */
package me.quanebex.rikkahub.data.model

sealed class Avatar

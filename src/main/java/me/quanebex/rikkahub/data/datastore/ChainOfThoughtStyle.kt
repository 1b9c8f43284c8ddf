/*
 * How a chain of thought (a reply's reasoning and tool steps) is drawn: as a card, or as text.
 */
package me.quanebex.rikkahub.data.datastore

enum class ChainOfThoughtStyle {
    CARD,
    TEXT,
}

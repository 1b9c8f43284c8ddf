/*
 * An emoji of the emoji picker: its text, and the skin-tone variants that its modifier picker
 * offers (none for an emoji that takes no skin tone).
 */
package me.quanebex.rikkahub.utils

data class Emoji(val emoji: String, val variants: List<Emoji> = emptyList()) {
    companion object {
        /** The five Fitzpatrick skin-tone modifiers, lightest first. */
        private val skinTones = listOf("\uD83C\uDFFB", "\uD83C\uDFFC", "\uD83C\uDFFD", "\uD83C\uDFFE", "\uD83C\uDFFF")

        /** [base] with a variant for each skin tone. */
        fun withSkinTones(base: String) = Emoji(base, skinTones.map { Emoji(base + it) })
    }
}

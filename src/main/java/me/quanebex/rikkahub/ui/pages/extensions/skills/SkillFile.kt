/*
 * A file of a skill (the skills page's editor picks one; the chat list's merged setters store it).
 */
package me.quanebex.rikkahub.ui.pages.extensions.skills

data class SkillFile(val path: String)

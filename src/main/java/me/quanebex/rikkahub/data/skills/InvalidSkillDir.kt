/*
 * A folder among the skills that isn't a valid skill, by its name; GapWorker1 (kind 22) orders them
 * by name.
 */
package me.quanebex.rikkahub.data.skills

data class InvalidSkillDir(val dirName: String)

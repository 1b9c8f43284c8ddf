/*
 * Stand-ins for the schema upgrades that AppDatabase_Impl lists. R8 merged Room's generated
 * auto-migrations into these classes behind a tag (one of them under WorkManager's class name);
 * their SQL, and the older schemas they start from, are not in the tree, so no step can be
 * rebuilt. A file created at the current version never runs them; an older file fails to open,
 * naming the step, instead of being changed by a guess.
 */
package me.quanebex.rikkahub.data.db

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

/** The steps from [from] to [to]; [tag] chose the merged step's body. */
class AppDatabase_AutoMigration_1_2_Impl(from: Int, to: Int, val tag: Int) : Migration(from, to) {
    override fun migrate(connection: SQLiteConnection) = unknownStep(this)
}

/**
 * The steps that R8 gave a tag alone; each covers the versions between the listed steps around
 * it: 8 to 9, 13 to 17, 22 to 23 and 27 to 29.
 */
class WorkDatabase_AutoMigration_14_15_Impl(val tag: Int) :
    Migration(STEPS.getValue(tag).first, STEPS.getValue(tag).second) {
    override fun migrate(connection: SQLiteConnection) = unknownStep(this)

    private companion object {
        val STEPS = mapOf(5 to (8 to 9), 2 to (13 to 17), 3 to (22 to 23), 4 to (27 to 29))
    }
}

class AppDatabase_AutoMigration_33_34_Impl : Migration(33, 34) {
    override fun migrate(connection: SQLiteConnection) = unknownStep(this)
}

private fun unknownStep(step: Migration): Nothing = error(
    "The upgrade of the database from version ${step.startVersion} to ${step.endVersion} is not in this build"
)

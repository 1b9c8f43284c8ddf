/*
 * The schema of the app's database at version 34, and what Room runs when it creates, checks or
 * opens the file. R8 merged Room's generated delegate with WorkManager's under WorkManager's class
 * name, which AppDatabase_Impl calls; this one serves AppDatabase alone, in its package. The
 * tables and columns are those that the DAOs' SQL names. GenMediaEntity and usage_record, which
 * the change tracking lists, are not created: nothing in the tree names their columns, and their
 * DAOs have no queries yet.
 */
package me.quanebex.rikkahub.data.db

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import java.security.MessageDigest
import me.quanebex.ai.core.ToolLambda

internal object AppDatabaseSchema {
    const val VERSION = 34

    /** Each table with its column definitions, in the form that CREATE TABLE takes them. */
    val tables: Map<String, String> = linkedMapOf(
        "ConversationEntity" to "`id` TEXT NOT NULL, `assistant_id` TEXT NOT NULL, `title` TEXT NOT NULL, " +
            "`nodes` TEXT NOT NULL, `create_at` INTEGER NOT NULL, `update_at` INTEGER NOT NULL, " +
            "`suggestions` TEXT NOT NULL, `is_pinned` INTEGER NOT NULL, `custom_system_prompt` TEXT NOT NULL, " +
            "`mode_injection_ids` TEXT NOT NULL, `lorebook_ids` TEXT NOT NULL, `workspace_cwd` TEXT NOT NULL, " +
            "`folder_id` TEXT NOT NULL, `config` TEXT NOT NULL, PRIMARY KEY(`id`)",
        "memory_file" to "`assistant_id` TEXT NOT NULL, `path` TEXT NOT NULL, `content` TEXT NOT NULL, " +
            "`updated_at` INTEGER NOT NULL, PRIMARY KEY(`assistant_id`, `path`)",
        "memory_consolidation" to "`conversation_id` TEXT NOT NULL, `consolidated_at` INTEGER NOT NULL, " +
            "PRIMARY KEY(`conversation_id`)",
        "message_node" to "`id` TEXT NOT NULL, `conversation_id` TEXT NOT NULL, `node_index` INTEGER NOT NULL, " +
            "`messages` TEXT NOT NULL, `select_index` INTEGER NOT NULL, PRIMARY KEY(`id`)",
        "managed_files" to "`id` INTEGER NOT NULL, `folder` TEXT NOT NULL, `relative_path` TEXT NOT NULL, " +
            "`display_name` TEXT NOT NULL, `mime_type` TEXT NOT NULL, `size_bytes` INTEGER NOT NULL, " +
            "`created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`)",
        "favorites" to "`ref_key` TEXT NOT NULL, PRIMARY KEY(`ref_key`)",
        "workspaces" to "`id` TEXT NOT NULL, `name` TEXT NOT NULL, `root` TEXT NOT NULL, `shell_status` TEXT NOT NULL, " +
            "`created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `last_access_at` INTEGER, " +
            "`tool_approvals` TEXT NOT NULL, `shell_compatibility_mode` INTEGER NOT NULL, `type` TEXT NOT NULL, " +
            "`ssh_config` TEXT, `storage_mounts` TEXT NOT NULL, PRIMARY KEY(`id`)",
        "conversation_folder" to "`id` TEXT NOT NULL, `assistant_id` TEXT NOT NULL, `name` TEXT NOT NULL, " +
            "`sort_index` INTEGER NOT NULL, `create_at` INTEGER NOT NULL, PRIMARY KEY(`id`)",
        "media_creation_session" to "`id` TEXT NOT NULL, `title` TEXT NOT NULL, `draft` TEXT NOT NULL, " +
            "`create_at` INTEGER NOT NULL, `update_at` INTEGER NOT NULL, PRIMARY KEY(`id`)",
        "media_creation_node" to "`id` TEXT NOT NULL, `session_id` TEXT NOT NULL, `selected_record_id` TEXT NOT NULL, " +
            "`create_at` INTEGER NOT NULL, PRIMARY KEY(`id`)",
        "media_creation_record" to "`id` TEXT NOT NULL, `session_id` TEXT NOT NULL, `node_id` TEXT NOT NULL, " +
            "`provider_id` TEXT NOT NULL, `provider_name` TEXT NOT NULL, `model_id` TEXT NOT NULL, `kind` TEXT NOT NULL, " +
            "`prompt` TEXT NOT NULL, `params` TEXT NOT NULL, `inputs` TEXT NOT NULL, `status` TEXT NOT NULL, " +
            "`task_id` TEXT, `error` TEXT, `outputs` TEXT NOT NULL, `create_at` INTEGER NOT NULL, " +
            "`update_at` INTEGER NOT NULL, PRIMARY KEY(`id`)",
        "translation_history" to "`id` TEXT NOT NULL, `source_text` TEXT NOT NULL, `translated_text` TEXT NOT NULL, " +
            "`target_language` TEXT NOT NULL, `create_at` INTEGER NOT NULL, PRIMARY KEY(`id`)",
    )

    /** Room keeps this in the file and refuses to open a file whose schema hash differs. */
    val identityHash: String = MessageDigest.getInstance("MD5")
        .digest(tables.entries.joinToString("\n").toByteArray())
        .joinToString("", transform = ToolLambda(25) as (Byte) -> CharSequence)

    private val column = Regex("`(\\w+)` (\\w+)( NOT NULL)?")

    /** The first column of [table] that the file lacks or holds in another form, or null. */
    fun mismatch(connection: SQLiteConnection, table: String): String? {
        val found = TableInfo.read(connection, table).columns
        return column.findAll(tables.getValue(table)).firstNotNullOfOrNull { match ->
            val (name, type, notNull) = match.destructured
            val existing = found[name]
            val same = existing != null && existing.type.equals(type, true) &&
                existing.notNull == notNull.isNotEmpty()
            if (same) null
            else "$table.$name: expected $type$notNull, found ${existing?.type} notNull=${existing?.notNull}"
        }
    }
}

class `WorkDatabase_Impl$createOpenDelegate$_openDelegate$1`(private val database: AppDatabase) :
    RoomOpenDelegate(
        AppDatabaseSchema.VERSION,
        AppDatabaseSchema.identityHash,
        AppDatabaseSchema.identityHash,
    ) {

    override fun createAllTables(connection: SQLiteConnection) {
        AppDatabaseSchema.tables.forEach { (table, columns) ->
            connection.execSQL("CREATE TABLE IF NOT EXISTS `$table` ($columns)")
        }
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        AppDatabaseSchema.tables.keys.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }
    }

    override fun onCreate(connection: SQLiteConnection) {}

    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {}

    override fun onPostMigrate(connection: SQLiteConnection) {}

    /** Room asks this after a migration, or when it creates the schema in a file that has tables. */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val mismatch = AppDatabaseSchema.tables.keys
            .firstNotNullOfOrNull { AppDatabaseSchema.mismatch(connection, it) }
        return ValidationResult(mismatch == null, mismatch)
    }
}

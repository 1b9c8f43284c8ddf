/*
 * The database that Koin builds when the program starts opens at version 34, and its DAOs
 * store and read workspaces, memory files and message nodes. The pages and repositories that call
 * these DAOs are not built yet, so the tests call each DAO as those callers do: its suspend
 * methods and adapters, and R8's statement lambdas run under performSuspending.
 */
package me.quanebex.rikkahub.data.db

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.runBlocking
import me.quanebex.rikkahub.RikkahubApp
import me.quanebex.rikkahub.RouteActivity
import me.quanebex.rikkahub.data.db.dao.DaoStatementAction
import me.quanebex.rikkahub.data.db.dao.MessageNodeSharedLambda
import me.quanebex.rikkahub.data.db.dao.SharedDeleteOrUpdateAdapter
import me.quanebex.rikkahub.data.db.entity.ConversationEntity
import me.quanebex.rikkahub.data.db.entity.MediaCreationRecordEntity
import me.quanebex.rikkahub.data.db.entity.MediaCreationSessionEntity
import me.quanebex.rikkahub.data.db.entity.MemoryConsolidationEntity
import me.quanebex.rikkahub.data.db.entity.MemoryFileEntity
import me.quanebex.rikkahub.data.db.entity.MessageNodeEntity
import me.quanebex.rikkahub.data.db.entity.WorkspaceEntity
import me.quanebex.rikkahub.data.repository.MemoryRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val workspace = WorkspaceEntity(
        "w1", "One", "root-1", "DISABLED", 1_000, 1_000, null, "{}", false, "LOCAL", null, "[]",
    )

    /** Starts the program and takes the database from its Koin module. */
    private fun startedDatabase(): AppDatabase {
        Robolectric.buildActivity(RouteActivity::class.java).setup()
        return GlobalContext.get().get()
    }

    /** Runs one of R8's statement lambdas as its callers do. */
    private suspend fun AppDatabase.run(action: (Any?) -> Any?, write: Boolean = false): Any? =
        performSuspending(this, !write, write) { connection: SQLiteConnection -> action(connection) }

    @Test
    fun workspacesMemoryFilesAndMessageNodesAreStoredAndRead() = runBlocking {
        val db = startedDatabase()
        assertEquals(34L, performSuspending(db, true, false) { connection ->
            connection.prepare("PRAGMA user_version").use { it.step(); it.getLong(0) }
        })

        val workspaces = db.workspaceDao()
        val newer = workspace.copy(id = "w2", root = "root-2", createdAt = 2_000, lastAccessAt = 5, sshConfig = "{}")
        workspaces.upsert(workspace)
        workspaces.upsert(newer)
        assertEquals(listOf(newer, workspace), workspaces.getAll())
        assertEquals(1, workspaces.updateShellStatus("w1", "READY", 3_000))
        assertEquals(1, workspaces.updateShellCompatibilityMode("w1", true, 4_000))
        assertEquals(0, workspaces.updateShellStatus("missing", "READY", 3_000))
        val updated = workspace.copy(shellStatus = "READY", shellCompatibilityMode = true, updatedAt = 4_000)
        assertEquals(updated, workspaces.getById("w1"))
        assertEquals(updated, db.run(DaoStatementAction("w1", 26)))

        // The second upsert of a key updates the stored file instead of failing.
        val memory = db.memoryDao()
        performSuspending(db, false, true) { connection ->
            memory.__upsertAdapterOfMemoryFileEntity.upsert(connection, MemoryFileEntity("a1", "notes.md", "first", 1))
            memory.__upsertAdapterOfMemoryFileEntity.upsert(connection, MemoryFileEntity("a1", "Todo.md", "list", 2))
            memory.__upsertAdapterOfMemoryFileEntity.upsert(connection, MemoryFileEntity("a1", "notes.md", "second", 3))
        }
        assertEquals(listOf("Todo.md", "notes.md"), memory.getFilesOfAssistant("a1").map { it.path })
        assertEquals(MemoryFileEntity("a1", "notes.md", "second", 3), memory.getFile("a1", "notes.md"))
        assertEquals(emptyList<MemoryFileEntity>(), memory.getFilesOfAssistant("a2"))

        val nodes = db.messageNodeDao()
        performSuspending(nodes.__db, false, true) { connection ->
            nodes.__insertAdapterOfMessageNodeEntity.insert(connection, MessageNodeEntity("n1", "c1", 0, "[\"hello there\"]", 0))
            nodes.__insertAdapterOfMessageNodeEntity.insert(connection, MessageNodeEntity("n2", "c2", 0, "[\"bye\"]", 0))
        }
        assertEquals(true, db.run(DaoStatementAction("there", 24)))
        db.run(MessageNodeSharedLambda("c1", 0), write = true)
        assertEquals(false, db.run(DaoStatementAction("there", 24)))
        assertEquals(true, db.run(DaoStatementAction("bye", 24)))
    }

    @Test
    fun theNextStartOpensTheSameFileAtItsVersion() = runBlocking {
        startedDatabase().workspaceDao().upsert(workspace)
        val app = RuntimeEnvironment.getApplication() as RikkahubApp
        app.onTerminate()
        app.onCreate()
        val reopened = GlobalContext.get().get<AppDatabase>()
        assertEquals(listOf(workspace), reopened.workspaceDao().getAll())
    }

    @Test
    fun everyGivenStatementRunsOnTheSchema() = runBlocking {
        val db = startedDatabase()
        // Cases 0 to 27 but 13 run a statement on a connection; 13 binds a statement its caller
        // prepared, and 28 and up edit a memory file's text.
        val results = (0..27).filter { it != 13 }.map { db.run(DaoStatementAction("x", it.toByte()), write = true) }
        assertEquals(listOf<Any?>(emptyList<String>(), 0, null, 0, 0, null), results.subList(1, 7))
        performSuspending(db, false, true) { connection ->
            SharedDeleteOrUpdateAdapter(0).handle(connection, MemoryFileEntity("a", "p", "c", 1))
            SharedDeleteOrUpdateAdapter(1).handle(connection, conversation)
            SharedDeleteOrUpdateAdapter(2).handle(connection, conversation)
            SharedDeleteOrUpdateAdapter(3).handle(connection, MediaCreationSessionEntity(1, "s", "t", "{}", 2))
            SharedDeleteOrUpdateAdapter(4).handle(connection, record)
            SharedDeleteOrUpdateAdapter(5).handle(connection, MemoryConsolidationEntity("c", 1))
        }

        assertEquals(MemoryRepository.Edit.Content("new"), DaoStatementAction("new", 28).invoke("old"))
        assertEquals(MemoryRepository.Edit.Content("a\nb\n"), DaoStatementAction("b\r\n", 29).invoke("a"))
        assertEquals(MemoryRepository.Edit.Content("a\nb\n"), DaoStatementAction("b", 29).invoke("a\n"))
    }

    private val conversation = ConversationEntity(
        "c", "a", "t", "[]", 1, 2, "[]", false, "", "[]", "[]", "", "", "{}",
    )
    private val record = MediaCreationRecordEntity(
        "r", "s", "n", "p", "P", "m", "image", "a cat", "{}", "[]", "DONE", null, null, "[]", 1, 2,
    )
}

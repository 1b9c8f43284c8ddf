/*
 * Runs one of many small single-argument database operations, or one of two edits of a memory
 * file's text, chosen by a byte case number fixed when the object is built. invoke switches on
 * that number and casts its input to a connection, a statement or a string. It then calls the
 * matching private method. Each database method prepares one SQL statement, binds the stored
 * string to every placeholder, steps it and closes it in a finally block, then returns an entity,
 * a list, a count, a flag, Unit or the value of Util.getTotalChangedRows. The stored string and
 * case number are the only state and are never reassigned, so an instance can be invoked
 * repeatedly with the same bound value. Any throwable leaves invoke unwrapped through a generic
 * rethrow helper.
 */
package me.quanebex.rikkahub.data.db.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.quanebex.r8.kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import me.quanebex.rikkahub.data.db.entity.FolderEntity;
import me.quanebex.rikkahub.data.db.entity.ManagedFileEntity;
import me.quanebex.rikkahub.data.db.entity.MediaCreationNodeEntity;
import me.quanebex.rikkahub.data.db.entity.MediaCreationRecordEntity;
import me.quanebex.rikkahub.data.db.entity.MediaCreationSessionEntity;
import me.quanebex.rikkahub.data.db.entity.MemoryFileEntity;
import me.quanebex.rikkahub.data.db.entity.WorkspaceEntity;
import me.quanebex.rikkahub.data.repository.MemoryRepository;

import me.quanebex.r8.org.slf4j.helpers.Util;

/**
 * Single-argument action over a database connection, a statement or a memory file's content,
 * chosen by {@code caseId}; {@code arg} is the bound string argument.
 */
public final class DaoStatementAction implements Function1 {
   /**
    * Bound to the placeholders of every statement here, and used as the edit text by case 28 and
    * the default case; every method reads it and none writes it.
    */
   public final String arg;
   /**
    * Picks the operation invoke runs. Values 0 through 28 map to named cases, and any other value
    * falls through to the content-append branch.
    */
   public final byte caseId;

   /**
    * Both values are stored without checks, so a caseId outside 0..28 silently selects appending
    * rather than failing.
    */
   public DaoStatementAction(String arg, byte caseId) {
      this.caseId = caseId;
      this.arg = arg;
   }

   /**
    * Removes the folder whose id equals arg and returns Unit whether or not a row matched; no
    * changed-row count is read here.
    */
   private final Object deleteFolder(SQLiteConnection connection) throws Exception {
      // getClass on a null connection throws NullPointerException before any SQL is prepared, so
      // every connection method fails fast on null in the same way.
      connection.getClass();
      SQLiteStatement statement = connection.prepare("DELETE FROM conversation_folder WHERE id = ?");

      try {
         // Placeholders are numbered from 1, so index 1 targets the only question mark in this
         // statement.
         statement.bindText(1, this.arg);
         // One step runs the DELETE to completion; its boolean result is ignored because a DELETE
         // produces no result rows.
         statement.step();
      } finally {
         // Closing in finally releases the prepared statement even when binding or stepping
         // throws; every method here keeps this pattern, and dropping it would leave the statement
         // open on the connection.
         statement.close();
      }

      return Unit.INSTANCE;
   }

   /**
    * Lists the suffixes of favorite keys that start with node:<arg>:, or an empty list if none
    * match. Example: arg abc gives the prefix node:abc:, whose length is 9, so substr starts at
    * character 10 and the key node:abc:x7 yields x7.
    */
   private final Object selectFavoriteNodeKeys(SQLiteConnection connection) throws Exception {
      connection.getClass();
      // The same arg fills both placeholders, so the prefix length used by substr always matches
      // the prefix tested by LIKE; binding different values would cut keys at the wrong position.
      SQLiteStatement statement = connection.prepare("SELECT substr(ref_key, length('node:' || ? || ':') + 1) FROM favorites WHERE ref_key LIKE 'node:' || ? || ':%'");

      ArrayList<String> keys;
      try {
         statement.bindText(1, this.arg);
         statement.bindText(2, this.arg);
         keys = new ArrayList<>();

         // step returns true once per row and false after the last, so the loop reads every match;
         // column 0 is the computed substring, the only result column.
         while (statement.step()) {
            keys.add(statement.getText(0));
         }
      } finally {
         statement.close();
      }

      return keys;
   }

   /**
    * Uses the same LIKE pattern as selectFavoriteNodeKeys, so it deletes exactly the rows that
    * method would list, and returns the changed-row value as a boxed Integer.
    */
   private final Object deleteFavoriteNodes(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("DELETE FROM favorites WHERE ref_key LIKE 'node:' || ? || ':%'");

      int changedRows;
      try {
         statement.bindText(1, this.arg);
         statement.step();
         // Read after step and before close, on the same connection that ran the DELETE, so it is
         // taken right after this statement executed.
         changedRows = Util.getTotalChangedRows(connection);
      } finally {
         statement.close();
      }

      return changedRows;
   }

   /**
    * Looks up one conversation folder by id and returns a FolderEntity, or null when no row
    * matches.
    */
   private final Object selectFolder(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT * FROM conversation_folder WHERE id = ?");

      Object folder;
      try {
         statement.bindText(1, this.arg);
         // Column indexes are resolved by name on the prepared statement before stepping, so the
         // mapping does not depend on the column order that SELECT * produces.
         int idColumn = CharsKt.getColumnIndexOrThrow(statement, "id");
         int assistantIdColumn = CharsKt.getColumnIndexOrThrow(statement, "assistant_id");
         int nameColumn = CharsKt.getColumnIndexOrThrow(statement, "name");
         int sortIndexColumn = CharsKt.getColumnIndexOrThrow(statement, "sort_index");
         int createAtColumn = CharsKt.getColumnIndexOrThrow(statement, "create_at");
         // Only the first row is read; id is the lookup key, and any further rows would be
         // ignored.
         if (statement.step()) {
            String id = statement.getText(idColumn);
            String assistantId = statement.getText(assistantIdColumn);
            String name = statement.getText(nameColumn);
            // sort_index is read as a long and narrowed to int, so a stored value outside the int
            // range wraps.
            int sortIndex = (int)statement.getLong(sortIndexColumn);
            long createAt = statement.getLong(createAtColumn);
            folder = new FolderEntity(id, assistantId, name, sortIndex, createAt);
         } else {
            folder = null;
         }
      } finally {
         statement.close();
      }

      return folder;
   }

   /**
    * Finds a managed file by relative_path and returns a ManagedFileEntity, or null; only the
    * first matching row is mapped.
    */
   private final Object selectManagedFileByPath(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT * FROM managed_files WHERE relative_path = ?");

      Object file;
      try {
         statement.bindText(1, this.arg);
         int idColumn = CharsKt.getColumnIndexOrThrow(statement, "id");
         int folderColumn = CharsKt.getColumnIndexOrThrow(statement, "folder");
         int relativePathColumn = CharsKt.getColumnIndexOrThrow(statement, "relative_path");
         int displayNameColumn = CharsKt.getColumnIndexOrThrow(statement, "display_name");
         int mimeTypeColumn = CharsKt.getColumnIndexOrThrow(statement, "mime_type");
         int sizeBytesColumn = CharsKt.getColumnIndexOrThrow(statement, "size_bytes");
         int createdAtColumn = CharsKt.getColumnIndexOrThrow(statement, "created_at");
         int updatedAtColumn = CharsKt.getColumnIndexOrThrow(statement, "updated_at");
         if (statement.step()) {
            // This table's id is read as a number, unlike the text ids of the other tables queried
            // in this class.
            long id = statement.getLong(idColumn);
            String folder = statement.getText(folderColumn);
            String relativePath = statement.getText(relativePathColumn);
            String displayName = statement.getText(displayNameColumn);
            String mimeType = statement.getText(mimeTypeColumn);
            long sizeBytes = statement.getLong(sizeBytesColumn);
            long createdAt = statement.getLong(createdAtColumn);
            long updatedAt = statement.getLong(updatedAtColumn);
            file = new ManagedFileEntity(id, folder, relativePath, displayName, mimeType, sizeBytes, createdAt, updatedAt);
         } else {
            file = null;
         }
      } finally {
         statement.close();
      }

      return file;
   }

   /**
    * Deletes every managed file row whose folder equals arg and returns the changed-row value;
    * zero matching rows is not an error.
    */
   private final Object deleteManagedFilesByFolder(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("DELETE FROM managed_files WHERE folder = ?");

      int changedRows;
      try {
         statement.bindText(1, this.arg);
         statement.step();
         changedRows = Util.getTotalChangedRows(connection);
      } finally {
         statement.close();
      }

      return changedRows;
   }

   /**
    * Deletes by relative_path, the same key selectManagedFileByPath reads by, and returns the
    * changed-row value.
    */
   private final Object deleteManagedFileByPath(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("DELETE FROM managed_files WHERE relative_path = ?");

      int changedRows;
      try {
         statement.bindText(1, this.arg);
         statement.step();
         changedRows = Util.getTotalChangedRows(connection);
      } finally {
         statement.close();
      }

      return changedRows;
   }

   /**
    * Removes one media creation node by id and returns Unit; this statement touches no other
    * table.
    */
   private final Object deleteMediaCreationNode(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("DELETE FROM media_creation_node WHERE id = ?");

      try {
         statement.bindText(1, this.arg);
         statement.step();
      } finally {
         statement.close();
      }

      return Unit.INSTANCE;
   }

   /**
    * Returns the session whose id is arg, or null. The constructor call passes createAt first,
    * before id, title and draft, with updateAt last, so keep that order if the mapping is edited.
    */
   private final Object selectMediaCreationSession(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT * FROM media_creation_session WHERE id = ?");

      Object session;
      try {
         statement.bindText(1, this.arg);
         int idColumn = CharsKt.getColumnIndexOrThrow(statement, "id");
         int titleColumn = CharsKt.getColumnIndexOrThrow(statement, "title");
         int draftColumn = CharsKt.getColumnIndexOrThrow(statement, "draft");
         int createAtColumn = CharsKt.getColumnIndexOrThrow(statement, "create_at");
         int updateAtColumn = CharsKt.getColumnIndexOrThrow(statement, "update_at");
         if (statement.step()) {
            String id = statement.getText(idColumn);
            String title = statement.getText(titleColumn);
            String draft = statement.getText(draftColumn);
            long createAt = statement.getLong(createAtColumn);
            long updateAt = statement.getLong(updateAtColumn);
            session = new MediaCreationSessionEntity(createAt, id, title, draft, updateAt);
         } else {
            session = null;
         }
      } finally {
         statement.close();
      }

      return session;
   }

   /**
    * Returns the node whose id is arg, or null; its selected_record_id is the link that
    * selectSelectedRecordsBySession joins records on.
    */
   private final Object selectMediaCreationNode(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT * FROM media_creation_node WHERE id = ?");

      Object node;
      try {
         statement.bindText(1, this.arg);
         int idColumn = CharsKt.getColumnIndexOrThrow(statement, "id");
         int sessionIdColumn = CharsKt.getColumnIndexOrThrow(statement, "session_id");
         int selectedRecordIdColumn = CharsKt.getColumnIndexOrThrow(statement, "selected_record_id");
         int createAtColumn = CharsKt.getColumnIndexOrThrow(statement, "create_at");
         if (statement.step()) {
            String id = statement.getText(idColumn);
            String sessionId = statement.getText(sessionIdColumn);
            String selectedRecordId = statement.getText(selectedRecordIdColumn);
            long createAt = statement.getLong(createAtColumn);
            node = new MediaCreationNodeEntity(id, sessionId, selectedRecordId, createAt);
         } else {
            node = null;
         }
      } finally {
         statement.close();
      }

      return node;
   }

   /**
    * Runs the same query and mapping as selectMediaCreationSession; case 10 reaches this method
    * and case 8 reaches that one, so both give the same result for the same arg.
    */
   private final Object findMediaCreationSession(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT * FROM media_creation_session WHERE id = ?");

      Object session;
      try {
         statement.bindText(1, this.arg);
         int idColumn = CharsKt.getColumnIndexOrThrow(statement, "id");
         int titleColumn = CharsKt.getColumnIndexOrThrow(statement, "title");
         int draftColumn = CharsKt.getColumnIndexOrThrow(statement, "draft");
         int createAtColumn = CharsKt.getColumnIndexOrThrow(statement, "create_at");
         int updateAtColumn = CharsKt.getColumnIndexOrThrow(statement, "update_at");
         if (statement.step()) {
            String id = statement.getText(idColumn);
            String title = statement.getText(titleColumn);
            String draft = statement.getText(draftColumn);
            long createAt = statement.getLong(createAtColumn);
            long updateAt = statement.getLong(updateAtColumn);
            session = new MediaCreationSessionEntity(createAt, id, title, draft, updateAt);
         } else {
            session = null;
         }
      } finally {
         statement.close();
      }

      return session;
   }

   /**
    * Lists record ids for node arg, oldest create_at first; rowid breaks ties, so records with
    * equal create_at come back in insertion order and the list order is stable across calls.
    */
   private final Object selectRecordIdsByNode(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT id FROM media_creation_record WHERE node_id = ? ORDER BY create_at, rowid");

      ArrayList<String> ids;
      try {
         statement.bindText(1, this.arg);
         ids = new ArrayList<>();

         while (statement.step()) {
            // getText(0) reads the single id column selected by the query.
            ids.add(statement.getText(0));
         }
      } finally {
         statement.close();
      }

      return ids;
   }

   /**
    * Looks up one full record by id and returns a MediaCreationRecordEntity, or null when absent.
    */
   private final Object selectMediaCreationRecord(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT * FROM media_creation_record WHERE id = ?");

      Object record;
      try {
         statement.bindText(1, this.arg);
         int idColumn = CharsKt.getColumnIndexOrThrow(statement, "id");
         int sessionIdColumn = CharsKt.getColumnIndexOrThrow(statement, "session_id");
         int nodeIdColumn = CharsKt.getColumnIndexOrThrow(statement, "node_id");
         int providerIdColumn = CharsKt.getColumnIndexOrThrow(statement, "provider_id");
         int providerNameColumn = CharsKt.getColumnIndexOrThrow(statement, "provider_name");
         int modelIdColumn = CharsKt.getColumnIndexOrThrow(statement, "model_id");
         int kindColumn = CharsKt.getColumnIndexOrThrow(statement, "kind");
         int promptColumn = CharsKt.getColumnIndexOrThrow(statement, "prompt");
         int paramsColumn = CharsKt.getColumnIndexOrThrow(statement, "params");
         int inputsColumn = CharsKt.getColumnIndexOrThrow(statement, "inputs");
         int statusColumn = CharsKt.getColumnIndexOrThrow(statement, "status");
         int taskIdColumn = CharsKt.getColumnIndexOrThrow(statement, "task_id");
         int errorColumn = CharsKt.getColumnIndexOrThrow(statement, "error");
         int outputsColumn = CharsKt.getColumnIndexOrThrow(statement, "outputs");
         int createAtColumn = CharsKt.getColumnIndexOrThrow(statement, "create_at");
         int updateAtColumn = CharsKt.getColumnIndexOrThrow(statement, "update_at");
         if (statement.step()) {
            String id = statement.getText(idColumn);
            String sessionId = statement.getText(sessionIdColumn);
            String nodeId = statement.getText(nodeIdColumn);
            String providerId = statement.getText(providerIdColumn);
            String providerName = statement.getText(providerNameColumn);
            String modelId = statement.getText(modelIdColumn);
            String kind = statement.getText(kindColumn);
            String prompt = statement.getText(promptColumn);
            String params = statement.getText(paramsColumn);
            String inputs = statement.getText(inputsColumn);
            String status = statement.getText(statusColumn);
            // task_id and error are the only columns tested with isNull, so they may hold NULL and
            // arrive as null in the entity; the other text columns are read directly.
            String error = null;
            String taskId;
            if (statement.isNull(taskIdColumn)) {
               taskId = null;
            } else {
               taskId = statement.getText(taskIdColumn);
            }

            if (!statement.isNull(errorColumn)) {
               error = statement.getText(errorColumn);
            }

            // outputs is read directly as text, with no NULL test like the one for task_id and
            // error.
            String outputs = statement.getText(outputsColumn);
            long createAt = statement.getLong(createAtColumn);
            long updateAt = statement.getLong(updateAtColumn);
            record = new MediaCreationRecordEntity(id, sessionId, nodeId, providerId, providerName, modelId, kind, prompt, params, inputs, status, taskId, error, outputs, createAt, updateAt);
         } else {
            record = null;
         }
      } finally {
         statement.close();
      }

      return record;
   }

   /**
    * Serves callers that prepare and run the statement themselves, through case 13: it only binds
    * arg to placeholder 1 and leaves stepping and closing to the caller.
    */
   private final Object bindFirstArgument(SQLiteStatement statement) {
      statement.getClass();
      statement.bindText(1, this.arg);
      return Unit.INSTANCE;
   }

   /**
    * Deletes the session row whose id is arg and returns Unit; records and nodes of that session
    * are not touched by this statement.
    */
   private final Object deleteMediaCreationSession(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("DELETE FROM media_creation_session WHERE id = ?");

      try {
         statement.bindText(1, this.arg);
         statement.step();
      } finally {
         statement.close();
      }

      return Unit.INSTANCE;
   }

   /**
    * Collects every record of session arg. The query has no ORDER BY, so the list order is
    * whatever SQLite returns; an unknown session gives an empty list.
    */
   private final Object selectRecordsBySession(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT * FROM media_creation_record WHERE session_id = ?");

      ArrayList<MediaCreationRecordEntity> records;
      try {
         statement.bindText(1, this.arg);
         int idColumn = CharsKt.getColumnIndexOrThrow(statement, "id");
         int sessionIdColumn = CharsKt.getColumnIndexOrThrow(statement, "session_id");
         int nodeIdColumn = CharsKt.getColumnIndexOrThrow(statement, "node_id");
         int providerIdColumn = CharsKt.getColumnIndexOrThrow(statement, "provider_id");
         int providerNameColumn = CharsKt.getColumnIndexOrThrow(statement, "provider_name");
         int modelIdColumn = CharsKt.getColumnIndexOrThrow(statement, "model_id");
         int kindColumn = CharsKt.getColumnIndexOrThrow(statement, "kind");
         int promptColumn = CharsKt.getColumnIndexOrThrow(statement, "prompt");
         int paramsColumn = CharsKt.getColumnIndexOrThrow(statement, "params");
         int inputsColumn = CharsKt.getColumnIndexOrThrow(statement, "inputs");
         int statusColumn = CharsKt.getColumnIndexOrThrow(statement, "status");
         int taskIdColumn = CharsKt.getColumnIndexOrThrow(statement, "task_id");
         int errorColumn = CharsKt.getColumnIndexOrThrow(statement, "error");
         int outputsColumn = CharsKt.getColumnIndexOrThrow(statement, "outputs");
         int createAtColumn = CharsKt.getColumnIndexOrThrow(statement, "create_at");
         int updateAtColumn = CharsKt.getColumnIndexOrThrow(statement, "update_at");
         // The list is created before the loop, so a query with no rows returns an empty list,
         // never null.
         records = new ArrayList<>();

         // Each row becomes one entity; the nullable task_id and error columns are handled as in
         // selectMediaCreationRecord.
         while (statement.step()) {
            String id = statement.getText(idColumn);
            String sessionId = statement.getText(sessionIdColumn);
            String nodeId = statement.getText(nodeIdColumn);
            String providerId = statement.getText(providerIdColumn);
            String providerName = statement.getText(providerNameColumn);
            String modelId = statement.getText(modelIdColumn);
            String kind = statement.getText(kindColumn);
            String prompt = statement.getText(promptColumn);
            String params = statement.getText(paramsColumn);
            String inputs = statement.getText(inputsColumn);
            String status = statement.getText(statusColumn);
            String error = null;
            String taskId;
            if (statement.isNull(taskIdColumn)) {
               taskId = null;
            } else {
               taskId = statement.getText(taskIdColumn);
            }

            if (!statement.isNull(errorColumn)) {
               error = statement.getText(errorColumn);
            }

            String outputs = statement.getText(outputsColumn);
            long createAt = statement.getLong(createAtColumn);
            long updateAt = statement.getLong(updateAtColumn);
            records.add(new MediaCreationRecordEntity(id, sessionId, nodeId, providerId, providerName, modelId, kind, prompt, params, inputs, status, taskId, error, outputs, createAt, updateAt));
         }
      } finally {
         statement.close();
      }

      return records;
   }

   /**
    * For each node in session arg, returns the record that node has selected, ordered by node
    * create_at and then node rowid. The inner join drops nodes whose selected_record_id matches no
    * record, so the list can be shorter than the session's node count.
    */
   private final Object selectSelectedRecordsBySession(SQLiteConnection connection) throws Exception {
      connection.getClass();
      // The query text spans several lines with leading spaces; SQLite ignores that whitespace.
      SQLiteStatement statement = connection.prepare("\n        SELECT r.* FROM media_creation_node n\n        JOIN media_creation_record r ON r.id = n.selected_record_id\n        WHERE n.session_id = ?\n        ORDER BY n.create_at, n.rowid\n        ");

      ArrayList<MediaCreationRecordEntity> records;
      try {
         statement.bindText(1, this.arg);
         // With r.* the result columns keep the record table's own names, so the same name lookups
         // as in a plain record query apply here.
         int idColumn = CharsKt.getColumnIndexOrThrow(statement, "id");
         int sessionIdColumn = CharsKt.getColumnIndexOrThrow(statement, "session_id");
         int nodeIdColumn = CharsKt.getColumnIndexOrThrow(statement, "node_id");
         int providerIdColumn = CharsKt.getColumnIndexOrThrow(statement, "provider_id");
         int providerNameColumn = CharsKt.getColumnIndexOrThrow(statement, "provider_name");
         int modelIdColumn = CharsKt.getColumnIndexOrThrow(statement, "model_id");
         int kindColumn = CharsKt.getColumnIndexOrThrow(statement, "kind");
         int promptColumn = CharsKt.getColumnIndexOrThrow(statement, "prompt");
         int paramsColumn = CharsKt.getColumnIndexOrThrow(statement, "params");
         int inputsColumn = CharsKt.getColumnIndexOrThrow(statement, "inputs");
         int statusColumn = CharsKt.getColumnIndexOrThrow(statement, "status");
         int taskIdColumn = CharsKt.getColumnIndexOrThrow(statement, "task_id");
         int errorColumn = CharsKt.getColumnIndexOrThrow(statement, "error");
         int outputsColumn = CharsKt.getColumnIndexOrThrow(statement, "outputs");
         int createAtColumn = CharsKt.getColumnIndexOrThrow(statement, "create_at");
         int updateAtColumn = CharsKt.getColumnIndexOrThrow(statement, "update_at");
         records = new ArrayList<>();

         while (statement.step()) {
            String id = statement.getText(idColumn);
            String sessionId = statement.getText(sessionIdColumn);
            String nodeId = statement.getText(nodeIdColumn);
            String providerId = statement.getText(providerIdColumn);
            String providerName = statement.getText(providerNameColumn);
            String modelId = statement.getText(modelIdColumn);
            String kind = statement.getText(kindColumn);
            String prompt = statement.getText(promptColumn);
            String params = statement.getText(paramsColumn);
            String inputs = statement.getText(inputsColumn);
            String status = statement.getText(statusColumn);
            String error = null;
            String taskId;
            if (statement.isNull(taskIdColumn)) {
               taskId = null;
            } else {
               taskId = statement.getText(taskIdColumn);
            }

            if (!statement.isNull(errorColumn)) {
               error = statement.getText(errorColumn);
            }

            String outputs = statement.getText(outputsColumn);
            long createAt = statement.getLong(createAtColumn);
            long updateAt = statement.getLong(updateAtColumn);
            records.add(new MediaCreationRecordEntity(id, sessionId, nodeId, providerId, providerName, modelId, kind, prompt, params, inputs, status, taskId, error, outputs, createAt, updateAt));
         }
      } finally {
         statement.close();
      }

      return records;
   }

   /**
    * Returns the record of the given kind with the largest create_at, or null. LIMIT 1 keeps a
    * single row, and the query does not fix which row wins when create_at values are equal.
    */
   private final Object selectLatestRecordByKind(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT * FROM media_creation_record WHERE kind = ? ORDER BY create_at DESC LIMIT 1");

      Object record;
      try {
         statement.bindText(1, this.arg);
         int idColumn = CharsKt.getColumnIndexOrThrow(statement, "id");
         int sessionIdColumn = CharsKt.getColumnIndexOrThrow(statement, "session_id");
         int nodeIdColumn = CharsKt.getColumnIndexOrThrow(statement, "node_id");
         int providerIdColumn = CharsKt.getColumnIndexOrThrow(statement, "provider_id");
         int providerNameColumn = CharsKt.getColumnIndexOrThrow(statement, "provider_name");
         int modelIdColumn = CharsKt.getColumnIndexOrThrow(statement, "model_id");
         int kindColumn = CharsKt.getColumnIndexOrThrow(statement, "kind");
         int promptColumn = CharsKt.getColumnIndexOrThrow(statement, "prompt");
         int paramsColumn = CharsKt.getColumnIndexOrThrow(statement, "params");
         int inputsColumn = CharsKt.getColumnIndexOrThrow(statement, "inputs");
         int statusColumn = CharsKt.getColumnIndexOrThrow(statement, "status");
         int taskIdColumn = CharsKt.getColumnIndexOrThrow(statement, "task_id");
         int errorColumn = CharsKt.getColumnIndexOrThrow(statement, "error");
         int outputsColumn = CharsKt.getColumnIndexOrThrow(statement, "outputs");
         int createAtColumn = CharsKt.getColumnIndexOrThrow(statement, "create_at");
         int updateAtColumn = CharsKt.getColumnIndexOrThrow(statement, "update_at");
         if (statement.step()) {
            String id = statement.getText(idColumn);
            String sessionId = statement.getText(sessionIdColumn);
            String nodeId = statement.getText(nodeIdColumn);
            String providerId = statement.getText(providerIdColumn);
            String providerName = statement.getText(providerNameColumn);
            String modelId = statement.getText(modelIdColumn);
            String kind = statement.getText(kindColumn);
            String prompt = statement.getText(promptColumn);
            String params = statement.getText(paramsColumn);
            String inputs = statement.getText(inputsColumn);
            String status = statement.getText(statusColumn);
            String error = null;
            String taskId;
            if (statement.isNull(taskIdColumn)) {
               taskId = null;
            } else {
               taskId = statement.getText(taskIdColumn);
            }

            if (!statement.isNull(errorColumn)) {
               error = statement.getText(errorColumn);
            }

            String outputs = statement.getText(outputsColumn);
            long createAt = statement.getLong(createAtColumn);
            long updateAt = statement.getLong(updateAtColumn);
            record = new MediaCreationRecordEntity(id, sessionId, nodeId, providerId, providerName, modelId, kind, prompt, params, inputs, status, taskId, error, outputs, createAt, updateAt);
         } else {
            record = null;
         }
      } finally {
         statement.close();
      }

      return record;
   }

   /**
    * Counts the nodes in the same session that come after node arg, comparing create_at first and
    * rowid on ties. Example: the target has create_at 100 and rowid 5; a node with 100 and rowid 6
    * counts, one with 100 and rowid 4 does not, and one with 120 counts. An unknown id joins
    * nothing and gives 0.
    */
   private final Object countNodesAfter(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("\n        SELECT COUNT(*) FROM media_creation_node n\n        JOIN media_creation_node target ON target.id = ? AND n.session_id = target.session_id\n        WHERE n.create_at > target.create_at OR (n.create_at = target.create_at AND n.rowid > target.rowid)\n        ");

      int count;
      try {
         statement.bindText(1, this.arg);
         // COUNT(*) yields one row even when nothing matches, so the else branch only covers step
         // returning false.
         if (statement.step()) {
            // The long count is narrowed to int before boxing.
            count = (int)statement.getLong(0);
         } else {
            count = 0;
         }
      } finally {
         statement.close();
      }

      return count;
   }

   /**
    * Deletes one record by id and returns Unit; any node whose selected_record_id points at it is
    * left unchanged by this statement.
    */
   private final Object deleteMediaCreationRecord(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("DELETE FROM media_creation_record WHERE id = ?");

      try {
         statement.bindText(1, this.arg);
         statement.step();
      } finally {
         statement.close();
      }

      return Unit.INSTANCE;
   }

   /**
    * Returns the boxed consolidated_at of conversation arg, or null. A missing row and a NULL
    * column both give null, so a caller cannot tell the two apart.
    */
   private final Object selectConsolidatedAt(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT consolidated_at FROM memory_consolidation WHERE conversation_id = ?");

      Object consolidatedAt;
      try {
         statement.bindText(1, this.arg);
         if (statement.step()) {
            // isNull is tested before getLong because SQLite reads a NULL column as 0 through its
            // integer accessor, which would look like a real timestamp.
            if (statement.isNull(0)) {
               consolidatedAt = null;
            } else {
               consolidatedAt = Long.valueOf(statement.getLong(0));
            }
         } else {
            consolidatedAt = null;
         }
      } finally {
         statement.close();
      }

      return consolidatedAt;
   }

   /**
    * Deletes all memory files of assistant arg in one statement and returns Unit.
    */
   private final Object deleteMemoryFiles(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("DELETE FROM memory_file WHERE assistant_id = ?");

      try {
         statement.bindText(1, this.arg);
         statement.step();
      } finally {
         statement.close();
      }

      return Unit.INSTANCE;
   }

   /**
    * Returns all memory files of assistant arg sorted by path; an unknown assistant gives an empty
    * list.
    */
   private final Object selectMemoryFiles(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT * FROM memory_file WHERE assistant_id = ? ORDER BY path");

      ArrayList<MemoryFileEntity> files;
      try {
         statement.bindText(1, this.arg);
         int assistantIdColumn = CharsKt.getColumnIndexOrThrow(statement, "assistant_id");
         int pathColumn = CharsKt.getColumnIndexOrThrow(statement, "path");
         int contentColumn = CharsKt.getColumnIndexOrThrow(statement, "content");
         int updatedAtColumn = CharsKt.getColumnIndexOrThrow(statement, "updated_at");
         files = new ArrayList<>();

         while (statement.step()) {
            String assistantId = statement.getText(assistantIdColumn);
            String path = statement.getText(pathColumn);
            String content = statement.getText(contentColumn);
            long updatedAt = statement.getLong(updatedAtColumn);
            files.add(new MemoryFileEntity(assistantId, path, content, updatedAt));
         }
      } finally {
         statement.close();
      }

      return files;
   }

   /**
    * Runs the same query and row mapping as selectMemoryFiles; only the case number that reaches
    * it differs.
    */
   private final Object listMemoryFiles(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT * FROM memory_file WHERE assistant_id = ? ORDER BY path");

      ArrayList<MemoryFileEntity> files;
      try {
         statement.bindText(1, this.arg);
         int assistantIdColumn = CharsKt.getColumnIndexOrThrow(statement, "assistant_id");
         int pathColumn = CharsKt.getColumnIndexOrThrow(statement, "path");
         int contentColumn = CharsKt.getColumnIndexOrThrow(statement, "content");
         int updatedAtColumn = CharsKt.getColumnIndexOrThrow(statement, "updated_at");
         files = new ArrayList<>();

         while (statement.step()) {
            String assistantId = statement.getText(assistantIdColumn);
            String path = statement.getText(pathColumn);
            String content = statement.getText(contentColumn);
            long updatedAt = statement.getLong(updatedAtColumn);
            MemoryFileEntity file = new MemoryFileEntity(assistantId, path, content, updatedAt);
            files.add(file);
         }
      } finally {
         statement.close();
      }

      return files;
   }

   /**
    * Tells whether any message_node row's messages text contains arg. instr returns a 1-based
    * position or 0, and EXISTS reduces the whole search to 0 or 1. Example: messages xabcx and arg
    * bc give instr 3, so the result is true.
    */
   private final Object messageNodesContain(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM message_node WHERE instr(messages, ?) > 0)");

      boolean exists;
      try {
         statement.bindText(1, this.arg);
         // EXISTS always yields exactly one row; the false fallback only covers step returning
         // false.
         if (statement.step()) {
            // The 0 or 1 from EXISTS is narrowed to int and compared with 0 to produce the
            // boolean.
            exists = (int)statement.getLong(0) != 0;
         } else {
            exists = false;
         }
      } finally {
         statement.close();
      }

      return exists;
   }

   /**
    * Deletes one translation_history row by id and returns Unit.
    */
   private final Object deleteTranslationHistory(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("DELETE FROM translation_history WHERE id = ?");

      try {
         statement.bindText(1, this.arg);
         statement.step();
      } finally {
         statement.close();
      }

      return Unit.INSTANCE;
   }

   /**
    * Returns the workspace whose id is arg, or null. last_access_at and ssh_config are the columns
    * tested for NULL. shell_compatibility_mode is stored as an integer.
    */
   private final Object selectWorkspace(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("SELECT * FROM workspaces WHERE id = ?");

      Object workspace;
      try {
         statement.bindText(1, this.arg);
         int idColumn = CharsKt.getColumnIndexOrThrow(statement, "id");
         int nameColumn = CharsKt.getColumnIndexOrThrow(statement, "name");
         int rootColumn = CharsKt.getColumnIndexOrThrow(statement, "root");
         int shellStatusColumn = CharsKt.getColumnIndexOrThrow(statement, "shell_status");
         int createdAtColumn = CharsKt.getColumnIndexOrThrow(statement, "created_at");
         int updatedAtColumn = CharsKt.getColumnIndexOrThrow(statement, "updated_at");
         int lastAccessAtColumn = CharsKt.getColumnIndexOrThrow(statement, "last_access_at");
         int toolApprovalsColumn = CharsKt.getColumnIndexOrThrow(statement, "tool_approvals");
         int shellCompatibilityModeColumn = CharsKt.getColumnIndexOrThrow(statement, "shell_compatibility_mode");
         int typeColumn = CharsKt.getColumnIndexOrThrow(statement, "type");
         int sshConfigColumn = CharsKt.getColumnIndexOrThrow(statement, "ssh_config");
         int storageMountsColumn = CharsKt.getColumnIndexOrThrow(statement, "storage_mounts");
         if (statement.step()) {
            String id = statement.getText(idColumn);
            String name = statement.getText(nameColumn);
            String root = statement.getText(rootColumn);
            String shellStatus = statement.getText(shellStatusColumn);
            long createdAt = statement.getLong(createdAtColumn);
            long updatedAt = statement.getLong(updatedAtColumn);
            Long lastAccessAt;
            // Boxed Long so a NULL last_access_at stays null instead of reading as 0.
            if (statement.isNull(lastAccessAtColumn)) {
               lastAccessAt = null;
            } else {
               lastAccessAt = Long.valueOf(statement.getLong(lastAccessAtColumn));
            }

            String toolApprovals = statement.getText(toolApprovalsColumn);
            // Any nonzero stored value gives true and 0 gives false, so 1 and 2 both read as true.
            boolean shellCompatibilityMode = (int)statement.getLong(shellCompatibilityModeColumn) != 0;
            String type = statement.getText(typeColumn);
            String sshConfig = null;
            if (!statement.isNull(sshConfigColumn)) {
               sshConfig = statement.getText(sshConfigColumn);
            }

            String storageMounts = statement.getText(storageMountsColumn);
            workspace = new WorkspaceEntity(id, name, root, shellStatus, createdAt, updatedAt, lastAccessAt, toolApprovals, shellCompatibilityMode, type, sshConfig, storageMounts);
         } else {
            workspace = null;
         }
      } finally {
         statement.close();
      }

      return workspace;
   }

   /**
    * Deletes the workspace by id and returns the boxed changed-row value, unlike the deletes above
    * that return Unit.
    */
   private final Object deleteWorkspace(SQLiteConnection connection) throws Exception {
      connection.getClass();
      SQLiteStatement statement = connection.prepare("DELETE FROM workspaces WHERE id = ?");

      int changedRows;
      try {
         statement.bindText(1, this.arg);
         statement.step();
         changedRows = Util.getTotalChangedRows(connection);
      } finally {
         statement.close();
      }

      return changedRows;
   }

   // Replaces the existing content with the stored argument.
   private final Object replaceContent(String existing) {
      // The existing text is checked for null with getClass even though the replacement ignores
      // it, so a null input still throws.
      existing.getClass();
      return new MemoryRepository.Edit.Content(this.arg);
   }

   // Appends the stored argument as a new line, trimming its trailing line breaks.
   private final Object appendContent(String existing) {
      existing.getClass();
      String separator;
      // A line break is inserted only when there is earlier text that does not already end in a
      // newline. Example: existing a and arg b followed by CR LF give a, then the separator, then
      // b, then one newline; existing text ending in a newline gets no separator; empty existing
      // text gives b with one newline.
      if (existing.length() != 0 && !StringsKt.endsWith(existing, "\n", false)) {
         separator = "\n";
      } else {
         separator = "";
      }

      // Stripping trailing CR and LF from arg before adding one newline means the appended part
      // always ends in exactly one line break, whatever breaks arg carried.
      return new MemoryRepository.Edit.Content(existing + separator + StringsKt.trimEnd(this.arg, '\n', '\r') + "\n");
   }

   /**
    * Casts input to the type the selected case expects; a wrong input type throws
    * ClassCastException, which the catch below rethrows unchanged.
    */
   @Override
   public final Object invoke(Object input) {
      try {
         // Cases 0 to 27 expect a SQLiteConnection, except case 13, which expects a
         // SQLiteStatement; case 28 and the default case expect the memory file's current text.
         switch (this.caseId) {
            case 0:
               // Each branch stores its result in input and returns it immediately, so input is
               // only reused as a holder and no case falls through.
               input = this.deleteFolder((SQLiteConnection)input);
               return input;
            case 1:
               input = this.selectFavoriteNodeKeys((SQLiteConnection)input);
               return input;
            case 2:
               input = this.deleteFavoriteNodes((SQLiteConnection)input);
               return input;
            case 3:
               input = this.selectFolder((SQLiteConnection)input);
               return input;
            case 4:
               input = this.deleteManagedFilesByFolder((SQLiteConnection)input);
               return input;
            case 5:
               input = this.deleteManagedFileByPath((SQLiteConnection)input);
               return input;
            case 6:
               input = this.selectManagedFileByPath((SQLiteConnection)input);
               return input;
            case 7:
               input = this.deleteMediaCreationNode((SQLiteConnection)input);
               return input;
            case 8:
               input = this.selectMediaCreationSession((SQLiteConnection)input);
               return input;
            case 9:
               input = this.selectMediaCreationNode((SQLiteConnection)input);
               return input;
            case 10:
               input = this.findMediaCreationSession((SQLiteConnection)input);
               return input;
            case 11:
               input = this.selectRecordIdsByNode((SQLiteConnection)input);
               return input;
            case 12:
               input = this.selectMediaCreationRecord((SQLiteConnection)input);
               return input;
            case 13:
               input = this.bindFirstArgument((SQLiteStatement)input);
               return input;
            case 14:
               input = this.deleteMediaCreationSession((SQLiteConnection)input);
               return input;
            case 15:
               input = this.selectRecordsBySession((SQLiteConnection)input);
               return input;
            case 16:
               input = this.selectSelectedRecordsBySession((SQLiteConnection)input);
               return input;
            case 17:
               input = this.selectLatestRecordByKind((SQLiteConnection)input);
               return input;
            case 18:
               input = this.countNodesAfter((SQLiteConnection)input);
               return input;
            case 19:
               input = this.deleteMediaCreationRecord((SQLiteConnection)input);
               return input;
            case 20:
               input = this.selectConsolidatedAt((SQLiteConnection)input);
               return input;
            case 21:
               input = this.deleteMemoryFiles((SQLiteConnection)input);
               return input;
            case 22:
               input = this.selectMemoryFiles((SQLiteConnection)input);
               return input;
            case 23:
               input = this.listMemoryFiles((SQLiteConnection)input);
               return input;
            case 24:
               input = this.messageNodesContain((SQLiteConnection)input);
               return input;
            case 25:
               input = this.deleteTranslationHistory((SQLiteConnection)input);
               return input;
            case 26:
               input = this.selectWorkspace((SQLiteConnection)input);
               return input;
            case 27:
               input = this.deleteWorkspace((SQLiteConnection)input);
               return input;
            case 28:
               input = this.replaceContent((String)input);
               return input;
            // Reached for every caseId not listed above, not only 29.
            default:
               input = this.appendContent((String)input);
               return input;
         }
      } catch (Throwable thrown) {
         // invoke cannot declare checked exceptions, so this lets the Exception declared by the
         // private methods leave unwrapped; the throw keyword is there only because rethrow's
         // declared return type is RuntimeException, and rethrow itself never returns.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable, checked or not, without wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so it cannot fail, and the original throwable
      // propagates with its own type and stack trace.
      throw (T) thrown;
   }
}

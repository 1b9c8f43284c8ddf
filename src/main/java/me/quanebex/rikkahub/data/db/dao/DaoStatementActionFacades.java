/*
 * Facades for the two Room helpers that DaoStatementAction calls where R8 placed them: Room's
 * getColumnIndexOrThrow on kotlin.text.CharsKt and getTotalChangedRows on slf4j's Util. These
 * package classes stand in for those two hosts and hand the calls on to Room.
 */
package me.quanebex.rikkahub.data.db.dao;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

final class CharsKt {
   private CharsKt() {
   }

   static int getColumnIndexOrThrow(SQLiteStatement statement, String name) {
      return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
   }
}

final class Util {
   private Util() {
   }

   static int getTotalChangedRows(SQLiteConnection connection) {
      return SQLiteConnectionUtil.getTotalChangedRows(connection);
   }
}

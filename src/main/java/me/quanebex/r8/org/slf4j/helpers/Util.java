/*
 * R8 layer: what R8 hosted on org.slf4j.helpers.Util.
 *   getTotalChangedRows(connection) -> androidx.room.util.SQLiteConnectionUtil.getTotalChangedRows
 */
package me.quanebex.r8.org.slf4j.helpers;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;

public final class Util {
    private Util() {
    }

    public static int getTotalChangedRows(SQLiteConnection connection) {
        return SQLiteConnectionUtil.getTotalChangedRows(connection);
    }
}

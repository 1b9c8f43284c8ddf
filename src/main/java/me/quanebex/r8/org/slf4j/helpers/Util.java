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

    /** The icon pack's Copy01 icon (its placeholder). */
    public static androidx.compose.ui.graphics.vector.ImageVector getCopy01() {
        return me.quanebex.r8.PlaceholderIcons.INSTANCE.getCopy01();
    }

    public static int getTotalChangedRows(SQLiteConnection connection) {
        return SQLiteConnectionUtil.getTotalChangedRows(connection);
    }
}

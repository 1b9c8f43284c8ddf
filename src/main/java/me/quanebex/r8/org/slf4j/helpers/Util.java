/*
 * R8 layer: what R8 hosted on org.slf4j.helpers.Util.
 *   getTotalChangedRows(connection) -> androidx.room.util.SQLiteConnectionUtil.getTotalChangedRows
 *   listOf(elements...)              -> kotlin.collections.CollectionsKt.listOf
 */
package me.quanebex.r8.org.slf4j.helpers;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Util {
    private Util() {
    }

    public static int getTotalChangedRows(SQLiteConnection connection) {
        return SQLiteConnectionUtil.getTotalChangedRows(connection);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }
}

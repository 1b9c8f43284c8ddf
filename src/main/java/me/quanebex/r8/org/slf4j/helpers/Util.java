/*
 * R8 layer: what R8 hosted on org.slf4j.helpers.Util.
 *   getTotalChangedRows(connection) -> androidx.room.util.SQLiteConnectionUtil.getTotalChangedRows
 *   getLastIndex(list), throwCountOverflow() -> kotlin.collections.CollectionsKt's
 *   listOf(array) -> kotlin.collections.ArraysKt.asList (a list over the array)
 */
package me.quanebex.r8.org.slf4j.helpers;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.collections.CollectionsKt;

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

    public static int getLastIndex(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static Void throwCountOverflow() {
        CollectionsKt.throwCountOverflow();
        return null;
    }

    public static <T> List<T> listOf(T[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }
}

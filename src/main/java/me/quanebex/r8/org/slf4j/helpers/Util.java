/*
 * R8 layer: what R8 hosted on org.slf4j.helpers.Util.
 *   getTotalChangedRows(connection) -> androidx.room.util.SQLiteConnectionUtil.getTotalChangedRows
 *   listOf(elements...)              -> kotlin.collections.CollectionsKt.listOf
 *   getLastIndex(list), throwCountOverflow() -> kotlin.collections.CollectionsKt's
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

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static int getLastIndex(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static Void throwCountOverflow() {
        CollectionsKt.throwCountOverflow();
        return null;
    }
}

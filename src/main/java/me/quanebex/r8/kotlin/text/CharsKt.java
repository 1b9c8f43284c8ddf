/*
 * R8 layer: what R8 hosted on kotlin.text.CharsKt.
 *   stringResource(id, composer) -> androidx.compose.ui.res.StringResources_androidKt.stringResource
 *       with the $changed that R8 dropped (0)
 *   getColumnIndexOrThrow(statement, name) -> androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow
 *   variant(mode) -> the highlighter's me.quanebex.bettertext.highlight.core.variant
 */
package me.quanebex.r8.kotlin.text;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

import me.quanebex.bettertext.highlight.core.Mode;
import me.quanebex.bettertext.highlight.core.VariantKt;

public final class CharsKt {
    private CharsKt() {
    }

    public static String stringResource(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** stringResource(id, formatArgs, composer): the resource formatted with the arguments. */
    public static String stringResource(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 0);
    }

    public static int getColumnIndexOrThrow(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    public static Function1<Mode, kotlin.Unit> variant(Mode mode) {
        return VariantKt.variant(mode);
    }
}

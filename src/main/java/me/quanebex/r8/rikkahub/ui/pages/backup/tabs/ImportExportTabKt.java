/*
 * R8 layer: what R8 hosted on the app's facade
 * me.quanebex.rikkahub.ui.pages.backup.tabs.ImportExportTabKt (Kotlin reaches it through a
 * typealias).
 *   ImportExportTab$lambda$5(state) -> the value of ImportExportTab's "restoring" state (the getter
 *       of a delegated local, which R8 called from HistoryPageLambda21)
 */
package me.quanebex.r8.rikkahub.ui.pages.backup.tabs;

import androidx.compose.runtime.State;

public final class ImportExportTabKt {
    private ImportExportTabKt() {
    }

    public static boolean ImportExportTab$lambda$5(State<?> restoring) {
        return (Boolean) restoring.getValue();
    }
}

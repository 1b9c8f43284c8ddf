/*
 * R8 layer: what R8 hosted on okhttp3.CacheControl.Companion (Kotlin reaches it through the companion
 * extension in kotlin/R8Extensions.kt).
 *   MemoryDreamingEntry(onClick, composer, $changed) -> ...ui.pages.setting.MemoryDreamingEntry
 */
package me.quanebex.r8.okhttp3;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

public final class CacheControl {
    private CacheControl() {
    }

    public static void MemoryDreamingEntry(Function0 onClick, Composer composer, int changed) {
        me.quanebex.rikkahub.ui.pages.setting.MemoryDreamingEntryKt.MemoryDreamingEntry(onClick, composer, changed);
    }
}

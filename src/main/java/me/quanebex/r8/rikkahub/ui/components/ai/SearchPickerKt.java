/*
 * R8 layer: what R8 hosted on me.quanebex.rikkahub.ui.components.ai.SearchPickerKt (a file facade,
 * so Kotlin names it through R8Names.kt):
 *   SearchPickerPage(enabled, settings, model, onSearchModelChange, onSearch, onOpen, onClose, composer,
 *       $changed) -> the app's SearchPickerPage (SearchPickerPage.kt)
 */
package me.quanebex.r8.rikkahub.ui.components.ai;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import me.quanebex.ai.provider.Model;
import me.quanebex.rikkahub.data.datastore.Settings;
import me.quanebex.rikkahub.ui.components.ai.SearchPickerPageKt;

public final class SearchPickerKt {
    private SearchPickerKt() {
    }

    public static void SearchPickerPage(boolean enabled, Settings settings, Model model, Function1 onSearchModelChange,
            Function0 onSearch, Function0 onOpen, Function0 onClose, Composer composer, int changed) {
        SearchPickerPageKt.SearchPickerPage(enabled, settings, model, onSearchModelChange, onSearch, onOpen, onClose,
                composer, changed);
    }
}

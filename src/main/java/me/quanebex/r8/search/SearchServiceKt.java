/*
 * R8 layer: what R8 hosted on the app's facade me.quanebex.search.SearchServiceKt (Kotlin reaches
 * it through a typealias).
 *   ImportSkillDialog($changed, composer, onDismiss, onConfirm) ->
 *       me.quanebex.rikkahub.ui.pages.extensions.skills.ImportSkillDialog
 */
package me.quanebex.r8.search;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchServiceKt {
    private SearchServiceKt() {
    }

    public static void ImportSkillDialog(int changed, Composer composer, Function0 onDismiss, Function1 onConfirm) {
        me.quanebex.rikkahub.ui.pages.extensions.skills.ImportSkillDialogKt.ImportSkillDialog(onDismiss, onConfirm, composer, changed);
    }
}

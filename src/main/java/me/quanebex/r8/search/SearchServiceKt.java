/*
 * R8 layer: what R8 hosted on the app's facade me.quanebex.search.SearchServiceKt (Kotlin reaches
 * it through a typealias).
 *   ImportSkillDialog($changed, composer, onDismiss, onConfirm) ->
 *       me.quanebex.rikkahub.ui.pages.extensions.skills.ImportSkillDialog
 * and the static slots in which the speech providers' form rows (ASRProviderConfigureKt's lambdas)
 * cache their fields' placeholders.
 */
package me.quanebex.r8.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchServiceKt {
    public static ComposableLambda lambda$990430669;
    public static ComposableLambda _lambda$_2132433788;
    public static ComposableLambda lambda$228327109;
    public static ComposableLambda _lambda$_1705879290;
    public static ComposableLambda lambda$1026577729;
    public static ComposableLambda lambda$2136176056;

    private SearchServiceKt() {
    }

    public static void ImportSkillDialog(int changed, Composer composer, Function0 onDismiss, Function1 onConfirm) {
        me.quanebex.rikkahub.ui.pages.extensions.skills.ImportSkillDialogKt.ImportSkillDialog(onDismiss, onConfirm, composer, changed);
    }
}

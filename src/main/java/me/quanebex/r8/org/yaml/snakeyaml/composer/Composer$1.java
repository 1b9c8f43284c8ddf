/*
 * R8 layer: the static slots that R8 hosted on org.yaml.snakeyaml.composer.Composer$1 (a real
 * SnakeYAML class, so the R8 output's import of it is pointed here). Each slot caches what the R8
 * output builds on first use (a composable lambda or an icon). And the model settings page:
 *   SettingModelPage(vm, composer, $changed), ModelSettingsPage(settings, vm, padding, ...) -> their pages
 *   modelItem_KSF8uv8(scope, icon, title, description, state, colours, followFast, onFollowFast)
 *       (and $default, without the last two) -> ModelItemKt.modelItem
 *   HistorySelectionBar(count, onCancel, onDelete, composer, $changed) -> the history page's
 *       selection bar (me.quanebex.rikkahub.ui.pages.history.HistorySelectionBar)
 */
package me.quanebex.r8.org.yaml.snakeyaml.composer;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;

import me.quanebex.rikkahub.data.datastore.Settings;
import me.quanebex.rikkahub.ui.components.ai.ModelListState;
import me.quanebex.rikkahub.ui.components.ui.CardGroupScopeImpl;
import me.quanebex.rikkahub.ui.pages.setting.ModelItemKt;
import me.quanebex.rikkahub.ui.pages.setting.SettingPagesKt;
import me.quanebex.rikkahub.ui.pages.setting.SettingVM;

public final class Composer$1 {
    /** Slots that Java reads into a ComposableLambdaImpl (ActionButtonContent). */
    public static androidx.compose.runtime.internal.ComposableLambdaImpl lambda$699005181;
    public static androidx.compose.runtime.internal.ComposableLambdaImpl lambda$2031576211;
    public static ComposableLambda lambda$1820279153;
    public static ComposableLambda lambda$1155065026;

    private Composer$1() {
    }

    public static void SettingModelPage(SettingVM vm, Composer composer, int changed) {
        SettingPagesKt.SettingModelPageContent(vm, composer, changed);
    }

    public static void ModelSettingsPage(Settings settings, SettingVM vm, PaddingValues padding, Composer composer,
            int changed) {
        SettingPagesKt.ModelSettingsPageContent(settings, vm, padding, composer, changed);
    }

    public static void modelItem_KSF8uv8(CardGroupScopeImpl scope, ImageVector icon, int title, int description,
            ModelListState state, long container, long content, int followFast, Function0 onFollowFast) {
        ModelItemKt.modelItem(scope, icon, title, description, state, container, content, followFast, onFollowFast);
    }

    public static void HistorySelectionBar(int count, Function0 onCancel, Function0 onDelete, Composer composer,
            int changed) {
        me.quanebex.rikkahub.ui.pages.history.HistoryPageKt.HistorySelectionBar(count, onCancel, onDelete, composer,
                changed);
    }

    public static void modelItem_KSF8uv8$default(CardGroupScopeImpl scope, ImageVector icon, int title,
            int description, ModelListState state, long container, long content) {
        ModelItemKt.modelItem(scope, icon, title, description, state, container, content, 0, null);
    }
}

/*
 * R8 layer: the static slots that R8 hosted on org.bouncycastle.math.raw.Mod (a real Bouncy Castle
 * class, so the R8 output's Java import of it is pointed here; Kotlin's name is a typealias of this
 * class). Each slot caches what the R8 output builds on first use (a composable lambda or an icon);
 * and the app composable that R8 hosted there:
 *   SelectTextField(value, options, onSelect, modifier, onValueChange, readOnly, 3 optional,
 *       composer, $changed, $default) -> me.quanebex.ui.components.SelectTextField. The three optional
 *       arguments (two always null, the third a lambda of a merged bag whose body the tree doesn't
 *       hold) aren't passed on; the masks of the first six parameters pass through.
 *   AssistantCreationSheet(editState, composer, changed) -> the chat drawer's assistant sheet
 *   BackupActionIcon(icon, loading, composer, changed) -> the backup page's import icon
 *       (me.quanebex.rikkahub.ui.pages.backup.tabs.BackupActionIcon)
 *   SettingWebPage$startWebServer(context, scope, settings, store) -> the web server page's start
 *   BackupFilesSheet(7 parameters, composer, changed) -> the backup page's list of remote backups
 *       (me.quanebex.rikkahub.ui.pages.backup.BackupFilesSheet)
 *   EditFileDialog(file, enabled, text, onDismiss, onSave, composer, changed) -> a skill file's editor
 *       (me.quanebex.rikkahub.ui.pages.extensions.skills.EditFileDialog)
 */
package me.quanebex.r8.org.bouncycastle.math.raw;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.List;

import kotlin.jvm.functions.Function1;

import me.quanebex.rikkahub.ui.hooks.EditState;
import me.quanebex.rikkahub.ui.pages.chat.ChatDrawerKt;

public final class Mod {
    public static ComposableLambda _lambda$_727336005;
    public static ComposableLambda lambda$1334508532;
    public static ComposableLambda lambda$650013598;
    public static ComposableLambda lambda$2041807143;

    private Mod() {
    }

    public static void SelectTextField(String value, List options, Function1 onSelect, Modifier modifier,
            Function1 onValueChange, boolean readOnly, Object a, Object b, Object c, Composer composer, int changed,
            int defaults) {
        me.quanebex.ui.components.SelectKt.SelectTextField(value, options, onSelect, modifier, onValueChange,
                readOnly, composer, changed & 0x7ffff, defaults & 0x3f);
    }

    public static void AssistantCreationSheet(EditState editState, Composer composer, int changed) {
        ChatDrawerKt.assistantCreationSheet(editState, composer);
    }

    public static void BackupActionIcon(ImageVector icon, boolean loading, Composer composer, int changed) {
        me.quanebex.rikkahub.ui.pages.backup.tabs.ImportExportTabContentKt.BackupActionIcon(icon, loading, composer, changed);
    }

    public static void BackupFilesSheet(String title, me.quanebex.rikkahub.utils.UiState backups, String restoring,
            Function1 onRestore, Function1 onDelete, Function1 onShow, kotlin.jvm.functions.Function0 onBackup,
            Composer composer, int changed) {
        me.quanebex.rikkahub.ui.pages.backup.BackupFilesSheetKt.BackupFilesSheet(title, backups, restoring, onRestore,
                onDelete, onShow, onBackup, composer, changed);
    }

    /** The web server page's start (me.quanebex.rikkahub.ui.pages.setting.startWebServer). */
    public static void SettingWebPage$startWebServer(android.content.Context context, kotlinx.coroutines.CoroutineScope scope,
            me.quanebex.rikkahub.data.datastore.Settings settings, me.quanebex.rikkahub.data.datastore.SettingsStore store) {
        me.quanebex.rikkahub.ui.pages.setting.SettingWebServerKt.startWebServer(context, scope, settings, store);
    }

    public static void EditFileDialog(me.quanebex.rikkahub.ui.pages.extensions.skills.SkillFile file, boolean enabled,
            String text, kotlin.jvm.functions.Function0 onDismiss, Function1 onSave, Composer composer, int changed) {
        me.quanebex.rikkahub.ui.pages.extensions.skills.EditFileDialogKt.EditFileDialog(file, enabled, text, onDismiss,
                onSave, composer, changed);
    }
}

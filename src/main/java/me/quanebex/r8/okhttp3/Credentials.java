/*
 * R8 layer: the static slots that R8 hosted on okhttp3.Credentials (a real okhttp object, so the R8
 * output's import of it is pointed here). Each slot caches what the R8 output builds on first use
 * (here the team account form's field labels); and the app composable that R8 hosted there:
 *   WorkspaceBasicPage(7 parameters, composer, changed) -> the workspace's settings tab.
 */
package me.quanebex.r8.okhttp3;

import androidx.compose.runtime.internal.ComposableLambda;

public final class Credentials {
    public static ComposableLambda lambda$186023808;
    public static ComposableLambda lambda$575302647;
    public static ComposableLambda lambda$242356580;
    public static ComposableLambda _lambda$_1962756407;
    public static ComposableLambda lambda$1121626661;

    private Credentials() {
    }

    /** WorkspaceBasicPage: the workspace's settings tab (me.quanebex.rikkahub.ui.pages.extensions.workspace). */
    public static void WorkspaceBasicPage(me.quanebex.rikkahub.data.db.entity.WorkspaceEntity workspace,
            me.quanebex.workspace.RootfsInstallProgress progress, kotlin.jvm.functions.Function0 onInstall,
            kotlin.jvm.functions.Function2 setToolApproval, kotlin.jvm.functions.Function1 setShellCompatibilityMode,
            kotlin.jvm.functions.Function1 setStorageMounts, kotlin.jvm.functions.Function0 onNavigate,
            androidx.compose.runtime.Composer composer, int changed) {
        me.quanebex.rikkahub.ui.pages.extensions.workspace.WorkspacePagesKt.WorkspaceBasicPage(workspace, progress,
                onInstall, setToolApproval, setShellCompatibilityMode, setStorageMounts, onNavigate, composer, changed);
    }
}

/*
 * R8's merged lambdas of the workspace detail page that the built files use:
 * WorkspaceDetailComposableLambda2, its texts and icons by kind (21, 11, 6: the rootfs row's icon,
 * title and description; 9, 13, 17: the shell compatibility switch's icon, title and description,
 * in the order that the switch row shows them); WorkspaceDetailPageLambda58, the rootfs row's
 * control (WorkspaceInstallSection); ComposableSingletonsWorkspaceDetailPageKtExternalSyntheticLambda2,
 * the top bar's back button (kind 0); WorkspaceDetailPageKtExternalSyntheticLambda23, the top bar's
 * actions (import into the directory shown, open the terminal).
 */
package me.quanebex.rikkahub.ui.pages.extensions.workspace

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.r8.PlaceholderIcons
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.data.db.entity.WorkspaceEntity
import me.quanebex.rikkahub.ui.context.Navigator
import me.quanebex.rikkahub.ui.pages.setting.BackButton
import me.quanebex.workspace.RootfsInstallProgress

class WorkspaceDetailComposableLambda2(private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer, 0) {
            when (kind.toInt()) {
                21, 9 -> Icon(PlaceholderIcons.of(kind.toInt()), null)
                11 -> Text(stringResource(R.string.workspace_detail_rootfs))
                6 -> Text(stringResource(R.string.workspace_detail_rootfs_desc))
                17 -> Text(stringResource(R.string.workspace_detail_shell_compat))
                13 -> Text(stringResource(R.string.workspace_detail_shell_compat_desc))
            }
        }
        return Unit
    }
}

class WorkspaceDetailPageLambda58(
    private val entity: WorkspaceEntity?,
    private val installing: Boolean,
    private val onInstall: Function0<*>?,
    private val progress: RootfsInstallProgress?,
    private val label: String?,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer, 0) {
            (scope as ColumnScope).WorkspaceInstallSection(entity, installing, { onInstall?.invoke() }, progress, label.orEmpty())
        }
        return Unit
    }
}

class ComposableSingletonsWorkspaceDetailPageKtExternalSyntheticLambda2(private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer, 0) { BackButton() }
        return Unit
    }
}

class WorkspaceDetailPageKtExternalSyntheticLambda23(
    private val busy: Boolean,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val vm: WorkspaceDetailVM,
    private val navigator: Navigator,
    private val id: String,
    private val title: State<*>,
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer, 0) {
            TextButton(onClick = { navigator.navigate(id) }, enabled = !busy) { Text(stringResource(R.string.workspace_terminal_title)) }
        }
        return Unit
    }
}

/*
 * Renders one pager page by mapping its index to a WorkspaceDetailTab and building the callbacks
 * that tab's page needs. The Files tab wires browsing, rename, import, export and delete to the
 * view model and to the activity-result launchers. It also writes selection, dialog and import
 * targets into the shared MutableState fields. The Settings tab hands the workspace and the rootfs
 * install progress to WorkspaceBasicPage, together with setters taken from the view model.
 * Callbacks are wrapped in remember, so the child pages get the same lambda instances across
 * recompositions while the keys stay the same.
 */
package me.quanebex.rikkahub.ui.pages.extensions.workspace

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import me.quanebex.rikkahub.ui.components.ui.TagListKtLambda4
import me.quanebex.rikkahub.ui.context.Navigator
import me.quanebex.workspace.RootfsInstallProgress
import me.quanebex.workspace.WorkspaceFileEntry

internal class WorkspaceDetailTabPage(
    private val vm: WorkspaceDetailVM,
    private val navigator: Navigator,
    private val title: String,
    private val isCompact: Boolean,
    private val stateValue: State<WorkspaceDetailState>,
    private val context: Context,
    private val filesLauncher: ManagedActivityResultLauncher<String, List<Uri>>,
    private val pickLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val rootfsState: State<RootfsInstallProgress>,
    private val showInstallDialog: MutableState<Boolean>,
    private val selectedEntry: MutableState<WorkspaceFileEntry?>,
    private val dialogEntry: MutableState<WorkspaceFileEntry?>,
    private val importTarget: MutableState<String?>,
) {
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int,
    ) {
        // An index outside entries throws here, so the page must be within entries' bounds.
        val tab = WorkspaceDetailTab.entries[page]
        when (tab) {

            WorkspaceDetailTab.Files -> {
                // Reading stateValue.value during composition subscribes this page, so any new
                // WorkspaceDetailState recomposes it.
                val detailState = stateValue.value

                val onSelectArea = remember(vm) { vm::selectArea }

                val onGoUp = remember(vm) { vm::goUp }

                val onRename: suspend (WorkspaceFileEntry, String) -> Unit = remember(vm) {
                    { entry, newName -> vm.renameEntry(entry, newName) }
                }

                // Directories are opened through the view model. A plain file only sets
                // selectedEntry, and nothing else happens here.
                val onEntryClick: (WorkspaceFileEntry) -> Unit = remember(
                    vm, navigator, title,
                    stateValue, context, pagerScope
                ) {
                    { entry ->
                        if (entry.isDirectory) {
                            vm.openDirectory(entry)
                        } else {
                            selectedEntry.value = entry
                        }
                    }
                }

                val onShowEntryDialog: (WorkspaceFileEntry) -> Unit = remember {
                    { entry -> dialogEntry.value = entry }
                }

                // The target directory is stored before launching the picker. The picked URIs
                // arrive later through filesLauncher's result, and importTarget still holds the
                // directory at that point.
                val onImport: (String) -> Unit = remember(filesLauncher) {
                    { directory ->
                        importTarget.value = directory
                        filesLauncher.launch("*/*")
                    }
                }

                // Export takes two steps. First the entry is parked in the view model with
                // setPendingExport. Then pickLauncher is launched with the entry's name as its
                // String input, so exporting an entry named notes.txt launches with "notes.txt".
                val onExport: (WorkspaceFileEntry) -> Unit = remember(vm, pickLauncher) {
                    { entry ->
                        vm.setPendingExport(entry)
                        pickLauncher.launch(entry.name)
                    }
                }

                val onDelete: (WorkspaceFileEntry) -> Unit = remember(vm, context) {
                    { entry -> vm.deleteFile(context, entry) }
                }

                WorkspaceFilesPage(detailState, isCompact, onSelectArea, onGoUp, onRename, onEntryClick, onShowEntryDialog, onImport, onExport, onDelete)
            }

            WorkspaceDetailTab.Settings -> {
                val detailState = stateValue.value

                val workspace = detailState.workspace

                val progress = rootfsState.value

                // Only sets showInstallDialog to true; no installation starts in this code.
                val onInstall: () -> Unit = remember {
                    { showInstallDialog.value = true }
                }

                val setToolApproval = remember(vm) { vm::setToolApproval }

                val setShellCompatibilityMode = remember(vm) { vm::setShellCompatibilityMode }

                val setStorageMounts = remember(vm) { vm::setStorageMounts }

                val onNavigate: () -> Unit = remember(navigator, title) {
                    { navigator.navigate(title) }
                }

                // A loaded workspace's page is drawn through its restart lambda, TagListKtLambda4's kind 2.
                if (workspace == null) WorkspaceBasicPage(workspace, progress, onInstall, setToolApproval, setShellCompatibilityMode, setStorageMounts, onNavigate)
                else TagListKtLambda4(workspace, progress, onInstall, setToolApproval, setShellCompatibilityMode, setStorageMounts, onNavigate, 0)(currentComposer, 0)
            }
        }
    }
}

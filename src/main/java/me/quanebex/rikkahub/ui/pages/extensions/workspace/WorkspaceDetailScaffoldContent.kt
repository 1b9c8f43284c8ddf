/*
 * Lays out the workspace detail screen body as a tab strip above a horizontal pager. Both are
 * driven by the same PagerState, so a tab tap and a swipe move the same position. For every page,
 * the pager builds a WorkspaceDetailTabPage from the dependencies this class holds and invokes it
 * with the pager scope and the page index. The MutableState holders pass through unchanged, so the
 * page content writes straight into state owned by whoever built this class.
 */
package me.quanebex.rikkahub.ui.pages.extensions.workspace

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.quanebex.rikkahub.ui.context.Navigator
import me.quanebex.workspace.RootfsInstallProgress
import me.quanebex.workspace.WorkspaceFileEntry

/**
 * Holds every dependency the pages need, so that invoke only takes the scaffold's padding. Values
 * are forwarded as State holders rather than read here, so each page reads them itself.
 */
internal class WorkspaceDetailScaffoldContent(
    private val pagerState: PagerState,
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
    operator fun invoke(contentPadding: PaddingValues) {
        // The padding applies the scaffold insets. consumeWindowInsets marks those insets as used,
        // so inset-aware children inside the column do not pad for the same bars a second time.
        val modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding)
            .consumeWindowInsets(contentPadding)

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The tab strip and the page lookup both use WorkspaceDetailTab.entries, so page n
            // always shows the tab at position n. The pager's page count must not exceed
            // entries.size. The pager gets weight(1f), so it fills all the height left under the
            // tab bar.
            val tabs = WorkspaceDetailTab.entries

            // Tab bar
            PagerTabs(
                state = pagerState,
                tabs = tabs,
                modifier = Modifier.padding(vertical = 4.dp),
                contentPadding = PaddingValues(horizontal = 16.dp)
            )

            // Pager content
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) { page ->
                WorkspaceDetailTabPage(
                    vm = vm,
                    navigator = navigator,
                    title = title,
                    isCompact = isCompact,
                    stateValue = stateValue,
                    context = context,
                    filesLauncher = filesLauncher,
                    pickLauncher = pickLauncher,
                    rootfsState = rootfsState,
                    showInstallDialog = showInstallDialog,
                    selectedEntry = selectedEntry,
                    dialogEntry = dialogEntry,
                    importTarget = importTarget,
                ).invoke(this, page)
            }
        }
    }
}

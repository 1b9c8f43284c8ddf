/*
 * Holds one captured value and a kind tag and, when invoked inside a composition, renders either
 * the drawer actions for a navigator or the delete-confirmation text for a folder. The secondary
 * constructors fix the tag, so the cast in invoke always matches the stored value.
 */
package me.quanebex.rikkahub.ui.pages.chat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.rikkahub.data.model.Folder
import me.quanebex.rikkahub.ui.context.Navigator

// Composable content: kind 0 recomposes the drawer actions, kind 1 shows the folder delete confirmation text
internal class ChatDrawerFolderLambda private constructor(
    private val kind: Byte, private val f0: Any
) {
    constructor(navigator: Navigator, i: Int) : this(0, navigator)
    constructor(folder: Folder) : this(1, folder)

    @Composable
    operator fun invoke() { when (kind) {
        0.toByte() -> {
            val navigator = f0 as Navigator
            DrawerActions(navigator = navigator)
        }
        else -> {
            val folder = f0 as Folder
            // The folder name fills the format argument of the confirmation string.
            Text(
                text = stringResource(R.string.chat_page_delete_folder_confirm, folder.name),
            )
        }
    } }
}

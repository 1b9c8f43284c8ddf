/*
 * R8 layer: the app composables that R8 hosted on okhttp's Cookie.Companion and that this package's
 * R8 output calls there, as companion extensions (the composer passed by hand):
 *   PermissionRequestCard(state, icon, title, description, modifier, composer, $changed)
 *   SettingsBottomSheet(vm, numberOfImages, prompt, scope, sheetState, onDismiss, composer, $changed)
 */
package me.quanebex.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import kotlinx.coroutines.CoroutineScope
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.ui.components.ui.permission.PermissionState
import me.quanebex.rikkahub.ui.pages.imggen.ImgGenVM
import okhttp3.Cookie

fun Cookie.Companion.PermissionRequestCard(
    state: PermissionState, icon: ImageVector, title: String, description: String, modifier: Modifier, composer: Composer, changed: Int,
) = runComposable(composer, 0) {
    me.quanebex.rikkahub.ui.components.ui.permission.PermissionRequestCard(state, icon, title, description, modifier)
}

@OptIn(ExperimentalMaterial3Api::class)
fun Cookie.Companion.SettingsBottomSheet(
    vm: ImgGenVM, numberOfImages: Int, prompt: String, scope: CoroutineScope, sheetState: SheetState, onDismiss: Function0<*>,
    composer: Composer, changed: Int,
) = runComposable(composer, 0) {
    me.quanebex.rikkahub.ui.pages.imggen.SettingsBottomSheet(vm, numberOfImages, prompt, scope, sheetState) { onDismiss() }
}

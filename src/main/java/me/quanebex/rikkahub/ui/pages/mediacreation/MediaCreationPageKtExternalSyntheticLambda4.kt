/*
 * R8's merged composable lambda `MediaCreationPageKt$$ExternalSyntheticLambda4`, with the kind that
 * the built files use: 1, the selection bar's button that leaves selecting (its label the icon's
 * description).
 */
package me.quanebex.rikkahub.ui.pages.mediacreation

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import me.quanebex.r8.MergedComposableLambda
import me.quanebex.r8.PlaceholderIcons

class `MediaCreationPageKt$$ExternalSyntheticLambda4`(vm: MediaCreationVM, label: String, kind: Byte) : MergedComposableLambda(content(vm, label), 2)

private fun content(vm: MediaCreationVM, label: String): @Composable () -> Unit = {
    IconButton(onClick = vm::exitSelection) { Icon(PlaceholderIcons.Cancel01, contentDescription = label) }
}

typealias MediaCreationPageKtExternalSyntheticLambda4 = `MediaCreationPageKt$$ExternalSyntheticLambda4`

/*
 * The chat input's action icon button, in the compiled form in which ChatInputLambda30 calls it
 * (the composer and its flags passed by hand): an icon button that runs onClick and shows content,
 * a composable lambda.
 */
package me.quanebex.rikkahub.ui.components.ai

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.ui.components.ui.ShowSlot

fun ActionIconButton(onClick: () -> Unit, content: Any, composer: Composer, changed: Int) =
    runComposable(composer, 0) { IconButton(onClick = onClick) { ShowSlot(content) } }

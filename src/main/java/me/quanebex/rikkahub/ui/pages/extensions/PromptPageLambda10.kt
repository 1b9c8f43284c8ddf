/*
 * Draws one IconButton for a row slot, with classId choosing both the click handler variant, built
 * from the shared ImporterState, and the icon content.
 */
package me.quanebex.rikkahub.ui.pages.extensions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import me.quanebex.rikkahub.ui.hooks.ImporterState
import me.quanebex.rikkahub.ui.pages.debug.DebugPageLambda20

internal class PromptPageLambda10(
    private val state: ImporterState,
    private val classId: Byte
) : @Composable() (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        when (classId) {
            0.toByte() -> IconButton(
                onClick = remember(state) { PromptPageLambda31(state, 1.toByte()) },
                content = DebugPageLambda20(22.toByte())
            )

            else -> IconButton(
                onClick = remember(state) { PromptPageLambda31(state, 0.toByte()) },
                content = ExtensionsPageLambda12(8.toByte())
            )
        }
    }
}

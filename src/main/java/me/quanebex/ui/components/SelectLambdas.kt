/*
 * R8's merged lambdas that SelectComposableLambda's bodies use, with the kinds they use:
 *   SelectClickLambda(state, kind): kind 2 turns an expander's Boolean state over
 *   SelectContentLambda(state, kind): kind 12 is a top bar's title, the name of the MCP server that
 *       the state holds (or the state's text)
 */
package me.quanebex.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import me.quanebex.r8.MergedComposableLambda
import me.quanebex.rikkahub.data.ai.mcp.McpServerConfig

class SelectClickLambda(private val state: MutableState<*>, private val kind: Byte) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind.toInt() == 2) (state as MutableState<Boolean>).value = !state.value
    }
}

class SelectContentLambda(state: MutableState<*>, kind: Byte) : MergedComposableLambda(if (kind.toInt() == 12) title(state) else null, 2)

private fun title(state: MutableState<*>): @Composable () -> Unit = {
    Text((state.value as? McpServerConfig)?.name ?: state.value.toString())
}

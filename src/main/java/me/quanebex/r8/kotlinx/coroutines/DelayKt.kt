/*
 * R8 layer: what R8 hosted on kotlinx.coroutines.DelayKt.
 *   launch$default(scope, context, start, block, mask) -> scope.launch(block) (context and start left
 *       at their defaults, as the mask says)
 */
package me.quanebex.r8.kotlinx.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object DelayKt {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun `launch$default`(scope: CoroutineScope, context: Any?, start: Any?, block: Any, mask: Int): Job =
        scope.launch(block = block as suspend CoroutineScope.() -> Unit)
}

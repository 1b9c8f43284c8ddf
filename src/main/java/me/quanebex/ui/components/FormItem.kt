/*
 * A form row: the label over its description, with a control at the end (tail) and, below, any
 * further content of the row. FormLambda2 recomposes it; FormLambda1 gives the label its
 * titleSmallEmphasized style (kind 8) and the description bodyMedium (kind 7).
 */
package me.quanebex.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("UNCHECKED_CAST")
@Composable
fun FormItem(
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit,
    description: (@Composable () -> Unit)? = null,
    tail: (@Composable () -> Unit)? = null,
    content: (@Composable ColumnScope.() -> Unit)? = null,
) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                (FormLambda1(label as Function2<Any?, Any?, Any?>, 8.toByte()) as Any as @Composable () -> Unit)()
                if (description != null) {
                    (FormLambda1(description as Function2<Any?, Any?, Any?>, 7.toByte()) as Any as @Composable () -> Unit)()
                }
            }
            tail?.invoke()
        }
        content?.invoke(this)
    }
}

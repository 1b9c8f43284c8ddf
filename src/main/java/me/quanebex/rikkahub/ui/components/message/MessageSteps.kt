/*
 * A message's steps on the chat page: each run of reasoning and tool calls between its texts is
 * one chain of thought (ChainOfThought), collapsed to its last step under a summary row that
 * expands it. A tool call is drawn by the renderer that ToolUIRegistry gives for its tool's name:
 * its icon and title, then its summary, or its preview when it has none. The summary, and for a call
 * the user denied why, is the tool row (MenuKt$$ExternalSyntheticLambda0, kind 2).
 */
package me.quanebex.rikkahub.ui.components.message

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.`MenuKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import me.quanebex.ai.ui.ToolApprovalState
import me.quanebex.ai.ui.UIMessagePart
import me.quanebex.rikkahub.ui.components.message.tools.ToolUIContext
import me.quanebex.rikkahub.ui.components.message.tools.ToolUIRegistry
import me.quanebex.rikkahub.ui.components.ui.ChainOfThought

/** A run of a message's reasoning and tool-call parts. */
class MessageSteps(val steps: List<UIMessagePart>)

/** The message's [parts] with each run of reasoning and tool calls gathered into one MessageSteps. */
fun stepGroups(parts: List<UIMessagePart>): List<Any> = buildList {
    for (part in parts) {
        if (part is UIMessagePart.Reasoning || part is UIMessagePart.Tool) {
            val last = lastOrNull()
            if (last is MessageSteps) set(lastIndex, MessageSteps(last.steps + part)) else add(MessageSteps(listOf(part)))
        } else {
            add(part)
        }
    }
}

@Composable
fun MessageStepsView(group: MessageSteps) {
    val steps = group.steps
    val collapsible = steps.size > 1
    ChainOfThought(
        items = steps,
        visibleCount = 1,
        collapsible = collapsible,
        header = if (collapsible) {
            { Text(pluralStringResource(R.plurals.chat_message_steps, steps.size, steps.size), style = MaterialTheme.typography.labelMedium) }
        } else {
            null
        },
    ) { step ->
        when (step) {
            is UIMessagePart.Reasoning -> Text(step.reasoning, style = stepLabelTextStyle(), color = MaterialTheme.colorScheme.onSurfaceVariant)
            is UIMessagePart.Tool -> ToolStep(step)
            else -> Unit
        }
    }
}

@Composable
private fun stepLabelTextStyle() = MaterialTheme.typography.bodySmall

@Composable
private fun ToolStep(tool: UIMessagePart.Tool) {
    val renderer = ToolUIRegistry.resolve(tool.toolName)
    val context = ToolUIContext(tool)
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            Icon(renderer.icon(context), contentDescription = null, modifier = Modifier.size(16.dp))
            Text(renderer.title(context), style = MaterialTheme.typography.labelMedium)
        }
        val denied = tool.approvalState is ToolApprovalState.Denied
        if (renderer.hasSummary(context) || denied) {
            val row = remember(renderer, tool) { `MenuKt$$ExternalSyntheticLambda0`(renderer, context, ArrayList<UIMessagePart>(), denied, tool) }
            (row as @Composable () -> Unit)()
        } else {
            renderer.Preview(context) {}
        }
    }
}

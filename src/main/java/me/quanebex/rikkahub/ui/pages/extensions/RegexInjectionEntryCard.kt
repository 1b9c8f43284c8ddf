/*
 * A regex prompt injection as an entry of the prompts page: a card with its priority, and buttons
 * that edit and delete it.
 */
package me.quanebex.rikkahub.ui.pages.extensions

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import me.quanebex.rikkahub.data.model.PromptInjection

@Composable
fun RegexInjectionEntryCard(
    injection: PromptInjection.RegexInjection, shape: RoundedCornerShape, modifier: Modifier, onEdit: () -> Unit, onDelete: () -> Unit,
) {
    Card(modifier, shape = shape) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(injection.priority.toString(), Modifier.weight(1f))
            TextButton(onClick = onEdit) { Text(stringResource(R.string.edit)) }
            TextButton(onClick = onDelete) { Text(stringResource(R.string.delete)) }
        }
    }
}

/*
 * Parts of a provider's detail page: a model's card (its name and id, with buttons that edit and
 * delete it) and a model's modalities (what it takes in and what it gives out).
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting

@Composable
fun ModelCard(model: Model, modifier: Modifier, onDelete: () -> Unit, onEdit: (Model) -> Unit, provider: ProviderSetting) {
    Card(modifier) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(model.displayName.ifEmpty { model.modelId })
                Text("${provider.name} · ${model.modelId}")
            }
            TextButton(onClick = { onEdit(model) }) { Text(stringResource(R.string.edit)) }
            TextButton(onClick = onDelete) { Text(stringResource(R.string.delete)) }
        }
    }
}

@Composable
fun ModelModalitySelector(model: Model, input: List<*>, output: List<*>) {
    Column {
        Text(stringResource(R.string.model_modalities_input, input.joinToString()))
        Text(stringResource(R.string.model_modalities_output, output.joinToString()))
    }
}

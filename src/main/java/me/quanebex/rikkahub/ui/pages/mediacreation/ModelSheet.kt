/*
 * The media page's model sheet: the models to generate with, the selected one marked; tapping one
 * hands it on (with whether it is now the selected one), and the sheet's buttons confirm or close.
 */
package me.quanebex.rikkahub.ui.pages.mediacreation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import kotlin.uuid.Uuid
import me.quanebex.mediagen.model.MediaGenerationModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModelSheet(models: List<MediaGenerationModel>, selectedId: Uuid, onSelect: (MediaGenerationModel, Boolean) -> Unit, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column {
            for (model in models) {
                val selected = model.id == selectedId
                ListItem(
                    headlineContent = { Text(model.displayName.ifEmpty { model.modelId }) },
                    modifier = Modifier.clickable { onSelect(model, !selected) },
                    trailingContent = { RadioButton(selected, null) },
                )
            }
            Row {
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
                TextButton(onClick = onConfirm) { Text(stringResource(R.string.confirm)) }
            }
        }
    }
}

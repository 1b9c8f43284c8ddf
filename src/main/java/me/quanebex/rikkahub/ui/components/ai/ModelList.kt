/*
 * Choosing a model: ModelListState holds the model chosen for one task and whether the list is
 * open; ModelField shows the chosen model and opens the list; ModelList is the sheet of every
 * provider's models, and a choice goes to the state's onSelect and closes the sheet, which hides
 * before the list is (dismissSheet).
 */
package me.quanebex.rikkahub.ui.components.ai

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import kotlinx.coroutines.launch
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.ai.util.dismissSheet

class ModelListState(currentModel: Model?, val onSelect: (Model) -> Unit) {
    var currentModel: Model? by mutableStateOf(currentModel)
    var visible: Boolean by mutableStateOf(false)
}

/** The chosen model's name (or "choose a model"), opening the list on a click. */
@Composable
fun ModelField(model: Model?, onClick: () -> Unit, modifier: Modifier = Modifier) {
    OutlinedButton(onClick = onClick, modifier = modifier.fillMaxWidth()) {
        Text(model?.let { it.displayName.ifBlank { it.modelId } } ?: stringResource(R.string.setting_model_page_choose_model))
    }
}

/** While [state] is visible: a sheet of every provider's models to choose from. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModelList(state: ModelListState, providers: List<ProviderSetting>) {
    if (!state.visible) return
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    ModalBottomSheet(onDismissRequest = { state.visible = false }, sheetState = sheetState) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.setting_model_page_choose_model))
            for (provider in providers) {
                Text(provider.name, modifier = Modifier.padding(vertical = 4.dp))
                for (model in provider.models) {
                    Text(
                        model.displayName.ifBlank { model.modelId },
                        modifier = Modifier.fillMaxWidth().clickable {
                            state.currentModel = model
                            state.onSelect(model)
                            scope.launch { dismissSheet(sheetState, state) }
                        }.padding(8.dp),
                    )
                }
            }
        }
    }
}

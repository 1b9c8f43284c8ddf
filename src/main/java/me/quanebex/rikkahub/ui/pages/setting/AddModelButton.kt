/*
 * A provider's "Add" button for its models, as the R8 output calls it (MenuComposeLambda restarts
 * it, kind 3): the button opens the list of the models the provider's server offers
 * ([RemoteModels]); each is checked while the provider has it, and a tap adds or removes it.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.r8.runComposable

/** The models that a provider's server lists, once fetched. */
data class RemoteModels(val models: List<Model> = emptyList())

@Suppress("UNCHECKED_CAST")
fun AddModelButton(
    remoteModels: RemoteModels, onClick: Function0<*>, models: List<*>, expanded: Boolean, onExpandedChange: Function1<*, *>,
    onAdd: Function1<*, *>, providerSetting: ProviderSetting, onRemove: Function1<*, *>, composer: Composer, changed: Int,
) = runComposable(composer, changed) {
    Column {
        TextButton(onClick = { onClick(); (onExpandedChange as (Boolean) -> Any?)(!expanded) }) { Text(stringResource(R.string.add)) }
        if (expanded) {
            for (model in remoteModels.models) {
                val added = models.any { (it as Model).modelId == model.modelId }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = added, onCheckedChange = {
                        if (added) (onRemove as (Model) -> Any?)(model) else (onAdd as (Model) -> Any?)(model)
                    })
                    Text(model.displayName.ifEmpty { model.modelId })
                }
            }
        }
    }
}

/*
 * Draws one of two settings pages with the captured settings, vm and padding: ModelSettingsPage
 * for classId 0 and PromptSettingsPage for any other value.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import me.quanebex.rikkahub.data.datastore.Settings
import org.yaml.snakeyaml.composer.`Composer$1`

class SettingModelPageLambda6(
    val settings: Settings,
    val vm: SettingVM,
    val impl: PaddingValuesImpl,
    val i: Int,
    val classId: Byte,
) : (GapComposer, Int) -> Unit {
  override fun invoke(p0: GapComposer, p1: Int) {
    when (classId.toInt()) {
      // Both branches set the lowest bit of i before passing it through Stack.updateChangedFlags,
      // and both pass the same arguments in the same order.
      0 -> `Composer$1`.ModelSettingsPage(settings, vm, impl, p0, Stack.updateChangedFlags(i or 1))
      else -> SettingModelPromptPageKt.PromptSettingsPage(settings, vm, impl, p0,
          Stack.updateChangedFlags(i or 1))
    }
  }
}

/*
 * Draws a reasoning level picker for one of three settings and sends each pick through
 * SettingModelPageLambda1. With classId 0 it shows memoryModelReasoningLevel and uses id 4, and
 * with classId 1 it shows fastModelReasoningLevel and uses id 5. Any other value converts
 * translateThinkingBudget to a level with ReasoningLevel.fromBudgetTokens and uses id 9. When the
 * composer says not to execute, each branch skips its group.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import me.quanebex.ai.core.ReasoningLevel
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.ui.components.ai.ReasoningPickerKt

class SettingModelPageLambda21(
    val settings: Settings,
    val vm: SettingVM,
    val classId: Byte,
) : (GapComposer, Int) -> Unit {
  override fun invoke(p0: GapComposer, p1: Int) {
    // Composer.Empty marks a slot that has never been filled, so the first composition always
    // builds the callback.
    val policy = Composer.Empty
    when (classId.toInt()) {
      0 -> {
        if (p0.shouldExecute(p1 and 1, (p1 and 3) != 2)) {
          val memoryModelReasoningLevel = settings.memoryModelReasoningLevel
          val changedInstance = p0.changedInstance(vm)
          var o2: Any? = p0.rememberedValue()
          // The callback is rebuilt only when vm is a different instance or nothing is stored yet;
          // otherwise ReasoningButton receives the same object across recompositions.
          if (changedInstance || o2 === policy) {
            o2 = SettingModelPageLambda1(vm, 4)
            p0.updateRememberedValue(o2)
          }
          ReasoningPickerKt.ReasoningButton(null, false, memoryModelReasoningLevel,
              o2 as Function1<*, *>, p0, 0, 3)
        } else {
          p0.skipToGroupEnd()
        }
      }
      1 -> {
        if (p0.shouldExecute(p1 and 1, (p1 and 3) != 2)) {
          val fastModelReasoningLevel = settings.fastModelReasoningLevel
          val changedInstance = p0.changedInstance(vm)
          var o2: Any? = p0.rememberedValue()
          if (changedInstance || o2 === policy) {
            o2 = SettingModelPageLambda1(vm, 5)
            p0.updateRememberedValue(o2)
          }
          ReasoningPickerKt.ReasoningButton(null, false, fastModelReasoningLevel,
              o2 as Function1<*, *>, p0, 0, 3)
        } else {
          p0.skipToGroupEnd()
        }
      }
      else -> {
        if (p0.shouldExecute(p1 and 1, (p1 and 3) != 2)) {
          // The picker shows only the level derived from the stored budget, and the budget itself
          // is never displayed.
          val level = ReasoningLevel.fromBudgetTokens(settings.translateThinkingBudget)
          val changedInstance = p0.changedInstance(vm)
          var o2: Any? = p0.rememberedValue()
          if (changedInstance || o2 === policy) {
            o2 = SettingModelPageLambda1(vm, 9)
            p0.updateRememberedValue(o2)
          }
          ReasoningPickerKt.ReasoningButton(null, false, level, o2 as Function1<*, *>, p0, 0, 3)
        } else {
          p0.skipToGroupEnd()
        }
      }
    }
  }
}

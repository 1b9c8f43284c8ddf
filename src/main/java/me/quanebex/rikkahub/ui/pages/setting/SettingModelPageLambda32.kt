/*
 * Opens the model list by setting state.visible to true, and every classId does the same thing.
 */
package me.quanebex.rikkahub.ui.pages.setting

import me.quanebex.rikkahub.ui.components.ai.ModelListState

class SettingModelPageLambda32(
    val state: ModelListState,
    val classId: Byte,
) : Function0<Unit> {
  override fun invoke() {
    when (classId.toInt()) {
      0 -> state.visible = true
      1 -> state.visible = true
      else -> state.visible = true
    }
  }
}

/*
 * Builds the two model cards on the model settings page as lazy list items. Each branch reads the
 * tertiary container colors from MaterialTheme, remembers a SettingModelPageLambda16 built from
 * state, those colors, settings and vm, and hands it to CardGroup as content. The order of
 * settings and vm in that constructor call picks the card: classId 0 yields the fast model card,
 * and classId 1 yields the memory model card.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.ui.components.ai.ModelListState

class SettingModelPageLambda9 private constructor(
    val classId: Byte,
    val state: ModelListState,
    val settings: Settings,
    val vm: SettingVM,
) : (Any?, Any?, Any?) -> Unit {

  /**
   * State, settings, vm in this order gives classId 0, the fast model card.
   */
  constructor(state: ModelListState, settings: Settings, vm: SettingVM) :
      this(0, state, settings, vm)

  /**
   * Vm before settings gives classId 1, the memory model card.
   */
  constructor(state: ModelListState, vm: SettingVM, settings: Settings) :
      this(1, state, settings, vm)

  override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
    val policy = Composer.Empty
    // The casts run before the branch, so both cases need a LazyItemScopeImpl, a GapComposer and
    // an Int, and anything else throws ClassCastException.
    p0 as LazyItemScopeImpl
    val composer: GapComposer = p1 as GapComposer
    val intValue: Int = p2 as Int
    when (classId.toInt()) {
      0 -> {
        if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
          val local = MaterialThemeKt._localMaterialTheme
          val tertiaryContainer =
              (composer.consume(local) as `MaterialTheme$Values`).colorScheme.tertiaryContainer
          val onTertiaryContainer =
              (composer.consume(local) as `MaterialTheme$Values`).colorScheme.onTertiaryContainer
          val z1 = composer.changedInstance(state) or composer.changed(tertiaryContainer) or
              composer.changed(onTertiaryContainer)
          // Settings and vm are combined with non-short-circuit or, so each changedInstance call
          // still runs after an earlier change is found. Only the order differs from the other
          // branch.
          val z2 = z1 or composer.changedInstance(settings)
          val z3 = z2 or composer.changedInstance(vm)
          var o3: Any? = composer.rememberedValue()
          // A new SettingModelPageLambda16 is stored whenever any of the five inputs changes or
          // the slot is still empty, so the card sees current settings values.
          if (z3 || o3 === policy) {
            // Settings comes before vm here, so this call makes the fast model card.
            // TertiaryContainer lands in the first Long parameter and onTertiaryContainer in the
            // second, and both are forwarded to the model row.
            val lambda = SettingModelPageLambda16(state, tertiaryContainer, onTertiaryContainer,
                settings, vm)
            composer.updateRememberedValue(lambda)
            o3 = lambda
          }
          WebSocketListener.CardGroup(null, null, o3 as Function1<*, *>, composer, 0, 3)
        } else {
          composer.skipToGroupEnd()
        }
      }
      else -> {
        if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
          val local = MaterialThemeKt._localMaterialTheme
          val tertiaryContainer =
              (composer.consume(local) as `MaterialTheme$Values`).colorScheme.tertiaryContainer
          val onTertiaryContainer =
              (composer.consume(local) as `MaterialTheme$Values`).colorScheme.onTertiaryContainer
          val z1 = composer.changedInstance(state) or composer.changed(tertiaryContainer) or
              composer.changed(onTertiaryContainer)
          val z2 = z1 or composer.changedInstance(vm)
          val z3 = z2 or composer.changedInstance(settings)
          var o3: Any? = composer.rememberedValue()
          if (z3 || o3 === policy) {
            // Vm comes before settings here, so this call makes the memory model card.
            val lambda = SettingModelPageLambda16(state, tertiaryContainer, onTertiaryContainer,
                vm, settings)
            composer.updateRememberedValue(lambda)
            o3 = lambda
          }
          WebSocketListener.CardGroup(null, null, o3 as Function1<*, *>, composer, 0, 3)
        } else {
          composer.skipToGroupEnd()
        }
      }
    }
  }
}

/*
 * Supplies two composable bodies that share one ModelListState. ClassId 0 is a lazy list item that
 * reads the primary container colors from MaterialTheme and gives CardGroup a remembered
 * SettingAboutPageLambda9 built with those colors. ClassId 1 is a column body that shows
 * ModelField for state.currentModel, and its callback, a SettingModelPageLambda32, sets
 * state.visible to true. Both branches cast their three arguments to a scope, a GapComposer and an
 * Int, and throw if the types differ.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import me.quanebex.ai.provider.Model
import me.quanebex.rikkahub.ui.components.ai.ModelListState
import okhttp3.`MediaType$Companion`

class SettingModelPageLambda8(
    val state: ModelListState,
    val classId: Byte,
) : (Any?, Any?, Any?) -> Unit {
  override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
    val policy = Composer.Empty
    when (classId.toInt()) {
      0 -> {
        p0 as LazyItemScopeImpl
        val composer = p1 as GapComposer
        val intValue = p2 as Int
        // When shouldExecute returns false, skipToGroupEnd skips the whole body, so nothing is
        // remembered or drawn.
        if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
          val local = MaterialThemeKt._localMaterialTheme
          val primaryContainer =
              (composer.consume(local) as `MaterialTheme$Values`).colorScheme.primaryContainer
          val onPrimaryContainer =
              (composer.consume(local) as `MaterialTheme$Values`).colorScheme.onPrimaryContainer
          // The non-short-circuit or makes every changed call run on each pass, since each one
          // compares and stores its own input in the composer.
          val z1 = composer.changedInstance(state) or composer.changed(primaryContainer) or
              composer.changed(onPrimaryContainer)
          var o3: Any? = composer.rememberedValue()
          // The content lambda is rebuilt when state is a different instance, when either color
          // changes, or on first composition while the slot still holds Composer.Empty.
          if (z1 || o3 === policy) {
            val lambda = SettingAboutPageLambda9(state, primaryContainer, onPrimaryContainer, 1)
            composer.updateRememberedValue(lambda)
            o3 = lambda
          }
          WebSocketListener.CardGroup(null, null, o3 as Function1<*, *>, composer, 0, 3)
        } else {
          composer.skipToGroupEnd()
        }
      }
      else -> {
        p0 as ColumnScope
        val composer = p1 as GapComposer
        val intValue = p2 as Int
        if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
          val currentModel = state.currentModel
          val changedInstance = composer.changedInstance(state)
          var o3: Any? = composer.rememberedValue()
          if (changedInstance || o3 === policy) {
            // The id passed here is 1, but SettingModelPageLambda32 behaves the same for every id.
            o3 = SettingModelPageLambda32(state, 1)
            composer.updateRememberedValue(o3)
          }
          `MediaType$Companion`.ModelField(currentModel, o3 as Function0<*>, null, null, null,
              composer, 0, 28)
        } else {
          composer.skipToGroupEnd()
        }
      }
    }
  }
}

/*
 * Fills a card group with either the memory model card (classId 0) or the fast model card (classId
 * 1). The two public constructors take the same values and differ only in where settings and vm
 * appear, and that order sets classId. SettingModelPageLambda9 picks the card through that order
 * and remembers the result as CardGroup content. Fixed item contents are created once, kept in
 * static fields on DiffViewKt, and reused by every later call.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.vector.ImageVector
import com.dousha.cat.R
import javax.jmdns.impl.ListenerStatus
import kotlin.text.UStringsKt
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.ui.components.ai.ModelListState
import me.quanebex.rikkahub.ui.components.ui.CardGroupScopeImpl
import me.quanebex.ui.richtext.DiffViewKt
import okio.internal.`ResourceFileSystem$$ExternalSyntheticLambda0`
import org.yaml.snakeyaml.composer.`Composer$1`

/**
 * The constructor is private, so classId can only be 0 or 1, set through the two public
 * constructors below.
 */
class SettingModelPageLambda16 private constructor(
    val classId: Byte,
    val state: ModelListState,
    val l: Long,
    val l1: Long,
    val settings: Settings,
    val vm: SettingVM,
) : (Any?) -> Unit {

  /**
   * Settings before vm selects the fast model card (classId 1), which is what
   * SettingModelPageLambda9's classId 0 branch builds.
   */
  constructor(state: ModelListState, l: Long, l1: Long, settings: Settings, vm: SettingVM) :
      this(1, state, l, l1, settings, vm)

  /**
   * Vm before settings selects the memory model card (classId 0), which is what
   * SettingModelPageLambda9's classId 1 branch builds.
   */
  constructor(state: ModelListState, l: Long, l1: Long, vm: SettingVM, settings: Settings) :
      this(0, state, l, l1, settings, vm)

  /**
   * The argument must be a CardGroupScopeImpl, and any other type throws on the cast.
   */
  override fun invoke(p1: Any?) {
    when (classId.toInt()) {
      0 -> {
        // Memory model card
        val impl = p1 as CardGroupScopeImpl
        val brain02: ImageVector = ListenerStatus.getBrain02()
        val lambda = `ResourceFileSystem$$ExternalSyntheticLambda0`(vm, 7)
        // The model row receives the two Long values unchanged, a follow-fast string, and a
        // callback built from vm with tag 7.
        `Composer$1`.modelItem_KSF8uv8(impl, brain02, R.string.setting_model_page_memory_model,
            R.string.setting_model_page_memory_model_desc, state, l, l1,
            R.string.setting_model_page_memory_model_follow_fast, lambda)
        // The reasoning item is added only when a memory model is selected, so with currentModel
        // null the card holds just the model row.
        if (state.currentModel != null) {
          val impl1 = ComposableLambdaImpl(-1741097554, true,
              SettingModelPageLambda21(settings, vm, 0))
          // The shared content is built on first use and stored in a static field, so every card
          // reuses one instance. The same check-then-store pattern repeats for each item below.
          var impl2 = DiffViewKt.`lambda$1946154672`
          if (impl2 == null) {
            impl2 = ComposableLambdaImpl(1946154672, false,
                ComposableSingletonsSettingPageLambda0(4))
            DiffViewKt.`lambda$1946154672` = impl2
          }
          CardGroupScopeImpl.`item$default`(impl, null, null, null, null, null, impl1, null, impl2, 95)
        }
      }
      else -> {
        // Fast model card with auto title and suggestion switches
        val impl = p1 as CardGroupScopeImpl
        // Unlike the memory card, this card adds its reasoning item unconditionally, even when
        // currentModel is null.
        `Composer$1`.`modelItem_KSF8uv8$default`(impl, UStringsKt.getZap(),
            R.string.setting_model_page_fast_model, R.string.setting_model_page_fast_model_desc,
            state, l, l1)
        val impl1 = ComposableLambdaImpl(535333714, true, SettingModelPageLambda21(settings, vm, 1))
        var impl2 = DiffViewKt.`_lambda$_108362028`
        if (impl2 == null) {
          impl2 = ComposableLambdaImpl(-108362028, false, ComposableSingletonsSettingPageLambda0(7))
          DiffViewKt.`_lambda$_108362028` = impl2
        }
        CardGroupScopeImpl.`item$default`(impl, null, null, null, null, null, impl1, null, impl2, 95)

        val enableAutoTitle = settings.enableAutoTitle
        // Toggling the switch sends the new Boolean through SettingModelPageLambda1 id 1, which
        // wraps it with tag 6.
        val autoTitleChange = SettingModelPageLambda1(vm, 1)
        var impl3 = DiffViewKt.`lambda$1798081767`
        if (impl3 == null) {
          impl3 = ComposableLambdaImpl(1798081767, false, ComposableSingletonsSettingPageLambda0(6))
          DiffViewKt.`lambda$1798081767` = impl3
        }
        WebSocketListener.`switchItem$default`(impl, enableAutoTitle, autoTitleChange, false, null,
            null, impl3, 60)

        val enableSuggestion = settings.enableSuggestion
        // Id 2 wraps the new Boolean with tag 7.
        val suggestionChange = SettingModelPageLambda1(vm, 2)
        var impl4 = DiffViewKt.`_lambda$_983426338`
        if (impl4 == null) {
          impl4 = ComposableLambdaImpl(-983426338, false, ComposableSingletonsSettingPageLambda0(5))
          DiffViewKt.`_lambda$_983426338` = impl4
        }
        WebSocketListener.`switchItem$default`(impl, enableSuggestion, suggestionChange, false, null,
            null, impl4, 60)
      }
    }
  }
}

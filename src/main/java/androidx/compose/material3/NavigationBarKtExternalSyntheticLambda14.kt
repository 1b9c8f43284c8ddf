/*
 * Holds one restartable composable call whose meaning is picked by classId. Ids 0 to 3 replay a
 * captured call (a navigation item layout, a search picker page, a preview round card or an input
 * bar) with its captured arguments. Any other id builds a selection toolbar row inline. The
 * secondary constructors store their arguments into the generic f0 to f7 slots in a fixed order
 * and set the matching id, and invoke reads those slots back with casts in the same order. Ids 0
 * and 2 have no convenience constructor and are built with the primary one.
 */
package androidx.compose.material3

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import com.dousha.cat.R
import io.ktor.http.CookieKtExternalSyntheticBUOutline0
import io.ktor.server.http.content.StaticContentKtExternalSyntheticLambda5
import kotlin.collections.SetsKt
import kotlin.text.CharsKt
import kotlinx.coroutines.CoroutineScope
import me.quanebex.ai.provider.Model
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.ui.components.ai.BackgroundTasksSheetKtExternalSyntheticLambda7
import me.quanebex.rikkahub.ui.components.ai.SearchPickerKt
import me.quanebex.rikkahub.ui.pages.chat.ChatListPreviewKt
import me.quanebex.rikkahub.ui.pages.chat.PreviewRound
import me.quanebex.rikkahub.ui.pages.history.HistoryPageKtExternalSyntheticLambda3
import me.quanebex.rikkahub.ui.pages.imggen.ImgGenVM
import me.quanebex.rikkahub.ui.pages.log.ComposableSingletonsLogPageKtExternalSyntheticLambda3
import me.quanebex.rikkahub.ui.pages.log.LogPageKtExternalSyntheticLambda34
import me.quanebex.rikkahub.ui.pages.mediacreation.MediaCreationPageKtExternalSyntheticLambda4
import me.quanebex.rikkahub.ui.pages.mediacreation.MediaCreationVM
import me.quanebex.ui.sketch.SketchToolbarKtExternalSyntheticLambda2
import me.quanebex.ui.toast.ToasterState
import okhttp3.Cookie
import okio.Okio__JvmOkioKt
import org.bouncycastle.math.raw.Mod

/**
 * f0 to f3 and f6 hold values of any type, f4 a flag, f5 a callback and f7 a flags or count
 * integer. What each slot means depends entirely on classId, so a slot filled with the wrong type
 * only fails when invoke casts it.
 */
class NavigationBarKtExternalSyntheticLambda14(
    private val f0: Any?,
    private val f1: Any?,
    private val f2: Any?,
    private val f3: Any?,
    private val f4: Boolean,
    private val f5: Function0<*>?,
    private val f6: Any?,
    private val f7: Int,
    private val classId: Byte,
) : (GapComposer, Int) -> Unit {
  /**
   * Builds id 3: title, vm, images and setting go to f0 to f3, isSaving to f4, state to f5,
   * modifier to f6 and flags to f7, matching the casts in branch 3.
   */
  constructor(
      title: String,
      vm: ImgGenVM,
      isSaving: Boolean,
      images: List<*>,
      setting: Settings,
      state: () -> Unit,
      modifier: Modifier,
      flags: Int,
  ) : this(title, vm, images, setting, isSaving, state, modifier, flags, 3)

  /**
   * Builds id 1. The close callback lands in f3 and is passed last to SearchPickerPage, while the
   * search and open callbacks sit in f5 and f6.
   */
  constructor(
      enabled: Boolean,
      settings: Settings,
      model: Model?,
      onSearchModelChange: (Model) -> Unit,
      searchFunction: () -> Unit,
      searchOpenFunction: () -> Unit,
      searchCloseFunction: () -> Unit,
      flags: Int,
  ) : this(
      settings,
      model,
      onSearchModelChange,
      searchCloseFunction,
      enabled,
      searchFunction,
      searchOpenFunction,
      flags,
      1)

  /**
   * Builds id 4, which falls to the else branch. selectedCount in f7 later gates the two
   * right-hand buttons, and onClick in f5 becomes the error-colored button's action.
   */
  constructor(
      toggled: Boolean,
      vm: MediaCreationVM,
      selectedCount: Int,
      scope: CoroutineScope,
      context: Context,
      state: ToasterState,
      onClick: () -> Unit,
      isProcessing: MutableState<Boolean>,
  ) : this(vm, scope, context, state, toggled, onClick, isProcessing, selectedCount, 4)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: GapComposer, changed: Int) {
    // Branches 0 to 3 ignore the incoming changed value and replay the captured f7 with the lowest
    // bit set, which forces the delegated call to run.
    when (this.classId.toInt()) {
      0 -> {
        val changed1 = Stack.updateChangedFlags(this.f7 or 1)
        TabKt.NavigationBarItemLayout(
            this.f0 as ComposableLambdaImpl,
            this.f1 as ComposableLambdaImpl,
            this.f2 as ComposableLambdaImpl,
            this.f3 as ((GapComposer, Int) -> Unit)?,
            this.f4,
            this.f5 as () -> Float,
            this.f6 as () -> Float,
            composer,
            changed1,
        )
      }
      1 -> {
        val changed2 = Stack.updateChangedFlags(this.f7 or 1)
        SearchPickerKt.SearchPickerPage(
            this.f4,
            this.f0 as Settings,
            this.f1 as Model?,
            this.f2 as (Model) -> Unit,
            this.f5 as () -> Unit,
            this.f6 as () -> Unit,
            this.f3 as () -> Unit,
            composer,
            changed2,
        )
      }
      2 -> {
        val changed3 = Stack.updateChangedFlags(this.f7 or 1)
        ChatListPreviewKt.PreviewRoundCard(
            this.f0 as PreviewRound,
            this.f1 as String,
            this.f2 as Assistant,
            this.f3 as Model?,
            this.f4,
            this.f5 as () -> Unit,
            this.f6 as Modifier,
            composer,
            changed3,
        )
      }
      3 -> {
        val changed4 = Stack.updateChangedFlags(this.f7 or 1)
        Cookie.Companion.InputBar(
            this.f0 as String,
            this.f1 as ImgGenVM,
            this.f4,
            this.f2 as List<*>,
            this.f3 as Settings,
            this.f5 as () -> Unit,
            this.f6 as Modifier,
            composer,
            changed4,
        )
      }
      else -> {
        // These unpack the slots filled by the id-4 constructor; f4 (toggled), f5 (onClick) and f7
        // (selectedCount) are read further down.
        val vm = this.f0 as MediaCreationVM
        val scope = this.f1 as CoroutineScope
        val context = this.f2 as Context
        val toasterState = this.f3 as ToasterState
        val isProcessing = this.f6 as MutableState<Boolean>
        // When the low two bits of changed equal 2 and bit 1 is clear (for example changed = 2),
        // the composer may skip the whole row. Otherwise (for example changed = 0) it composes the
        // row.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          // The row has 8 dp padding on all sides, children spaced 4 dp apart and centered
          // vertically.
          val modifier = OffsetKt.padding_3ABfNKs(Modifier, 8.0f)
          val measurePolicy =
              RowKt.rowMeasurePolicy(
                  Arrangement.SpacedAligned(4.0f, true, CookieKtExternalSyntheticBUOutline0(4.toByte())),
                  Alignment.CenterVertically,
                  composer,
                  54,
              )
          // Row node: create or reuse the layout node and apply its properties
          val keyHash = composer.compositeKeyHashCode.hashCode()
          val localMap = composer.currentCompositionLocalScope()
          val materialized = SetsKt.materializeModifier(composer, modifier)
          // The node opened here is closed by composer.end(true) at the bottom. The setters in
          // between must run after the node is created or reused so that they target it.
          composer.startReusableNode()
          // On first composition a new LayoutNode is created; on recomposition the existing node
          // is reused.
          if (composer.inserting) {
            composer.createNode(LayoutNode.Constructor)
          } else {
            composer.useNode()
          }
          Stack.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
          Stack.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
          Stack.set_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
          Stack.reconcile_impl(composer)
          Stack.set_impl(composer, materialized, ComposeUiNode.SetModifier)
          // The localized exit label is shared by both of the tooltip's content lambdas below.
          val exitLabel = CharsKt.stringResource(R.string.media_creation_page_exit_selection, composer)
          Okio__JvmOkioKt.Tooltip(
              null,
              Expect_jvmKt.rememberComposableLambda(
                  -479860562,
                  HistoryPageKtExternalSyntheticLambda3(exitLabel, 12.toByte()),
                  composer,
              ),
              Expect_jvmKt.rememberComposableLambda(
                  -1447821491,
                  MediaCreationPageKtExternalSyntheticLambda4(vm, exitLabel, 1.toByte()),
                  composer,
              ),
              composer,
              432,
          )
          val toggled = this.f4
          // Non-short-circuit or makes both change checks always run, which keeps the composer's
          // slot reads in the same order on every pass. The toggle action is rebuilt only when
          // toggled or vm changes, or on first composition when the slot holds Composer.Empty.
          val toggleChanged = composer.changed(toggled) or composer.changedInstance(vm)
          var toggleAction = composer.rememberedValue()
          val empty = Composer.Empty
          if (toggleChanged || toggleAction === empty) {
            toggleAction = SketchToolbarKtExternalSyntheticLambda2(toggled, vm, 5.toByte())
            composer.updateRememberedValue(toggleAction)
          }
          val onToggle = toggleAction as () -> Unit
          val contentPadding = ButtonDefaults.ContentPadding
          TabKt.TextButton(
              onToggle,
              ButtonDefaults.shapes(composer),
              null,
              false,
              null,
              null,
              Expect_jvmKt.rememberComposableLambda(
                  373138740,
                  BackgroundTasksSheetKtExternalSyntheticLambda7(3.toByte(), toggled),
                  composer,
              ),
              composer,
              805306368,
          )
          // The weight-1 spacer takes the leftover width and pushes the two following buttons to
          // the row's end.
          OffsetKt.Spacer(composer, LayoutWeightElement(1.0f, true))
          // Both right-hand buttons are enabled only with at least one selected item and no job in
          // progress. For example, f7 = 0 disables them, and f7 = 3 with isProcessing false
          // enables them.
          val tonalEnabled = this.f7 > 0 && !isProcessing.value
          val shapes = ButtonDefaults.shapes(composer)
          val iconContentPadding = ButtonDefaults.ButtonWithIconContentPadding
          // This follows the same remember pattern as the toggle. The tonal action captures scope,
          // context, toaster state, vm and isProcessing, and is recreated when any of the first
          // four changes.
          val actionChanged =
              composer.changedInstance(scope) or
                  composer.changedInstance(context) or
                  composer.changed(toasterState) or
                  composer.changedInstance(vm)
          var tonalAction = composer.rememberedValue()
          if (actionChanged || tonalAction === empty) {
            val action =
                StaticContentKtExternalSyntheticLambda5(
                    scope, context, toasterState, vm, isProcessing, 15.toByte())
            composer.updateRememberedValue(action)
            tonalAction = action
          }
          TabKt.FilledTonalButton(
              tonalAction as () -> Unit,
              shapes,
              null,
              tonalEnabled,
              null,
              null,
              iconContentPadding,
              Expect_jvmKt.rememberComposableLambda(
                  -1321768183,
                  LogPageKtExternalSyntheticLambda34(isProcessing, 16.toByte()),
                  composer,
              ),
              composer,
              805306368,
              372,
          )
          val buttonEnabled = this.f7 > 0 && !isProcessing.value
          val buttonShapes = ButtonDefaults.shapes(composer)
          // Both colors are read from the current theme's color scheme, giving an error container
          // with onError content.
          val localTheme = MaterialThemeKt._localMaterialTheme
          val errorColors =
              ButtonDefaults.buttonColors_ro_MJ88(
                  (composer.consume(localTheme) as MaterialTheme.Values).colorScheme.error,
                  (composer.consume(localTheme) as MaterialTheme.Values).colorScheme.onError,
                  composer,
              )
          // Shared content lambda, created once and cached
          var buttonContent = Mod.`lambda$2041807143`
          // The content is built on the first call and stored in a static field on Mod, so later
          // compositions pass the same content instance.
          if (buttonContent == null) {
            val content = ComposableSingletonsLogPageKtExternalSyntheticLambda3(26.toByte())
            buttonContent = ComposableLambdaImpl(2041807143, false, content)
            Mod.`lambda$2041807143` = buttonContent
          }
          // Unlike the tonal button's action, this action comes straight from f5 rather than from
          // a remembered lambda.
          TabKt.Button(
              this.f5 as () -> Unit,
              buttonShapes,
              null,
              buttonEnabled,
              errorColors,
              null,
              iconContentPadding,
              buttonContent,
              composer,
              805306368,
              356,
          )
          composer.end(true)
        } else {
          // When skipped, the existing row and its children are left as they were.
          composer.skipToGroupEnd()
        }
      }
    }
  }
}

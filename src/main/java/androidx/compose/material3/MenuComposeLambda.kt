/*
 * Captures the arguments of one of four composable calls and replays that call when invoked with a
 * composer. Each constructor sets a classId and spreads its arguments over shared untyped slots.
 * invoke switches on classId, casts the slots back to the types that constructor stored, and
 * passes them, together with the composer p1 and the stored change flags, to the matching
 * function. Slots change meaning per classId, so a constructor's slot layout and its invoke branch
 * must be edited together.
 */
package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.rikkahub.data.model.MediaCreationDraft
import me.quanebex.rikkahub.ui.pages.mediacreation.MediaCreationComposer
import me.quanebex.rikkahub.ui.pages.mediacreation.MediaCreationModelSelection
import me.quanebex.rikkahub.ui.pages.mediacreation.MediaCreationVM
import me.quanebex.rikkahub.ui.pages.setting.AddModelButton
import me.quanebex.rikkahub.ui.pages.setting.RemoteModels

// kotlin Function2 implementation; classId selects which composable is re-invoked
class MenuComposeLambda : Function2<Any?, Any?, Unit> {
  /**
   * Slots are read back only through the casts in the branch chosen by classId, so a mismatched
   * layout fails with a ClassCastException when invoke runs.
   */
  val slot0: Any?
  val slot1: Function0<Unit>
  /**
   * Holds a Modifier for classIds 0 to 2 but the models list for classId 3.
   */
  val slot2: Any?
  val slot3: Any?
  val slot4: Any?
  val slot5: Boolean
  val slot6: Any?
  val slot7: Any?
  val classId: Byte
  /**
   * Holds the change flags given by the caller; invoke sets the lowest bit before forwarding them,
   * so 4 becomes 5 and 5 stays 5.
   */
  val slot9: Int

  /**
   * classId 0 is DropdownMenuItemContent, with the slots filled in the same order as the
   * parameters.
   */
  constructor(
    text: ComposableLambdaImpl,
    onClick: Function0<Unit>,
    modifier: Modifier,
    leadingIcon: Function2<*, *, *>,
    trailingIcon: Function2<*, *, *>,
    enabled: Boolean,
    colors: MenuItemColors,
    contentPadding: PaddingValues,
    changed: Int,
  ) {
    this.classId = 0
    this.slot0 = text
    this.slot1 = onClick
    this.slot2 = modifier
    this.slot3 = leadingIcon
    this.slot4 = trailingIcon
    this.slot5 = enabled
    this.slot6 = colors
    this.slot7 = contentPadding
    this.slot9 = changed
  }

  /**
   * classId 1 is SliderImpl, whose slots follow the shared roles rather than the parameter order:
   * content goes to slot0 and onValueChangeFinished to slot1, as branch 1 expects.
   */
  constructor(
    modifier: Modifier,
    state: SliderState,
    enabled: Boolean,
    onValueChange: Function1<*, *>,
    onValueChangeFinished: Function0<Unit>,
    interactionSource: MutableInteractionSourceImpl,
    content: ComposableLambdaImpl,
    thumb: Function3<*, *, *, *>,
    changed: Int,
  ) {
    this.classId = 1
    this.slot2 = modifier
    this.slot3 = state
    this.slot5 = enabled
    this.slot4 = onValueChange
    this.slot1 = onValueChangeFinished
    this.slot6 = interactionSource
    this.slot0 = content
    this.slot7 = thumb
    this.slot9 = changed
  }

  /**
   * classId 2 is MediaCreationComposer, with the two lists in slot6 and slot7 and the modifier in
   * slot2.
   */
  constructor(
    vm: MediaCreationVM,
    draft: MediaCreationDraft,
    selection: MediaCreationModelSelection,
    firstList: List<*>,
    secondList: List<*>,
    enabled: Boolean,
    onAction: Function0<Unit>,
    modifier: Modifier,
    changed: Int,
  ) {
    this.classId = 2
    this.slot0 = vm
    this.slot3 = draft
    this.slot4 = selection
    this.slot6 = firstList
    this.slot7 = secondList
    this.slot5 = enabled
    this.slot1 = onAction
    this.slot2 = modifier
    this.slot9 = changed
  }

  /**
   * classId 3 is AddModelButton, with its three Function1 callbacks in slot3, slot4 and slot7.
   */
  constructor(
    remoteModels: RemoteModels,
    onClick: Function0<Unit>,
    models: List<*>,
    expanded: Boolean,
    firstCallback: Function1<*, *>,
    secondCallback: Function1<*, *>,
    providerSetting: ProviderSetting,
    thirdCallback: Function1<*, *>,
    changed: Int,
  ) {
    this.classId = 3
    this.slot0 = remoteModels
    this.slot1 = onClick
    this.slot2 = models
    this.slot5 = expanded
    this.slot3 = firstCallback
    this.slot4 = secondCallback
    this.slot6 = providerSetting
    this.slot7 = thirdCallback
    this.slot9 = changed
  }

  override fun invoke(p1: Any?, p2: Any?) {
    // slot1 and slot5 are read later without a cast, because every constructor stores a
    // Function0<Unit> in slot1 and a Boolean in slot5.
    val functionId = this.classId
    val value9 = this.slot9
    val value7 = this.slot7
    val value6 = this.slot6
    val value4 = this.slot4
    val value3 = this.slot3
    val value2 = this.slot2
    val value0 = this.slot0
    // Only 0, 1 and 2 are matched explicitly, so any other classId, including 3, reaches the
    // AddModelButton branch.
    when (functionId) {
      (0).toByte() -> {
        // p1 must be the composer; p2 is only cast, and the forwarded flags come from slot9
        // instead.
        p1 as GapComposer
        p2 as Int
        DropdownMenuItemContent(
          value0 as ComposableLambdaImpl,
          slot1,
          value2 as Modifier,
          value3 as Function2<*, *, *>,
          value4 as Function2<*, *, *>,
          slot5,
          value6 as MenuItemColors,
          value7 as PaddingValues,
          p1,
          Stack.updateChangedFlags(value9 or 1),
        )
      }
      (1).toByte() -> {
        p1 as GapComposer
        p2 as Int
        SliderImpl(
          value2 as Modifier,
          value3 as SliderState,
          slot5,
          value4 as Function1<*, *>,
          slot1,
          value6 as MutableInteractionSourceImpl,
          value0 as ComposableLambdaImpl,
          value7 as Function3<*, *, *, *>,
          p1,
          Stack.updateChangedFlags(value9 or 1),
        )
      }
      (2).toByte() -> {
        p1 as GapComposer
        p2 as Int
        MediaCreationComposer(
          value0 as MediaCreationVM,
          value3 as MediaCreationDraft,
          value4 as MediaCreationModelSelection,
          value6 as List<*>,
          value7 as List<*>,
          slot5,
          slot1,
          value2 as Modifier,
          p1,
          Stack.updateChangedFlags(value9 or 1),
        )
      }
      else -> {
        p1 as GapComposer
        p2 as Int
        AddModelButton(
          value0 as RemoteModels,
          slot1,
          value2 as List<*>,
          slot5,
          value3 as Function1<*, *>,
          value4 as Function1<*, *>,
          value6 as ProviderSetting,
          value7 as Function1<*, *>,
          p1,
          Stack.updateChangedFlags(value9 or 1),
        )
      }
    }
  }
}

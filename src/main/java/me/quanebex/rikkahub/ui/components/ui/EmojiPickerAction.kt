/*
 * Runs one of five click handlers chosen by classId, reading its inputs from five untyped
 * constructor slots whose meaning changes from branch to branch. Each branch casts the slots to
 * the types it needs, so the creator must put the right objects in the right positions, or invoke
 * throws ClassCastException. Branches with suspending work launch it on the supplied
 * CoroutineScope and return at once. Branch 0 only writes MutableState values that Compose then
 * observes.
 */
package me.quanebex.rikkahub.ui.components.ui

import android.content.ClipData
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import me.quanebex.rikkahub.Screen
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.ui.context.Navigator
import me.quanebex.rikkahub.ui.pages.assistant.AssistantVM
import me.quanebex.rikkahub.ui.pages.setting.themeJson
import me.quanebex.rikkahub.ui.pages.share.handler.ShareHandlerVM
import me.quanebex.rikkahub.ui.theme.CustomTheme
import me.quanebex.rikkahub.utils.Emoji
import me.quanebex.ui.toast.ToastType
import me.quanebex.ui.toast.ToasterState

// Shared implementation for several click actions; classId picks which one this instance is.
@OptIn(ExperimentalMaterial3Api::class)
class EmojiPickerAction(private val baseEmoji: Any?, private val variants: Any?, private val selectedEmojiForModifier: Any?, private val modifierVariants: Any?, private val showModifierPicker: Any?, private val classId: Byte) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (this.classId.toInt()) {
            // Stores the base emoji and its variant list in state, then sets last the flag that
            // shows the modifier picker.
            0 -> {
                (this.selectedEmojiForModifier as MutableState<Emoji?>).value = this.baseEmoji as Emoji
                (this.modifierVariants as MutableState<List<Emoji>>).value = this.variants as List<Emoji>
                (this.showModifierPicker as MutableState<Boolean>).value = true
                return Unit
            }
            1 -> {
                val scope: CoroutineScope = this.baseEmoji as CoroutineScope
                val sheetState: SheetState = this.variants as SheetState
                val onDismiss: Function0<Unit> = this.selectedEmojiForModifier as Function0<Unit>
                val navigator: Navigator = this.modifierVariants as Navigator
                val assistant: Assistant = this.showModifierPicker as Assistant
                // The steps in this coroutine run in order: hide() suspends until the sheet's hide
                // animation ends, then onDismiss runs, then navigation opens the assistant detail
                // screen using the id as a string.
                scope.launch {
                    sheetState.hide()
                    onDismiss()
                    navigator.navigate(Screen.AssistantDetail(id = assistant.id.toString()))
                }
                return Unit
            }
            2 -> {
                val assistant: Assistant = this.baseEmoji as Assistant
                // The state path is taken only when the assistant does not use global memory and
                // the list is non-empty. For example, useGlobalMemory false with two entries sets
                // the Boolean state to false and stores the assistant, while useGlobalMemory true
                // calls copyAssistant directly.
                if (!assistant.useGlobalMemory && !(this.selectedEmojiForModifier as MutableState<List<Any?>>).value.isEmpty()) {
                    (this.modifierVariants as MutableState<Boolean>).value = false
                    (this.showModifierPicker as MutableState<Assistant>).value = assistant
                } else {
                    val viewModel: AssistantVM = this.variants as AssistantVM
                    viewModel.copyAssistant(assistant)
                }
                return Unit
            }
            3 -> {
                // The theme is serialised with themeJson before anything is launched, so the
                // copied text is fixed at click time.
                val json: Json = themeJson
                val value: CustomTheme = this.baseEmoji as CustomTheme
                val themeText: String = json.encodeToString(CustomTheme.serializer(), value)
                val scope: CoroutineScope = this.variants as CoroutineScope
                val clipboard: Clipboard = this.showModifierPicker as Clipboard
                // The clipboard write is launched while the toast below is shown at once, so the
                // toast does not wait for the write to finish.
                scope.launch {
                    clipboard.setClipEntry(ClipEntry(ClipData.newPlainText(null, themeText)))
                }
                (this.selectedEmojiForModifier as ToasterState).show(this.modifierVariants as String, ToastType.Success)
                return Unit
            }
            else -> {
                val scope: CoroutineScope = this.baseEmoji as CoroutineScope
                val viewModel: ShareHandlerVM = this.variants as ShareHandlerVM
                val assistant: Assistant = this.selectedEmojiForModifier as Assistant
                val navigator: Navigator = this.modifierVariants as Navigator
                val text: String = this.showModifierPicker as String
                // updateAssistant runs before navigate in the same coroutine, so the chat screen
                // opens with the text only after that call returns.
                scope.launch {
                    viewModel.updateAssistant(assistant)
                    navigator.navigate(Screen.Chat(text = text))
                }
                return Unit
            }
        }
    }
}

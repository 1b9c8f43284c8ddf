/*
 * R8's merged lambda `ImageCropDialogKt$$ExternalSyntheticLambda5`, with the kinds the chat page
 * uses: 7 sends the chat input's text (ChatPageLambda7's input bar) and pins the list to the
 * newest message, or says that no chat model is chosen; 5 sends the team account form's email code
 * (TeamAuthApi.sendEmailCode).
 */
package me.quanebex.ui.crop

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.dousha.cat.R
import me.quanebex.ai.provider.Model
import me.quanebex.rikkahub.data.auth.TeamAuthApi
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.ui.hooks.ChatInputState
import me.quanebex.rikkahub.ui.pages.chat.ChatScrollAnchorState
import me.quanebex.rikkahub.ui.pages.chat.ChatVM
import me.quanebex.ui.toast.ToastType
import me.quanebex.ui.toast.ToasterState

@Suppress("UNCHECKED_CAST")
class `ImageCropDialogKt$$ExternalSyntheticLambda5` private constructor(private val kind: Byte, private val f: Array<Any?>) : () -> Unit {
    constructor(
        model: Model, toaster: ToasterState, inputState: ChatInputState, vm: ChatVM, scrollAnchor: ChatScrollAnchorState,
        conversation: Conversation, kind: Byte,
    ) : this(kind, arrayOf(model, toaster, inputState, vm, scrollAnchor, conversation))

    constructor(
        scope: CoroutineScope, sendingState: MutableState<Boolean>, errorState: MutableState<String?>,
        messageState: MutableState<String?>, context: Context, emailState: MutableState<String>, kind: Byte,
    ) : this(kind, arrayOf(scope, sendingState, errorState, messageState, context, emailState))

    override fun invoke() {
        if (kind.toInt() == 7) {
            val inputState = f[2] as ChatInputState
            val vm = f[3] as ChatVM
            if (inputState.text.isEmpty()) return
            if (vm.currentChatModel.value == null) {
                (f[1] as ToasterState).show(vm.getString(R.string.chat_page_no_model), ToastType.Error)
                return
            }
            vm.sendMessage(inputState.text)
            inputState.clearInput()
            (f[4] as ChatScrollAnchorState).scrollToBottom()
        } else {
            val sending = f[1] as MutableState<Boolean>
            val error = f[2] as MutableState<String?>
            val message = f[3] as MutableState<String?>
            val context = f[4] as Context
            sending.value = true
            error.value = null
            (f[0] as CoroutineScope).launch {
                try {
                    TeamAuthApi.sendEmailCode((f[5] as MutableState<String>).value)
                    message.value = context.getString(R.string.dousha_auth_code_sent)
                } catch (e: Exception) {
                    error.value = e.message
                } finally {
                    sending.value = false
                }
            }
        }
    }
}

/*
 * R8's merged lambda `BottomSheetKt$$ExternalSyntheticLambda5` (app code under a library package
 * name), with the kinds the chat page uses: 18 adds the chat input's text to the conversation
 * without asking for an answer; 14 opens a guest session of the team account (for the owner's
 * e-mail typed in the form, TeamAuthApi.createGuestSession). And the kinds of
 * MenuKt$$ExternalSyntheticLambda10: 9 finishes the edit of a queued message with the input's text
 * and closes the edit; 15 renames a drawer's folder to the name given and closes the dialog.
 */
package androidx.compose.material3

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.quanebex.rikkahub.data.auth.TeamAuthApi
import me.quanebex.rikkahub.data.auth.TeamAuthStore
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.data.model.Folder
import me.quanebex.rikkahub.service.QueuedMessage
import me.quanebex.rikkahub.ui.hooks.ChatInputState
import me.quanebex.rikkahub.ui.pages.chat.ChatScrollAnchorState
import me.quanebex.rikkahub.ui.pages.chat.ChatVM

@Suppress("UNCHECKED_CAST")
class `BottomSheetKt$$ExternalSyntheticLambda5` private constructor(private val f: Array<Any?>, private val kind: Byte) : () -> Unit {
    constructor(inputState: ChatInputState, vm: ChatVM, scrollAnchor: ChatScrollAnchorState, conversation: Conversation, kind: Byte) :
        this(arrayOf(inputState, vm, scrollAnchor, conversation), kind)

    constructor(kind: Byte, loadingState: MutableState<Boolean>, errorState: MutableState<String?>, context: Context, scope: CoroutineScope,
                emailState: State<String>) :
        this(arrayOf(loadingState, errorState, context, scope, emailState), kind)

    constructor(onFinishEdit: Function2<*, *, *>, message: QueuedMessage, inputState: ChatInputState, editing: MutableState<*>, kind: Byte) :
        this(arrayOf(onFinishEdit, message, inputState, editing), kind)

    constructor(vm: ChatVM, folder: Folder, name: State<*>, renaming: MutableState<*>, kind: Byte) :
        this(arrayOf(vm, folder, name, renaming), kind)

    override fun invoke() {
        if (kind.toInt() == 9) {
            val inputState = f[2] as ChatInputState
            (f[0] as (QueuedMessage, String) -> Unit)(f[1] as QueuedMessage, inputState.text)
            inputState.clearInput()
            (f[3] as MutableState<Any?>).value = null
        } else if (kind.toInt() == 15) {
            (f[0] as ChatVM).renameFolder(f[1] as Folder, ((f[2] as State<*>).value as String).trim())
            (f[3] as MutableState<Any?>).value = null
        } else if (kind.toInt() == 18) {
            val inputState = f[0] as ChatInputState
            if (inputState.text.isEmpty()) return
            (f[1] as ChatVM).appendMessage(inputState.text)
            inputState.clearInput()
            (f[2] as ChatScrollAnchorState).scrollToBottom()
        } else {
            val loading = f[0] as MutableState<Boolean>
            val error = f[1] as MutableState<String?>
            loading.value = true
            error.value = null
            (f[3] as CoroutineScope).launch {
                try {
                    TeamAuthStore.startGuest(TeamAuthApi.createGuestSession((f[4] as State<String>).value.trim()).token)
                } catch (e: Exception) {
                    error.value = e.message
                } finally {
                    loading.value = false
                }
            }
        }
    }
}

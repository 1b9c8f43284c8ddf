/*
 * Adapts many unrelated single-argument calls to one (Any?) -> Any? function object. Each instance
 * holds a receiver and a classId, and invoke casts the argument and the receiver to the types that
 * classId implies, then performs the matching call. Three constructors fix classId for one target
 * each, and the general constructor takes it from the caller. Instances share no state, so
 * correctness depends on each caller pairing the right receiver and argument type with the right
 * classId. Every branch casts with as, so a mismatched pairing throws ClassCastException.
 */
package dynamiccolor

import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.lifecycle.viewModelScope
import io.ktor.http.cio.MultipartEvent
import io.ktor.utils.io.ByteWriteChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import kotlinx.datetime.internal.format.NamedUnsignedIntFieldFormatDirective
import kotlinx.datetime.internal.format.Predicate
import kotlinx.datetime.internal.format.PropertyAccessor
import kotlinx.datetime.internal.format.Truth
import me.quanebex.bettertext.text.SelectionGestures
import me.quanebex.rikkahub.data.db.fts.MessageFtsManager
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.service.ChatFloatingTracker
import me.quanebex.rikkahub.service.ChatService
import me.quanebex.rikkahub.ui.pages.chat.ChatScrollAnchorState
import me.quanebex.rikkahub.ui.pages.chat.ChatVM
import me.quanebex.rikkahub.ui.pages.extensions.workspace.WorkspaceDetailVM
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

// Bound function reference shared by several call sites; classId selects the referenced function.
@OptIn(ExperimentalUuidApi::class)
class `ColorSpec2021$primary$1` : FunctionReferenceImpl, (Any?) -> Any? {
    /**
     * Read on every invoke to pick a branch, and fixed at construction, so one instance always
     * performs the same call.
     */
    @JvmField
    val classId: Byte

    /**
     * Fixes classId to 22, so invoke treats the receiver as SelectionGestures and the argument as
     * an Offset.
     */
    constructor(value: Any?) : super(1, value, SelectionGestures::class.java, "dragBy", "dragBy-k-4lQ0M(J)V", 0) {
        classId = 22
    }

    /**
     * Takes the metadata and classId from the caller, and nothing checks that classId agrees with
     * owner or name.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>?,
        name: String?,
        signature: String?,
        flags: Int,
        classId: Byte
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.classId = classId
    }

    /**
     * Fixes classId to 25, the branch that copies a content string through filesManager.
     */
    constructor(value: ChatService) : super(1, value, ChatService::class.java, "copyChatFile", "copyChatFile(Ljava/lang/String;)Ljava/lang/String;", 0) {
        classId = 25
    }

    /**
     * Fixes classId to 26, the branch that reads scrollPending and pinned.
     */
    constructor(value: ChatScrollAnchorState) : super(1, value, ChatScrollAnchorState::class.java, "allowsImeScroll", "allowsImeScroll(I)Z", 0) {
        classId = 26
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
      // Any classId outside 0 through 28 falls to the else branch, so an unknown value is handled
      // as the WorkspaceDetailVM case.
      when (classId.toInt()) {
        // Branches 0 through 12 are identical: each passes the argument as a DynamicScheme to
        // ColorSpec2021.highestSurface.
        0 -> {
          val variant = p1 as DynamicScheme
          return (receiver as ColorSpec2021).highestSurface(variant)
        }
        1 -> {
          val variant = p1 as DynamicScheme
          return (receiver as ColorSpec2021).highestSurface(variant)
        }
        2 -> {
          val variant = p1 as DynamicScheme
          return (receiver as ColorSpec2021).highestSurface(variant)
        }
        3 -> {
          val variant = p1 as DynamicScheme
          return (receiver as ColorSpec2021).highestSurface(variant)
        }
        4 -> {
          val variant = p1 as DynamicScheme
          return (receiver as ColorSpec2021).highestSurface(variant)
        }
        5 -> {
          val variant = p1 as DynamicScheme
          return (receiver as ColorSpec2021).highestSurface(variant)
        }
        6 -> {
          val variant = p1 as DynamicScheme
          return (receiver as ColorSpec2021).highestSurface(variant)
        }
        7 -> {
          val variant = p1 as DynamicScheme
          return (receiver as ColorSpec2021).highestSurface(variant)
        }
        8 -> {
          val variant = p1 as DynamicScheme
          return (receiver as ColorSpec2021).highestSurface(variant)
        }
        9 -> {
          val variant = p1 as DynamicScheme
          return (receiver as ColorSpec2021).highestSurface(variant)
        }
        10 -> {
          val variant = p1 as DynamicScheme
          return (receiver as ColorSpec2021).highestSurface(variant)
        }
        11 -> {
          val variant = p1 as DynamicScheme
          return (receiver as ColorSpec2021).highestSurface(variant)
        }
        12 -> {
          val variant = p1 as DynamicScheme
          return (receiver as ColorSpec2021).highestSurface(variant)
        }
        13 -> {
          // Runs the suspend function with the caller's continuation
          val continuation = p1 as Continuation<Unit>
          val part = receiver as MultipartEvent.MultipartPart
          // If the release finishes without suspending, the result comes back directly. Otherwise
          // the suspension marker is returned and continuation is resumed later.
          return suspend { part.releaseSuspend() }.startCoroutineUninterceptedOrReturn(continuation)
        }
        14 -> {
          val continuation = p1 as Continuation<Unit>
          val part = receiver as MultipartEvent.MultipartPart
          return suspend { part.releaseSuspend() }.startCoroutineUninterceptedOrReturn(continuation)
        }
        15 -> {
          val continuation = p1 as Continuation<Unit>
          val channel = receiver as ByteWriteChannel
          // Follows the same pattern as 13 and 14, but flushes and closes the channel.
          return suspend { channel.flushAndClose() }.startCoroutineUninterceptedOrReturn(continuation)
        }
        16 -> {
          val continuation = p1 as Continuation<Unit>
          val channel = receiver as ByteWriteChannel
          return suspend { channel.flushAndClose() }.startCoroutineUninterceptedOrReturn(continuation)
        }
        17 -> {
          val value = p1
          val directive = receiver as NamedUnsignedIntFieldFormatDirective<Any?>
          val field = directive.field
          val it = field.accessor.getterNotNull(value) as Int
          // When minValue is nonzero the lookup shifts down one place: minValue 1 with value 3
          // reads values[2], while minValue 0 with value 3 reads values[3]. An index outside
          // values yields the message string in place of a name.
          return directive.values.getOrNull(it - (if (field.minValue != 0) 1 else 0))
            ?: "The value $it of ${field.name} does not have a corresponding string representation"

        }
        18 -> {
          val it = p1
          // Reads the property without the non-null getter used in branch 21.
          return (receiver as PropertyAccessor<Any?, Any?>).property.get(it)
        }
        19 -> {
          val it = p1
          return (receiver as Predicate<Any?>).test(it)
        }
        20 -> {
          receiver as Truth
          // Ignores the argument, so a Truth receiver always yields true.
          return true
        }
        21 -> {
          val it = p1
          return (receiver as PropertyAccessor<Any?, Any?>).getterNotNull(it) as Int
        }
        22 -> {
          // Moves the pointer by the drag amount and updates the selection at its new local position
          val offset = p1 as Offset
          val gestures = receiver as SelectionGestures

          // An unspecified pointer drops the offset entirely. A null result from toLocal moves the
          // pointer but skips the selection update.
          if (gestures.pointer.isSpecified) {
            gestures.pointer = gestures.pointer + offset
            val it = gestures.toLocal(gestures.pointer)
            if (it != null) {
               gestures.update(it, true)
            }
          }
          return Unit
        }
        23 -> {
          val query = p1 as String
          (receiver as MessageFtsManager).db.query("SELECT simple_query(?)", arrayOf(query)).use { cursor ->
            if (cursor.moveToFirst()) {
                // Only the first column of the first row is read. A null column and an empty
                // result both give the empty string.
                return cursor.getString(0) ?: ""
            }
          }
          
          return ""
        }
        24 -> {
          val conversationId = p1 as Uuid
          val tracker = receiver as ChatFloatingTracker
          val chatSvc = tracker.chatService
          // With no reply message for this conversation there is nothing to inspect, so the answer
          // is false.
          val replyMessageId = chatSvc.sessionManager.getOrCreate(conversationId).replyMessageId.value ?: return false
          // Scans every node and message of the conversation's current value. The result is true
          // only if the message whose id equals the reply message id has a tool named phone_use.
          for (node in (tracker.chatService.getConversationFlow(conversationId).value as Conversation).messageNodes.orEmpty()) {
                for (msg in node.messages.orEmpty()) {
                   if (msg.id == replyMessageId) {
                      for (tool in msg.tools.orEmpty()) {
                         if (tool.toolName == "phone_use") return true
                      }
                   }
                }
             }
          
          return false
        }
        25 -> {
          val it = p1 as String
          // If no file is created, the original string is returned unchanged, so the result is
          // never null.
          return (receiver as ChatService).filesManager.createChatFilesByContents(listOf(Uri.parse(it))).firstOrNull()?.toString()
             ?: it
        }
        26 -> {
          val anchorIndex = p1 as Int
          val state = receiver as ChatScrollAnchorState
          // Scrolling is allowed only when nothing is pending and, while pinned, only for a
          // non-negative index. For example, pinned with -1 gives false, and unpinned with -1
          // gives true.
          return !state.scrollPending && (!state.pinned || anchorIndex >= 0)
        }
        27 -> {
          val assistant = p1 as Assistant
          val vm = receiver as ChatVM
          // The update runs in a launched coroutine, so invoke returns before the settings change.
          // Only the assistant with a matching id is replaced, and list order is kept.
          vm.viewModelScope.launch {
            vm.settingsStore.update { settings ->
                settings.copy(assistants = settings.assistants.map { if (it.id == assistant.id) assistant else it })
             }
          }
          
          return Unit
        }
        28 -> {
          val title = p1 as String
          val vm = receiver as ChatVM
          // The title is written asynchronously, and vm.conversationId is read when the coroutine
          // runs, not when invoke is called.
          vm.viewModelScope.launch {
            vm.chatService.updateTitle(vm.conversationId, title)
          }
          
          return Unit
        }
        else -> {
          val enabled = p1 as Boolean
          val vm = receiver as WorkspaceDetailVM
          // Changes only shellCompatibilityMode and keeps the other copied settings. Like the
          // other ViewModel branches, it returns before the update completes.
          vm.viewModelScope.launch {
            vm.updateSettings { it.copy(shellCompatibilityMode = enabled) }
          }
          
          return Unit
        }
      }
   }
}

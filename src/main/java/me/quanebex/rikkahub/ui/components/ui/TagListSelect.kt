/*
 * Implements a one-argument callback over two captured MutableState objects, with classId choosing
 * the behaviour. Most variants cast the argument to a fixed type, such as a String, a Conversation
 * or a Function0, and write it or a value derived from it into the states. An argument of the
 * wrong type therefore fails with ClassCastException. Variant 3 instead treats the argument as a
 * CardGroupScopeImpl and adds switch items to it, reading ExportOptions from name and a
 * ChatExportFormat from value.
 */
package me.quanebex.rikkahub.ui.components.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import me.quanebex.asr.ASRProviderSetting
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.ui.pages.chat.ChatExportFormat
import me.quanebex.rikkahub.ui.pages.chat.ChatListLambda4
import me.quanebex.rikkahub.ui.pages.chat.ComposableSingletonsChatPageLambda1
import me.quanebex.rikkahub.ui.pages.chat.ExportOptions
import me.quanebex.rikkahub.web.dto.WebDtoKt
import me.quanebex.rikkahub.ui.pages.setting.WebSocketListener

// Stores the received argument in one state and updates the other; classId picks the variant.
class TagListSelect(
    private val name: MutableState<Any?>,
    private val value: MutableState<Any?>,
    private val classId: Byte,
) : (Any?) -> Any {
  public override operator fun invoke(p1: Any?): Any {
    when (classId.toInt()) {
      5 -> {
        // The argument is called, and its result, cast to a nullable ASRProviderSetting, becomes
        // value after name is set to false.
        val provider = p1 as Function0<*>
        name.value = false
        value.value = provider.invoke() as ASRProviderSetting?
      }
      4 -> {
        val text = p1 as String
        name.value = text
        value.value = null
      }
      3 -> {
        val scope = p1 as CardGroupScopeImpl
        val includeReasoning = (name.value as ExportOptions).includeReasoning
        val toggleInclude = ChatListLambda4(name, 16.toByte())
        // The label composable is built only when the static field is still null and is then
        // stored there, so later invocations reuse the same ComposableLambdaImpl instead of
        // allocating a new one.
        var includeLabel = WebSocketListener.`lambda$1972779549`
        if (includeLabel == null) {
          val includeLabelContent = ComposableSingletonsChatPageLambda1(23.toByte())
          includeLabel = ComposableLambdaImpl(1972779549, false, includeLabelContent)
          WebSocketListener.`lambda$1972779549` = includeLabel
        }
        // The include switch toggles through ChatListLambda4 with variant 16 over name. The expand
        // switch below uses variant 17 and is enabled only while includeReasoning is true.
        WebSocketListener.`switchItem$default`(scope, includeReasoning, toggleInclude, false, null, null, includeLabel, 60)
        // The expand option only applies to image export.
        if (value.value as ChatExportFormat? == ChatExportFormat.Image) {
          val expandReasoning = (name.value as ExportOptions).expandReasoning
          val expandEnabled = (name.value as ExportOptions).includeReasoning
          val toggleExpand = ChatListLambda4(name, 17.toByte())
          var expandLabel = WebSocketListener.`_lambda$_414997320`
          if (expandLabel == null) {
            val expandLabelContent = ComposableSingletonsChatPageLambda1(24.toByte())
            expandLabel = ComposableLambdaImpl(-414997320, false, expandLabelContent)
            WebSocketListener.`_lambda$_414997320` = expandLabel
          }
          WebSocketListener.`switchItem$default`(scope, expandReasoning, toggleExpand, expandEnabled, null, null, expandLabel, 52)
        }
      }
      // Variants 2 and 1 are identical: the conversation goes into name and value becomes true.
      2 -> {
        val conversation = p1 as Conversation
        name.value = conversation
        value.value = true
      }
      1 -> {
        val conversation = p1 as Conversation
        name.value = conversation
        value.value = true
      }
      0 -> {
        // Unlike variant 4 and the fallback, value is not set to null here but is handed, with
        // false, to WebDtoKt.`TagsInput$lambda$10`.
        val text = p1 as String
        name.value = text
        WebDtoKt.`TagsInput$lambda$10`(value, false)
      }
      else -> {
        // Any classId outside 0 to 5 behaves exactly like variant 4.
        val text = p1 as String
        name.value = text
        value.value = null
      }
    }
    return Unit
  }
}

/*
 * A single Function1 serves three unrelated callbacks: classId picks the behaviour, and each case
 * reads the five captured slots and the argument as different types. Case 0 fills a lazy list with
 * a header plus one item per list element. Case 1 reacts to a text field being laid out: it
 * refreshes handle and toolbar visibility and pushes layout geometry to the active input session.
 * Any other id builds a workspace form item and a switch inside a card group. The captured values
 * must match the casts of the chosen case, or invoke throws ClassCastException.
 */
package me.quanebex.rikkahub.ui.pages.log

import androidx.compose.foundation.lazy.LazyListIntervalContent
import me.quanebex.r8.androidx.compose.foundation.lazy.LazyListIntervalContent as LazyLists
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import me.quanebex.r8.androidx.compose.foundation.text.CoreTextField.notifyFocusedRect
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.visibleBounds
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LazyWindowInfo
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.media3.ui.HtmlUtils
import io.ktor.client.engine.`UtilsKt$attachToUserJob$2`
import kotlinx.coroutines.CoroutineScope
import me.quanebex.rikkahub.data.db.entity.WorkspaceEntity
import me.quanebex.rikkahub.ui.components.ui.CardGroupScopeImpl
import me.quanebex.rikkahub.ui.pages.extensions.PromptPageLorebookTabLambda
import me.quanebex.rikkahub.ui.pages.extensions.workspace.WorkspaceDetailComposableLambda2
import me.quanebex.rikkahub.ui.pages.extensions.workspace.WorkspaceDetailPageLambda58
import me.quanebex.tts.controller.AudioPlayerPlayLambda
import me.quanebex.workspace.RootfsInstallProgress
import me.quanebex.rikkahub.ui.pages.setting.WebSocketListener
import org.unbescape.css.CssEscape

/**
 * The slots are untyped and their meaning depends on classId. flag is the only one read directly
 * as a Boolean. Ids 0 and 1 select the log list and text field cases, and every other value falls
 * through to the workspace case.
 */
class LogPageLambda0(
    val first: Any?,
    @JvmField val flag: Boolean,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    private val `classId`: Byte,
): Function1<Any?, Unit> {

    /**
     * Used for the workspace case. It reorders its arguments into the slots the else branch reads:
     * entity first, onCheckedChange second, onAction third, progress fourth and text fifth. It
     * fixes classId at 2, which is neither 0 nor 1 and so reaches that branch.
     */
    constructor(
        text: String?,
        onAction: Function0<*>?,
        onCheckedChange: Function1<*, *>?,
        entity: WorkspaceEntity?,
        progress: RootfsInstallProgress?,
        flag: Boolean,
    ) : this(entity, flag, onCheckedChange, onAction, progress, text, 2.toByte())

    /**
     * p1 is the receiver the caller supplies: a LazyListIntervalContent, LayoutCoordinates or
     * CardGroupScopeImpl, depending on the case.
     */
    public override fun invoke(p1: Any?) {
        when (classId) {
          0.toByte() -> {
            // Log list: a header item followed by one item per log entry
            val list = first as List<*>
            val function = second as Function1<*, *>
            val scope = third as CoroutineScope
            val sheetState = fourth as SheetState
            val selectedState = fifth as MutableState<*>
            val content = p1 as LazyListIntervalContent
            // The header is added before the per-entry items, so it always sits at index 0, and it
            // is added even when the list is empty.
            val header = LogPageLambda7(0.toByte(), function, flag)
            LazyLists.`item$default`(content, null, ComposableLambdaImpl(-1787558290, true, header), 3)
            val keyOf = LogPageLambda8(0.toByte())
            val contentTypeOf = LogPageLambda8(11.toByte())
            // The size is read once here. The same list instance is captured by the key, content
            // type and item content wrappers, so an index resolves against the same elements in
            // all three.
            val size = list.size
            val keys = AudioPlayerPlayLambda(keyOf, list, 7.toByte())
            val contentTypes = AudioPlayerPlayLambda(contentTypeOf, list, 8.toByte())
            val itemContent = PromptPageLorebookTabLambda(list, scope, sheetState, selectedState, 7.toByte())
            content.items(size, keys, contentTypes, ComposableLambdaImpl(802480018, true, itemContent))
          }
          1.toByte() -> {
            // Text field positioned: update handles, toolbar and the input session's layout
            val state = first as LegacyTextFieldState
            val showCursorHandle = state.`showCursorHandle$delegate`
            val windowInfo = second as WindowInfo
            val manager = third as TextFieldSelectionManager
            val value = fourth as TextFieldValue
            val mapping = fifth as OffsetMapping
            val coordinates = p1 as LayoutCoordinates
            // Coordinates are stored before any other check, so the state records this layout even
            // when flag is false and the rest is skipped.
            state._layoutCoordinates = coordinates
            val layoutResult = state.layoutResult
            if (layoutResult != null) {
              layoutResult.innerTextFieldCoordinates = coordinates
            }
            // flag gates all handle, toolbar and input-session work. When it is false, this
            // callback only records coordinates.
            if (flag) {
              if (state.handleState == HandleState.Selection) {
                // The toolbar shows only while its own flag is set and the window has focus.
                // Otherwise it is hidden, so losing window focus hides it on the next layout pass.
                if ((state.`showFloatingToolbar$delegate`.value as Boolean) &&
                    (windowInfo as LazyWindowInfo).isWindowFocused) {
                  manager.`showSelectionToolbar$androidx_compose_foundation_foundation`()
                } else {
                  manager.`hideSelectionToolbar$androidx_compose_foundation_foundation`()
                }
                // The same visibility check runs twice, with true for the value stored as the
                // start handle and false for the end handle.
                val startVisible = HtmlUtils.isSelectionHandleInVisibleBoundDefault(manager, true)
                state.`showSelectionHandleStart$delegate`.value = startVisible
                val endVisible = HtmlUtils.isSelectionHandleInVisibleBoundDefault(manager, false)
                state.`showSelectionHandleEnd$delegate`.value = endVisible
                // In Selection mode the cursor handle shows only for a collapsed selection. For
                // example, selection 4..4 shows it, while 2..7 does not.
                showCursorHandle.value = value.selection.collapsed
              } else if (state.handleState == HandleState.Cursor) {
                // In Cursor mode only the cursor handle is refreshed. Any other handle state
                // leaves all three handle flags untouched.
                showCursorHandle.value = HtmlUtils.isSelectionHandleInVisibleBoundDefault(manager, true)
              }
              notifyFocusedRect(state, value, mapping)
              // layoutResult is read again after notifyFocusedRect rather than reusing the value
              // fetched above.
              val currentLayoutResult = state.layoutResult
              if (currentLayoutResult != null) {
                val inputSession = state.inputSession
                // Layout is pushed only when all of these hold: an input session exists, the field
                // has focus, the inner coordinates are attached and decoration coordinates are
                // known. If any of them is missing, the update is skipped silently.
                if (inputSession != null && state.hasFocus) {
                  val innerTextFieldCoordinates = currentLayoutResult.innerTextFieldCoordinates
                  if (innerTextFieldCoordinates != null && innerTextFieldCoordinates.`isAttached$1`()) {
                    val decorationBoxCoordinates = currentLayoutResult.decorationBoxCoordinates
                    if (decorationBoxCoordinates != null) {
                      val textLayoutResult = currentLayoutResult.value
                      val toRootTransform = `UtilsKt$attachToUserJob$2`(innerTextFieldCoordinates, 3.toByte())
                      val innerBounds = visibleBounds(innerTextFieldCoordinates)
                      // The decoration box bounds are measured relative to the inner text field's
                      // coordinates.
                      val decorationBounds = innerTextFieldCoordinates.localBoundingBoxOf(decorationBoxCoordinates, false)
                      // The update is sent only if this session is still the service's current
                      // one. This keeps a superseded session from overwriting the layout of the
                      // active one.
                      if (inputSession.textInputService._currentInputSession.get() == inputSession) {
                        inputSession.platformTextInputService.updateTextLayoutResult(value, mapping,
                            textLayoutResult, toRootTransform, innerBounds, decorationBounds)
                      }
                    }
                  }
                }
              }
            }
          }
          else -> {
            // Workspace detail: rootfs form item and shell compatibility switch
            val entity = first as WorkspaceEntity?
            val onCheckedChange = second as Function1<*, *>?
            val onAction = third as Function0<*>?
            val progress = fourth as RootfsInstallProgress?
            val text = fifth as String?
            val scope = p1 as CardGroupScopeImpl
            // Each static slot on CssEscape caches a ComposableLambdaImpl. The first call creates
            // and stores it, and later calls reuse the stored instance instead of allocating a new
            // one.
            var icon = CssEscape.`lambda$167309762`
            if (icon == null) {
              icon = ComposableLambdaImpl(167309762, false, WorkspaceDetailComposableLambda2(21.toByte()))
              CssEscape.`lambda$167309762` = icon
            }
            var title = CssEscape.`lambda$1252667587`
            if (title == null) {
              title = ComposableLambdaImpl(1252667587, false, WorkspaceDetailComposableLambda2(11.toByte()))
              CssEscape.`lambda$1252667587` = title
            }
            var description = CssEscape.`_lambda$_1956941884`
            if (description == null) {
              description = ComposableLambdaImpl(-1956941884, false, WorkspaceDetailComposableLambda2(6.toByte()))
              CssEscape.`_lambda$_1956941884` = description
            }
            // Only the rootfs content lambda is built on every call, because it captures entity,
            // flag, onAction, progress and text, which vary per call.
            val rootfsContent = WorkspaceDetailPageLambda58(entity, flag, onAction, progress, text)
            CardGroupScopeImpl.`formItem$default`(scope, icon, title, description, null,
                ComposableLambdaImpl(-1917403818, true, rootfsContent), 17)
            // Without an entity the switch is unchecked and disabled. For example, a null entity
            // gives checked false and enabled false, while an entity with shellCompatibilityMode
            // true gives checked true and enabled true.
            val checked = entity?.shellCompatibilityMode ?: false
            val enabled = entity != null
            var switchIcon = CssEscape.`_lambda$_1672702667`
            if (switchIcon == null) {
              switchIcon = ComposableLambdaImpl(-1672702667, false, WorkspaceDetailComposableLambda2(9.toByte()))
              CssEscape.`_lambda$_1672702667` = switchIcon
            }
            var switchTitle = CssEscape.`lambda$1974081526`
            if (switchTitle == null) {
              switchTitle = ComposableLambdaImpl(1974081526, false, WorkspaceDetailComposableLambda2(17.toByte()))
              CssEscape.`lambda$1974081526` = switchTitle
            }
            var switchDescription = CssEscape.`lambda$1325898423`
            if (switchDescription == null) {
              switchDescription = ComposableLambdaImpl(1325898423, false, WorkspaceDetailComposableLambda2(13.toByte()))
              CssEscape.`lambda$1325898423` = switchDescription
            }
            WebSocketListener.`switchItem$default`(scope, checked, onCheckedChange, enabled,
                switchIcon, switchTitle, switchDescription, 4)
          }
        }
    }
}

/*
 * Calls one of six dialog composables again with the two stored callbacks. classId picks the
 * target, and the composer is cast and passed on. The incoming flag word is only checked for its
 * type. Each target gets fresh flags from Stack.updateChangedFlags, 1 or 7 depending on the
 * target.
 */
package me.quanebex.ui.sketch

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import me.quanebex.rikkahub.ui.components.message.ChatMessageToolsKt
import me.quanebex.rikkahub.ui.pages.setting.SettingMcpPageKt
import me.quanebex.rikkahub.ui.pages.setting.SettingThemePageKt
import me.quanebex.search.SearchServiceKt
import me.quanebex.r8.okhttp3.WebSocketListener

// Restart lambda shared by several dialogs; classId selects which one is recomposed.
class SketchTextInputLambda3(
    val function1: () -> Unit,
    val function: (Any?) -> Unit,
    i: Int,
    val classId: Byte,
) : (Any?, Any?) -> Any {

    /**
     * Takes the callbacks in the opposite order from the primary constructor and fixes classId to
     * 0, so instances made this way always call SketchTextInput.
     */
    constructor(function: (Any?) -> Unit, function1: () -> Unit, i: Int) : this(function1, function, i, 0)

    override fun invoke(composerArg: Any?, flagsArg: Any?): Any {
        val composer = composerArg as GapComposer
        // A cast only: the value is discarded, but a non-Int still throws ClassCastException.
        flagsArg as Int
        when (classId.toInt()) {
            // Values 0 to 4 pick a named target. Any other classId calls
            // SettingThemePageKt.ImportThemeDialog.
            0 -> WebSocketListener.SketchTextInput(Stack.updateChangedFlags(1), composer, function1, function)
            1 -> ChatMessageToolsKt.ToolDenyReasonDialog(Stack.updateChangedFlags(7), composer, function1, function)
            2 -> SearchServiceKt.ImportSkillDialog(Stack.updateChangedFlags(1), composer, function1, function)
            3 -> SettingMcpPageKt.McpImportModal(Stack.updateChangedFlags(7), composer, function1, function)
            4 -> WebSocketListener.AddProviderDialog(Stack.updateChangedFlags(7), composer, function1, function)
            else -> SettingThemePageKt.ImportThemeDialog(Stack.updateChangedFlags(7), composer, function1, function)
        }
        return Unit
    }
}

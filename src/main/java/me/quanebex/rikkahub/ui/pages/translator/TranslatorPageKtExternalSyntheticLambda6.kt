/*
 * Composes one of two pieces, chosen by classId. Case 0 draws a vibrant floating action button
 * whose click runs TranslatorPageKtExternalSyntheticLambda16 over two flag-and-action pairs, and
 * whose icon content receives primaryFlag. Any other case draws a tool-call step label: the tool's
 * name is formatted into a string resource, styled and coloured through the chain-of-thought
 * scope, and given a shimmer modifier controlled by secondaryFlag. Each constructor fixes classId
 * and decides what primary and secondary hold.
 */
package me.quanebex.rikkahub.ui.pages.translator

import androidx.compose.material3.FloatingToolbarDefaults
import androidx.compose.material3.`SegmentedButtonKt$$ExternalSyntheticLambda1`
import androidx.compose.material3.TextKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.`Modifier$Companion`
import com.dousha.cat.R
import kotlin.text.CharsKt
import me.quanebex.ai.ui.UIMessagePart
import me.quanebex.rikkahub.ui.components.ui.ChainOfThoughtScopeImpl
import me.quanebex.ui.toast.ToasterKt
import okhttp3.`CacheControl$Companion`

class TranslatorPageKtExternalSyntheticLambda6 : Function2<Any?, Any?, Any?> {
    val classId: Byte
    /**
     * Holds the primary action in case 0 and the ServerTool in case 1; secondary holds the
     * secondary action or the scope in the same way.
     */
    val primary: Any?
    val secondary: Any?
    val primaryFlag: Boolean
    val secondaryFlag: Boolean

    constructor(tool: UIMessagePart.ServerTool, scope: ChainOfThoughtScopeImpl, primaryFlag: Boolean,
                secondaryFlag: Boolean) {
        this.classId = 1
        this.primary = tool
        this.secondary = scope
        this.primaryFlag = primaryFlag
        this.secondaryFlag = secondaryFlag
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId.toInt()) {
            0 -> {
                val primaryAction = primary as Function0<Any?>
                val secondaryAction = secondary as Function0<Any?>
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val defaults = FloatingToolbarDefaults.INSTANCE
                    // All four inputs are compared with a non-short-circuit or, so each changed
                    // call records its value; any change rebuilds the click handler.
                    val anyChanged = composer.changed(primaryFlag) or composer.changed(primaryAction) or
                        composer.changed(secondaryFlag) or composer.changed(secondaryAction)
                    var remembered = composer.rememberedValue()
                    if (anyChanged || remembered === `Composer$Companion`.Empty) {
                        // Example: with primaryFlag true only primaryAction runs; with primaryFlag
                        // false and secondaryFlag true only secondaryAction runs; with both false
                        // nothing runs.
                        remembered = TranslatorPageKtExternalSyntheticLambda16(primaryFlag, primaryAction,
                            secondaryFlag, secondaryAction)
                        composer.updateRememberedValue(remembered)
                    }
                    // The icon lambda is remembered under a fixed key and receives primaryFlag.
                    defaults.VibrantFloatingActionButton_vRFhKjU(remembered as Function0<Any?>, null, null, 0L, 0L,
                        Expect_jvmKt.rememberComposableLambda(480362420,
                            `SegmentedButtonKt$$ExternalSyntheticLambda1`(15.toByte(), primaryFlag), composer),
                        composer, 14155776)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val tool = primary as UIMessagePart.ServerTool
                val scope = secondary as ChainOfThoughtScopeImpl
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(1 and changed, (changed and 3) != 2)) {
                    // tool.toolName fills the format argument of the generic tool-call string.
                    val label = CharsKt.stringResource(R.string.chat_message_tool_call_generic,
                        arrayOf<Any?>(tool.toolName), composer)
                    val stepLabelTextStyle = `CacheControl$Companion`.getStepLabelTextStyle(scope, composer)
                    // The colour depends on primaryFlag as well as the scope.
                    val stepLabelColor = `CacheControl$Companion`.stepLabelColor(scope, primaryFlag, composer, 0)
                    // The maximum line count comes from the scope, so each step label follows the
                    // scope's limit.
                    TextKt.Text_Nvy7gAk(label,
                        ToasterKt.shimmer_pAZo6Ak(`Modifier$Companion`.`$$INSTANCE`, secondaryFlag, composer),
                        stepLabelColor, null, 0L, null, null, 0L, null, null, 0L, 2, false,
                        `CacheControl$Companion`.getStepLabelMaxLines(scope), 0, stepLabelTextStyle, composer, 0,
                        384, 110584)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * primaryAction goes into primary and secondaryAction into secondary; case 0 casts them back
     * in that order.
     */
    constructor(primaryFlag: Boolean, primaryAction: Function0<Any?>, secondaryFlag: Boolean,
                secondaryAction: Function0<Any?>) {
        this.classId = 0
        this.primaryFlag = primaryFlag
        this.primary = primaryAction
        this.secondaryFlag = secondaryFlag
        this.secondary = secondaryAction
    }
}

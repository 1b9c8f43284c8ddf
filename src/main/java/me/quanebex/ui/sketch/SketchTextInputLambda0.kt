/*
 * Supplies the bodies of five button slots that share one callback, function, and one text state.
 * Each call casts its two arguments to a GapComposer and an Int flag word. The classId branch then
 * either skips the group or emits one TabKt.TextButton. Every branch runs in the same order:
 * decide whether to run, remember an onClick built by SketchTextInputLambda4, get or create the
 * cached content lambda, then call TextButton. Content lambdas live in static fields on other
 * classes, so each is built on first need and then shared by every instance. Only branches 0 and 2
 * read the text to decide whether the button is enabled.
 */
package me.quanebex.ui.sketch

import androidx.compose.material3.TabKt
import androidx.compose.runtime.Composer.Companion.Empty
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import me.quanebex.rikkahub.ui.components.ai.`SearchPickerKt$$ExternalSyntheticLambda8`
import me.quanebex.rikkahub.ui.pages.extensions.skills.`ComposableSingletons$SkillsPageKt$$ExternalSyntheticLambda0`
import me.quanebex.rikkahub.ui.pages.log.`ComposableSingletons$LogPageKt$$ExternalSyntheticLambda3`
import me.quanebex.rikkahub.ui.pages.setting.`SettingMediaPageKt$$ExternalSyntheticLambda14`
import me.quanebex.ui.components.`SelectKt$$ExternalSyntheticLambda1`
import me.quanebex.ui.richtext.DiffViewKt
import me.quanebex.r8.okhttp3.WebSocketListener
import me.quanebex.r8.org.unbescape.css.CssEscape

// Shared body of several composable lambdas; classId selects which one runs.
class SketchTextInputLambda0(
    val function: (Any?) -> Unit,
    val state: MutableState<String>,
    val classId: Byte,
) : (Any?, Any?) -> Any {

    /**
     * Compose calls this with the composer and the changed flags. A composer that is not a
     * GapComposer, or flags that are not an Int, make the casts throw ClassCastException before
     * any branch runs.
     */
    override fun invoke(composerArg: Any?, flagsArg: Any?): Any {
        val composer = composerArg as GapComposer
        val flags = flagsArg as Int
        // classId is widened from Byte. The values 0 to 3 have their own branch, and every other
        // value, such as 4 or -1, takes the else branch.
        when (classId.toInt()) {
            0 -> {
                // The body runs only if shouldExecute agrees. It gets the low bit of flags and
                // whether the two low bits differ from 2. Flags 2 give it 0 and false, and flags 3
                // give it 1 and true. When it declines, skipToGroupEnd keeps what the group
                // emitted last time.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // changed stores function in the slot table and reports whether it differs
                    // from the last composition. rememberedValue returns Empty on the first pass.
                    // So the wrapper is built on the first composition and again only when
                    // function changes, which keeps the identity of onClick stable in between.
                    val changed = composer.changed(function)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Empty) {
                        remembered = SketchTextInputLambda4(function, state, 0.toByte())
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    // The button is enabled only when the text holds a non-whitespace character:
                    // "" and "  " give false, while " a" gives true. Reading state.value here
                    // means a text change recomposes this group.
                    val enabled = !state.value.isBlank()
                    // The first call finds null, wraps SelectKt$$ExternalSyntheticLambda1 variant
                    // 23 in a ComposableLambdaImpl keyed 1577673393, and stores it. Every later
                    // call, from any instance, reuses that same object.
                    var content: ComposableLambdaImpl? = CssEscape.`lambda$1577673393`
                    if (content == null) {
                        val contentBody = `SelectKt$$ExternalSyntheticLambda1`(23.toByte())
                        content = ComposableLambdaImpl(1577673393, false, contentBody)
                        CssEscape.`lambda$1577673393` = content
                    }
                    TabKt.TextButton(onClick, null, enabled, null, null, null, content, composer, 805306368, 506)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // This branch builds its wrapper with SketchTextInputLambda4 variant 1 and does
                // not read state.value itself.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val changed = composer.changed(function)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Empty) {
                        remembered = SketchTextInputLambda4(function, state, 1.toByte())
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    var content: ComposableLambdaImpl? = WebSocketListener.`lambda$326784833`
                    if (content == null) {
                        val contentBody = `SearchPickerKt$$ExternalSyntheticLambda8`(22.toByte())
                        content = ComposableLambdaImpl(326784833, false, contentBody)
                        WebSocketListener.`lambda$326784833` = content
                    }
                    TabKt.TextButton(onClick, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Both changed calls always run, because or does not short-circuit. Each call
                    // reads and writes its own slot, so skipping one would shift the slots that
                    // later reads see. The wrapper is rebuilt when either function or the state
                    // object changes.
                    val changed = composer.changed(function) or composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Empty) {
                        remembered = SketchTextInputLambda4(function, state, 7.toByte())
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    // Same blank test as branch 0, so whitespace-only text leaves this button
                    // disabled too.
                    val enabled = !state.value.isBlank()
                    // Content is SkillsPageKt variant 15, keyed 1557606218 and cached on
                    // CssEscape.
                    var content: ComposableLambdaImpl? = CssEscape.`lambda$1557606218`
                    if (content == null) {
                        val contentBody = `ComposableSingletons$SkillsPageKt$$ExternalSyntheticLambda0`(15.toByte())
                        content = ComposableLambdaImpl(1557606218, false, contentBody)
                        CssEscape.`lambda$1557606218` = content
                    }
                    TabKt.TextButton(onClick, null, enabled, null, null, null, content, composer, 805306368, 506)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val changed = composer.changed(function)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Empty) {
                        // Variant 8 of SketchTextInputLambda4, keyed only on function.
                        remembered = SketchTextInputLambda4(function, state, 8.toByte())
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    // Content is LogPageKt variant 18, cached on DiffViewKt under key 1801559046.
                    var content: ComposableLambdaImpl? = DiffViewKt.`lambda$1801559046`
                    if (content == null) {
                        val contentBody = `ComposableSingletons$LogPageKt$$ExternalSyntheticLambda3`(18.toByte())
                        content = ComposableLambdaImpl(1801559046, false, contentBody)
                        DiffViewKt.`lambda$1801559046` = content
                    }
                    TabKt.TextButton(onClick, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Fallback branch for classId 4 and any other unmatched value.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val changed = composer.changed(function)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Empty) {
                        // Uses SketchTextInputLambda4 variant 12, with content from
                        // SettingMediaPageKt variant 12 keyed 1339082203.
                        remembered = SketchTextInputLambda4(function, state, 12.toByte())
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    var content: ComposableLambdaImpl? = DiffViewKt.`lambda$1339082203`
                    if (content == null) {
                        val contentBody = `SettingMediaPageKt$$ExternalSyntheticLambda14`(12.toByte())
                        content = ComposableLambdaImpl(1339082203, false, contentBody)
                        DiffViewKt.`lambda$1339082203` = content
                    }
                    TabKt.TextButton(onClick, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}

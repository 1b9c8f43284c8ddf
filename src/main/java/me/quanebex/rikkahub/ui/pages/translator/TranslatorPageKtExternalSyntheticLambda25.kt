/*
 * Holds up to five values in generic slots plus a flag and composes one of three things, chosen by
 * classId. Case 0 passes text, a Locale, the flag and three callbacks to ResultCard. Case 1 draws
 * a top app bar whose title reads a state and whose actions receive the flag, a result launcher, a
 * WorkspaceDetailVM, a Navigator, the title and the state. Any other case draws a text button that
 * is enabled only while the flag is false. Each constructor fixes classId and which value goes
 * into which slot, so the casts in invoke hold only for the matching constructor.
 */
package me.quanebex.rikkahub.ui.pages.translator

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.`ListItemKt$$ExternalSyntheticLambda14`
import androidx.compose.material3.TabKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import io.ktor.server.http.content.`StaticContentKt$$ExternalSyntheticLambda5`
import java.util.Locale
import me.quanebex.rikkahub.ui.context.Navigator
import me.quanebex.rikkahub.ui.pages.extensions.workspace.ComposableSingletonsWorkspaceDetailPageKtExternalSyntheticLambda2
import me.quanebex.rikkahub.ui.pages.extensions.workspace.WorkspaceDetailPageKtExternalSyntheticLambda23
import me.quanebex.rikkahub.ui.pages.extensions.workspace.WorkspaceDetailVM
import me.quanebex.rikkahub.ui.pages.search.ComposableSingletonsSearchPageKtExternalSyntheticLambda1
import me.quanebex.rikkahub.ui.pages.setting.SettingVM
import org.bouncycastle.util.Pack
import org.jsoup.nodes.NodeInternals
import org.unbescape.css.CssEscape

class TranslatorPageKtExternalSyntheticLambda25 : Function2<Any?, Any?, Any?> {
    val classId: Byte
    /**
     * What each slot holds depends on classId: second is the Locale in case 0, the state in case 1
     * and the first MutableState in case 2.
     */
    val second: Any?
    val flag: Boolean
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val first: Any?

    constructor(state: MutableState<*>, flag: Boolean, launcher: ManagedActivityResultLauncher<*, *>,
                vm: WorkspaceDetailVM, navigator: Navigator, title: String) {
        // The title goes into first and the state into second; invoke case 1 reads them back from
        // those same slots.
        this.classId = 1
        this.second = state
        this.flag = flag
        this.third = launcher
        this.fourth = vm
        this.fifth = navigator
        this.first = title
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId.toInt()) {
            0 -> {
                val text = first as String
                val locale = second as Locale
                val onFirst = third as Function0<Any?>
                val onSecond = fourth as Function0<Any?>
                val onThird = fifth as Function0<Any?>
                val composer = p1 as GapComposer
                // The flags are fixed values passed through updateChangedFlags; the caller's
                // changed value is not forwarded.
                val changedFlags = Stack.updateChangedFlags(1)
                Pack.ResultCard(text, locale, flag, onFirst, onSecond, onThird, composer, changedFlags)
                return Unit
            }
            1 -> {
                // It is stored as a MutableState but only read here, so a State cast is enough.
                val state = second as State<*>
                val launcher = third as ManagedActivityResultLauncher<*, *>
                val vm = fourth as WorkspaceDetailVM
                val navigator = fifth as Navigator
                val title = first as String
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(1 and changed, (changed and 3) != 2)) {
                    // This is remembered under a fixed key, so one wrapper is reused across
                    // recompositions while its block is refreshed with the current state.
                    val titleContent = Expect_jvmKt.rememberComposableLambda(-941547244,
                        `ListItemKt$$ExternalSyntheticLambda14`(state, 2.toByte()), composer)
                    // The navigation icon captures nothing, so one instance is cached in a static
                    // field and reused.
                    var navigationIcon = CssEscape.`_lambda$_922006122`
                    if (navigationIcon == null) {
                        navigationIcon = ComposableLambdaImpl(-922006122, false,
                            ComposableSingletonsWorkspaceDetailPageKtExternalSyntheticLambda2(0.toByte()))
                        CssEscape.`_lambda$_922006122` = navigationIcon
                    }
                    // The actions lambda receives flag, launcher, vm, navigator, title and state
                    // in that order.
                    AppBarKt.TopAppBar_gNPyAyM(titleContent, null, navigationIcon,
                        Expect_jvmKt.rememberComposableLambda(-608700033,
                            WorkspaceDetailPageKtExternalSyntheticLambda23(flag, launcher, vm, navigator, title,
                                state), composer), 0.0f, null, NodeInternals.getTopBarColors(composer), null, null,
                        composer, 3462, 434)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val vm = first as SettingVM
                val state = second as MutableState<*>
                val state1 = third as MutableState<*>
                val state2 = fourth as MutableState<*>
                val state3 = fifth as MutableState<*>
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The click handler is rebuilt only when vm is a different instance or nothing
                    // has been remembered yet. A change to the four state objects alone does not
                    // rebuild it.
                    val changedInstance = composer.changedInstance(vm)
                    var remembered = composer.rememberedValue()
                    if (changedInstance || remembered === `Composer$Companion`.Empty) {
                        val onClick = `StaticContentKt$$ExternalSyntheticLambda5`(vm, state, state1, state2, state3,
                            19.toByte())
                        composer.updateRememberedValue(onClick)
                        remembered = onClick
                    }
                    val onClick = remembered as Function0<Any?>
                    // This is inverted: a true flag disables the button and a false flag enables
                    // it.
                    val enabled = !flag
                    // The button content captures nothing, so it is cached statically and reused.
                    var buttonContent = CssEscape.`lambda$1442110101`
                    if (buttonContent == null) {
                        buttonContent = ComposableLambdaImpl(1442110101, false,
                            ComposableSingletonsSearchPageKtExternalSyntheticLambda1(20.toByte()))
                        CssEscape.`lambda$1442110101` = buttonContent
                    }
                    TabKt.TextButton(onClick, null, enabled, null, null, null, buttonContent, composer, 805306368, 506)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * changed is not stored, because case 0 supplies its own flags.
     */
    constructor(text: String, locale: Locale, flag: Boolean, onFirst: Function0<Any?>,
                onSecond: Function0<Any?>, onThird: Function0<Any?>, changed: Int) {
        this.classId = 0
        this.first = text
        this.second = locale
        this.flag = flag
        this.third = onFirst
        this.fourth = onSecond
        this.fifth = onThird
    }

    /**
     * flag is stored as given, and case 2 negates it when setting enabled.
     */
    constructor(vm: SettingVM, flag: Boolean, state: MutableState<*>, state1: MutableState<*>,
                state2: MutableState<*>, state3: MutableState<*>) {
        this.classId = 2
        this.first = vm
        this.flag = flag
        this.second = state
        this.third = state1
        this.fourth = state2
        this.fifth = state3
    }
}

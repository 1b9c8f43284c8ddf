/*
 * Calls one of two composables again with arguments captured at construction: DropdownMenuPopup
 * when switching_field is 0, ListSelectableItem otherwise. Each constructor fixes the branch and
 * fills the shared fields, so first, second and third hold different types in each branch. invoke
 * ignores flagsArg and instead passes a fixed value through updateChangedFlags.
 */
package androidx.compose.material3

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.PopupProperties
import okhttp3.`MediaType$Companion`

class `MenuKt$$ExternalSyntheticLambda11` : Function2<Any?, Any?, Any?> {
    // Selects which composable call this instance restarts.
    val switching_field: Byte
    val first: Any?
    val second: Any?
    val third: Any?
    val modifier: Modifier
    val flag: Boolean
    val content: ComposableLambdaImpl

    /**
     * Selects the ListSelectableItem branch. first may be any value, including null, and is passed
     * on without a cast; changedFlags is not stored.
     */
    constructor(value: Any?, list: List<*>, function: Function1<*, *>, modifier: Modifier, flag: Boolean,
                content: ComposableLambdaImpl, changedFlags: Int) {
        this.switching_field = 1
        this.first = value
        this.second = list
        this.third = function
        this.modifier = modifier
        this.flag = flag
        this.content = content
    }

    /**
     * Selects the DropdownMenuPopup branch. The function is kept in first and cast back to
     * Function0 as the dismiss callback; changedFlags is not stored.
     */
    constructor(flag: Boolean, function: Function0<*>, modifier: Modifier,
                provider: DropdownMenuPopupPositionProvider, properties: PopupProperties,
                content: ComposableLambdaImpl, changedFlags: Int) {
        this.switching_field = 0
        this.flag = flag
        this.first = function
        this.modifier = modifier
        this.second = provider
        this.third = properties
        this.content = content
    }

    override fun invoke(composerArg: Any?, flagsArg: Any?): Any? {
        when (this.switching_field.toInt()) {
            0 -> {
                val onDismiss = this.first as Function0<*>
                val provider = this.second as DropdownMenuPopupPositionProvider
                val properties = this.third as PopupProperties
                val composer = composerArg as GapComposer
                val updatedFlags = Stack.updateChangedFlags(196657)
                MenuKt.DropdownMenuPopup(this.flag, onDismiss, this.modifier, provider, properties, this.content, composer,
                    updatedFlags)
                return Unit
            }
            else -> {
                val list = this.second as List<*>
                val function = this.third as Function1<*, *>
                val composer = composerArg as GapComposer
                val updatedFlags = Stack.updateChangedFlags(196609)
                `MediaType$Companion`.ListSelectableItem(this.first, list, function, this.modifier, this.flag, this.content,
                    composer, updatedFlags)
                return Unit
            }
        }
    }
}

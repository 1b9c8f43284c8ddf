/*
 * Captures the arguments of one of two composable calls so the call can be replayed later with
 * only a composer. Each constructor fixes classId at 0 or 1 and stores a modifier, four generic
 * slots and two flag values. invoke then casts the slots back and calls FormItem or
 * OutlinedNumberInput. Slot types therefore depend on classId, and reading them under the wrong
 * branch throws ClassCastException.
 */
package me.quanebex.ui.components

import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import me.quanebex.r8.okhttp3.WebSocketListener

class FormLambda2 : Function2<Any?, Any?, Any?> {
    val classId: Byte
    val modifier: Modifier
    val slot1: Any?
    val slot2: Function<*>?
    val slot3: Any?
    val slot4: Any?
    val changed: Short
    val flags: Byte

    public constructor(
        title: Number,
        description: Function1<Any?, Unit>,
        modifier: Modifier,
        placeholder: String,
        colors: TextFieldColors,
        changed: Int,
        changed1: Int
    ) {
        this.classId = 1
        this.modifier = modifier
        this.slot1 = title
        this.slot2 = description
        this.slot3 = placeholder
        this.slot4 = colors
        // Only the low 16 bits of changed and the low 8 bits of changed1 are kept; for example,
        // 0x10003 is stored as 3.
        this.changed = changed.toShort()
        this.flags = changed1.toByte()
    }

    public constructor(
        content: Modifier,
        title: ComposableLambdaImpl,
        description: Function2<Any?, Any?, Any?>,
        value: Function2<Any?, Any?, Any?>,
        icon: Function3<Any?, Any?, Any?, Any?>,
        changed: Int,
        changed1: Int
    ) {
        this.classId = 0
        this.modifier = content
        this.slot1 = title
        this.slot2 = description
        this.slot3 = value
        this.slot4 = icon
        this.changed = changed.toShort()
        this.flags = changed1.toByte()
    }

    @Suppress("UNCHECKED_CAST")
    public override fun invoke(lambdaReceiver: Any?, lambdaReceiver1: Any?): Any? {
        // classId 0 recomposes FormItem, otherwise OutlinedNumberInput
        when (classId.toInt()) {
            0 -> {
                val title = slot1 as ComposableLambdaImpl
                val description = slot2 as Function2<Any?, Any?, Any?>
                val value = slot3 as Function2<Any?, Any?, Any?>
                val icon = slot4 as Function3<Any?, Any?, Any?, Any?>
                val composer = lambdaReceiver as GapComposer
                // Bit 0 is set before updateChangedFlags. It is the same bit the other lambdas
                // pass to shouldExecute as the force argument, so the replayed call carries it.
                val updateChangedFlags = Stack.updateChangedFlags(changed.toInt() or 1)
                WebSocketListener.FormItem(modifier, title, description, value, icon, composer, updateChangedFlags, flags.toInt())
            }
            else -> {
                val number = slot1 as Number
                val onValueChange = slot2 as Function1<Any?, Unit>
                val placeholder = slot3 as String
                val colors = slot4 as TextFieldColors
                val composer = lambdaReceiver as GapComposer
                // Same flag handling as branch 0, with flags passed through unchanged as the final
                // argument.
                val updateChangedFlags = Stack.updateChangedFlags(changed.toInt() or 1)
                InputKt.OutlinedNumberInput(number, onValueChange, modifier, placeholder, colors, composer, updateChangedFlags, flags.toInt())
            }
        }
        return Unit
    }

}

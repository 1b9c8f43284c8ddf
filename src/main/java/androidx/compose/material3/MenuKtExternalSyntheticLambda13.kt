/*
 * Captures every argument of DropdownMenuGroup_BfByrIA and, when invoked with a composer, calls it
 * again with those same values. The incoming flags are ignored; the call always passes a fixed
 * value through updateChangedFlags, and the changedFlags constructor argument is never stored.
 */
package androidx.compose.material3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

class `MenuKt$$ExternalSyntheticLambda13`(
    shapes: MenuGroupShapes,
    modifier: Modifier,
    longValue: Long,
    floatValue: Float,
    padding: PaddingValues,
    content: ComposableLambdaImpl,
    changedFlags: Int
) : Function2<Any?, Any?, Any?> {
    val shapes: MenuGroupShapes = shapes
    val modifier: Modifier = modifier
    val longValue: Long = longValue
    val floatValue: Float = floatValue
    val padding: PaddingValues = padding
    val content: ComposableLambdaImpl = content

    override fun invoke(composerArg: Any?, flagsArg: Any?): Any? {
        val composer = composerArg as GapComposer
        val updatedFlags = Stack.updateChangedFlags(100663297)
        MenuKt.DropdownMenuGroup_BfByrIA(this.shapes, this.modifier, this.longValue, this.floatValue, this.padding,
            this.content, composer, updatedFlags)
        return Unit
    }
}

/*
 * R8's merged lambda `ScrimKt$$ExternalSyntheticLambda3` (a name that material3 doesn't hold), with
 * the kind that SketchTextInputLambda1 uses.
 *   kind 11: calls the given function (an icon button's click)
 */
package androidx.compose.material3

class `ScrimKt$$ExternalSyntheticLambda3`(private val function: () -> Unit, private val kind: Byte) : () -> Unit {
    override fun invoke() = function()
}

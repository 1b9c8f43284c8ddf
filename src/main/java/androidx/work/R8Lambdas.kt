/*
 * R8's merged lambda `Worker$$ExternalSyntheticLambda0` (app code under work-runtime's package
 * name), with the kind that the built files use: 5, a dropdown popup's transform origin, read from
 * its position provider (MenuKt$$ExternalSyntheticLambda10's kind 0).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.work

import androidx.compose.material3.DropdownMenuPopupPositionProvider
import androidx.compose.ui.graphics.TransformOrigin

class `Worker$$ExternalSyntheticLambda0`(private val provider: DropdownMenuPopupPositionProvider, private val kind: Byte) :
    () -> TransformOrigin {
    override fun invoke(): TransformOrigin = provider.transformOrigin
}

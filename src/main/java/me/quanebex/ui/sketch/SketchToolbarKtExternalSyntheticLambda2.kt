/*
 * R8's merged click action `SketchToolbarKt$$ExternalSyntheticLambda2`, with the kind that the
 * built files use: 5, the media creation selection bar's toggle (all selected: select none; else
 * select all).
 */
package me.quanebex.ui.sketch

import me.quanebex.rikkahub.ui.pages.mediacreation.MediaCreationVM

class `SketchToolbarKt$$ExternalSyntheticLambda2`(private val toggled: Boolean, private val vm: MediaCreationVM, kind: Byte) : () -> Unit {
    override fun invoke() = if (toggled) vm.clearSelection() else vm.selectAll()
}

typealias SketchToolbarKtExternalSyntheticLambda2 = `SketchToolbarKt$$ExternalSyntheticLambda2`

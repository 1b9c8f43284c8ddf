/*
 * R8's merged click action `ChartCardKt$$ExternalSyntheticLambda8` with the kind that the built
 * files use: 28, a text field's clear button: [callback] with the empty text.
 */
package me.quanebex.ui.charts

class ChartCardKtExternalSyntheticLambda8(private val callback: Function1<Any?, Any?>, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        callback("")
    }
}

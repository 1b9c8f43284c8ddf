/*
 * Runs at most one of two actions. primaryAction runs when primaryEnabled is true, otherwise
 * secondaryAction runs if secondaryEnabled is true, and nothing runs when both are false; it
 * always returns Unit.
 */
package me.quanebex.rikkahub.ui.pages.translator

class TranslatorPageKtExternalSyntheticLambda16(
    val primaryEnabled: Boolean,
    val primaryAction: Function0<Any?>,
    val secondaryEnabled: Boolean,
    val secondaryAction: Function0<Any?>
) : Function0<Any?> {

    override fun invoke(): Any? {
        if (primaryEnabled) {
            primaryAction.invoke()
        } else if (secondaryEnabled) {
            secondaryAction.invoke()
        }
        return Unit
    }
}

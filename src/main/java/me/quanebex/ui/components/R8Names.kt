/*
 * R8 layer: the R8 hosts in this package that Kotlin can't name (a file facade), as typealiases of
 * their holders under me.quanebex.r8, and the names under which the R8 output calls this package's
 * classes.
 */
package me.quanebex.ui.components

typealias InputKt = me.quanebex.r8.ui.components.InputKt

/** TTSProviderConfigureKtExternalSyntheticLambda11's name for `SelectKt$$ExternalSyntheticLambda1`. */
typealias SelectKtExternalSyntheticLambda1 = `SelectKt$$ExternalSyntheticLambda1`

/** OutlinedNumberInput in its compiled form, as ChatInputLambda30 calls it: what its mask leaves out takes its default. */
fun OutlinedNumberInput(
    value: Number?, onValueChange: (Nothing) -> Unit, modifier: androidx.compose.ui.Modifier?, placeholder: String?,
    colors: androidx.compose.material3.TextFieldColors?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
) = me.quanebex.r8.runComposable(composer, 0) {
    OutlinedNumberInput(
        value, onValueChange, modifier ?: androidx.compose.ui.Modifier, placeholder,
        colors ?: androidx.compose.material3.OutlinedTextFieldDefaults.colors(),
    )
}

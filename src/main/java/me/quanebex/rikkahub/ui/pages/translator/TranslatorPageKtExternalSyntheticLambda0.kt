/*
 * Dispatches one of two single-argument callbacks for the translator page by classId. Case 0 takes
 * a chosen Model and asks the view model to update its settings with it, and any other value
 * writes the given String straight into the view model's translated text.
 */
package me.quanebex.rikkahub.ui.pages.translator

import me.quanebex.ai.provider.Model
import me.quanebex.rikkahub.ui.pages.chat.ChatVMSetChatModel1ExternalSyntheticLambda0

class TranslatorPageKtExternalSyntheticLambda0 : Function1<Any?, Any?> {
    val classId: Byte
    val vm: TranslatorVM

    constructor(vm: TranslatorVM, classId: Byte) {
        this.classId = classId
        this.vm = vm
    }

    override fun invoke(p1: Any?): Any? {
        when (classId.toInt()) {
            0 -> {
                // Selected translation model
                val model = p1 as Model
                // The model goes in an updater object instead of being applied here, so
                // updateSettings decides how the current settings change.
                vm.updateSettings(ChatVMSetChatModel1ExternalSyntheticLambda0(model, 8.toByte()))
                return Unit
            }
            else -> {
                val text = p1 as String
                // This replaces any earlier result outright; no translation runs on this path.
                vm._translatedText.value = text
                return Unit
            }
        }
    }
}

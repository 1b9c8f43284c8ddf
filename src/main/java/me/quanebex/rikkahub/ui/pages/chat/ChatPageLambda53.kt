/*
 * Runs one fixed action on the captured UiApplier, chosen by classId: dismiss, confirm, or open
 * with a newly built default Assistant, Model, Lorebook or prompt injection. Because it takes no
 * arguments, an instance can serve directly as a button's click handler.
 */
package me.quanebex.rikkahub.ui.pages.chat

import me.quanebex.rikkahub.ui.hooks.EditState as UiApplier
import me.quanebex.ai.provider.Model
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.model.Lorebook
import me.quanebex.rikkahub.data.model.PromptInjection

class ChatPageLambda53(val applier: UiApplier, val classId: Byte) : Function0<Unit> {

    override fun invoke() {
        when (classId.toInt()) {
            0 -> applier.dismiss()
            1 -> applier.confirm()
            // Each open case builds a fresh object on every call, so repeated invocations never
            // pass the same instance.
            2 -> applier.open(Assistant())
            3 -> applier.dismiss()
            4 -> applier.dismiss()
            5 -> applier.dismiss()
            6 -> applier.dismiss()
            7 -> applier.confirm()
            8 -> applier.dismiss()
            9 -> applier.confirm()
            10 -> applier.dismiss()
            11 -> applier.confirm()
            12 -> applier.dismiss()
            13 -> applier.confirm()
            14 -> applier.open(PromptInjection.ModeInjection())
            15 -> applier.dismiss()
            16 -> applier.confirm()
            17 -> applier.open(Lorebook())
            18 -> applier.open(PromptInjection.RegexInjection())
            19 -> applier.open(Model())
            20 -> applier.dismiss()
            21 -> applier.dismiss()
            22 -> applier.dismiss()
            else -> applier.dismiss()
        }
    }
}

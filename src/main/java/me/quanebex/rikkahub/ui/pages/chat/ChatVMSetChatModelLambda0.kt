/*
 * A settings change that makes a model the one for a task, the task chosen by tag: 3 the chat
 * model, 4 the memory model, 5 the fast model, 6 the translation model (kept as its id's text),
 * 7 the title model, 8 the translation model again (the translator page's choice).
 */
package me.quanebex.rikkahub.ui.pages.chat

import me.quanebex.ai.provider.Model
import me.quanebex.rikkahub.data.datastore.Settings

class ChatVMSetChatModelLambda0(private val model: Model, private val tag: Int) : (Settings) -> Settings {
    constructor(model: Model, tag: Byte) : this(model, tag.toInt())

    override fun invoke(settings: Settings): Settings = when (tag) {
        3 -> settings.copy(chatModelId = model.id)
        4 -> settings.copy(memoryModelId = model.id)
        5 -> settings.copy(fastModelId = model.id)
        6, 8 -> settings.copy(translateModeId = model.id.toString())
        else -> settings.copy(titleModelId = model.id)
    }
}

/** The translator page's name for this class (TranslatorPageKtExternalSyntheticLambda0). */
typealias ChatVMSetChatModel1ExternalSyntheticLambda0 = ChatVMSetChatModelLambda0

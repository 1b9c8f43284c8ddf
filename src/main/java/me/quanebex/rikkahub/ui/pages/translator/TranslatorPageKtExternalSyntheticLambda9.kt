/*
 * Runs one of four stored actions chosen by classId, casting its four generic slots back to the
 * types each case expects. Case 0 restores a translation history entry into the translator view
 * model and scrolls a list. Case 1 saves a provider setting and shows a success toast. Case 2
 * appends a new media generation model, and any other case removes every model whose id matches a
 * given model. Cases 2 and above pass a new list to the same updateModels function instead of
 * changing the list they were given.
 */
package me.quanebex.rikkahub.ui.pages.translator

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.`LazyListState$requestScrollToItem$1`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelayKt
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.mediagen.model.MediaGenerationModel
import me.quanebex.mediagen.model.MediaKind
import me.quanebex.mediagen.provider.MediaGenerationProviderSetting
import me.quanebex.rikkahub.data.db.entity.TranslationHistoryEntity
import me.quanebex.rikkahub.ui.pages.setting.components.MediaGenerationProviderConfigureKt
import me.quanebex.ui.crop.ImageCropperKtExternalSyntheticLambda1
import me.quanebex.ui.toast.ToastType
import me.quanebex.ui.toast.ToasterState

class TranslatorPageKtExternalSyntheticLambda9(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val classId: Byte
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> {
                // Restore a history entry into the translator and scroll to the top
                val vm = first as TranslatorVM
                val entity = second as TranslationHistoryEntity
                val scope = third as CoroutineScope
                val state = fourth as LazyListState
                // Any running translation job is cancelled and dropped, and the translating flag
                // is cleared, before the entry's text is restored.
                val currentJob = vm.currentJob
                if (currentJob != null) {
                    currentJob.cancel(null)
                }
                vm.currentJob = null
                vm._translating.updateState(null, false)
                vm._inputText.value = entity.sourceText
                vm._translatedText.value = entity.translatedText
                // Settings are changed through an updater object built from the entity, not set
                // field by field here.
                vm.updateSettings(ImageCropperKtExternalSyntheticLambda1(entity, 21.toByte()))
                // The scroll runs in a new coroutine on scope, so invoke returns before the scroll
                // happens.
                DelayKt.`launch$default`(scope, null, null,
                    `LazyListState$requestScrollToItem$1`(state, null, 7.toByte()), 3)
                return Unit
            }
            1 -> {
                val onSave = first as Function1<Any?, Any?>
                val setting = second as ProviderSetting
                val state = third as ToasterState
                val message = fourth as String
                // The toast appears only after onSave returns; if onSave throws, no toast is
                // shown.
                onSave.invoke(setting)
                ToasterState.`show_SxA4cEA$default`(state, message, ToastType.Success, 4)
                return Unit
            }
            2 -> {
                val models = first as List<Any?>
                val kinds = second as ArrayList<*>
                // kinds must not be empty, because its first entry becomes the new model's kind.
                // The new model gets an empty id, and models plus it forms a new list, leaving the
                // original unchanged.
                MediaGenerationProviderConfigureKt.`MediaGenerationProviderModelsConfigure$updateModels`(
                    third as Function1<Any?, Any?>,
                    fourth as MediaGenerationProviderSetting,
                    models + MediaGenerationModel("", kinds.first() as MediaKind))
                return Unit
            }
            else -> {
                val models = first as List<Any?>
                val model = second as MediaGenerationModel
                val onUpdate = third as Function1<Any?, Any?>
                val setting = fourth as MediaGenerationProviderSetting
                // Every model whose id differs from model.id is kept, so all duplicates with that
                // id are removed; for example, ids a, b, a with a removed leaves only b.
                val remaining = ArrayList<Any?>()
                for (item in models) {
                    if ((item as MediaGenerationModel).id != model.id) {
                        remaining.add(item)
                    }
                }
                MediaGenerationProviderConfigureKt.`MediaGenerationProviderModelsConfigure$updateModels`(onUpdate,
                    setting, remaining)
                return Unit
            }
        }
    }
}

/*
 * R8 layer: what R8 hosted on the facade of the app's MediaCreationComposer.kt (Kotlin reaches it
 * through a typealias), with the composer passed by hand.
 *   ModelSheet(models, selectedId, onSelect, onDismiss, onConfirm, composer, $changed) -> the app's ModelSheet
 *   GenerateButton(canGenerate, onClick, composer, $changed) -> the app's GenerateButton
 */
package me.quanebex.r8.rikkahub.ui.pages.mediacreation

import androidx.compose.runtime.Composer
import kotlin.uuid.Uuid
import me.quanebex.mediagen.model.MediaGenerationModel
import me.quanebex.r8.runComposable

@Suppress("UNCHECKED_CAST")
object MediaCreationComposerKt {
    @JvmStatic
    fun ModelSheet(
        models: List<*>, selectedId: Uuid, onSelect: Function2<*, *, *>, onDismiss: Function0<*>, onConfirm: Function0<*>,
        composer: Composer, changed: Int,
    ) = runComposable(composer, 0) {
        val select = onSelect as Function2<Any?, Any?, Any?>
        me.quanebex.rikkahub.ui.pages.mediacreation.ModelSheet(
            models as List<MediaGenerationModel>, selectedId, { model, on -> select(model, on) }, { onDismiss() }, { onConfirm() },
        )
    }

    @JvmStatic
    fun GenerateButton(canGenerate: Boolean, onClick: Function0<*>, composer: Composer, changed: Int) =
        runComposable(composer, 0) { me.quanebex.rikkahub.ui.pages.mediacreation.GenerateButton(canGenerate) { onClick() } }
}

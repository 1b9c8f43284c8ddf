/*
 * The media creation composer as the R8 output calls it (MenuComposeLambda restarts it, kind 2):
 * its body, MediaCreationComposerLambda13, over [draft] and [selection], with panels, editor and
 * sheet flags of its own; [enabled] says whether uploads are set up, [onAction] runs when an upload
 * is asked for without them.
 */
package me.quanebex.rikkahub.ui.pages.mediacreation

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import me.quanebex.mediagen.provider.MediaGenerationCapabilities
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.data.model.MediaCreationDraft

fun MediaCreationComposer(
    vm: MediaCreationVM, draft: MediaCreationDraft, selection: MediaCreationModelSelection, firstList: List<*>,
    secondList: List<*>, enabled: Boolean, onAction: Function0<*>, modifier: Modifier, composer: Composer, changed: Int,
) = runComposable(composer, changed) {
    val expanded = remember { mutableStateOf<MediaCreationExpandedKind?>(null) }
    val editor = remember { mutableStateOf<MediaCreationEditorPage?>(null) }
    val modelSheet = remember { mutableStateOf(false) }
    val paramsSheet = remember { mutableStateOf(false) }
    val prompt = vm.promptState.text
    Box(modifier) {
        MediaCreationComposerLambda13(
            draft, vm, draft.assets.isNotEmpty() || expanded.value != null,
            MediaGenerationCapabilities.of(selection.provider, selection.model), enabled, { onAction() }, true, expanded,
            editor, prompt.isNotEmpty() || draft.assets.isNotEmpty(), prompt.isNotBlank(), selection, modelSheet, paramsSheet,
        ).invoke()
    }
}

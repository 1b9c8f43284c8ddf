/*
 * Renders the media creation composer, which reads the draft, capabilities and flags passed in and
 * writes back only through view-model calls or the MutableState holders it shares with its caller.
 * The prompt text goes straight into the view model's text field state. The model and parameter
 * buttons do not open anything here. They only set the sheet flags, and the caller is expected to
 * observe those flags. The parameter chip's icon is built lazily and kept in a file-level cache,
 * so repeated recompositions reuse one vector.
 */
package me.quanebex.rikkahub.ui.pages.mediacreation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import me.quanebex.mediagen.provider.MediaGenerationCapabilities
import me.quanebex.rikkahub.data.model.MediaCreationDraft
import me.quanebex.rikkahub.ui.components.ai.ActionButtonContent
import me.quanebex.rikkahub.data.model.mixesFramesWithReferences
import me.quanebex.rikkahub.data.model.withRequired

/**
 * Composer body for the media creation page.
 *
 * Structure:
 * - [EditingBar]: when an existing node is being edited.
 * - [composerTopPanels]: animated top panels.
 * - Capability hints (frames-with-references + no-upload).
 * - Prompt [TextField].
 * - Model + parameter row with [GenerateButton] and optional clear [IconButton].
 */
internal class MediaCreationComposerLambda13(
    private val draft: MediaCreationDraft,
    private val vm: MediaCreationVM,
    private val visible: Boolean,
    private val capabilities: MediaGenerationCapabilities?,
    private val uploadConfigured: Boolean,
    private val onUploadNotConfiguredClick: () -> Unit,
    private val hasLeadingIcon: Boolean,
    private val expandedState: MutableState<MediaCreationExpandedKind?>,
    private val editorState: MutableState<MediaCreationEditorPage?>,
    private val showClearButton: Boolean,
    private val canGenerate: Boolean,
    private val selection: MediaCreationModelSelection?,
    private val modelSheetState: androidx.compose.runtime.MutableState<Boolean>,
    private val paramsSheetState: androidx.compose.runtime.MutableState<Boolean>,
) {
    /**
     * Each composition rebuilds the whole layout from the constructor values, so an instance
     * reflects a single snapshot of its arguments.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(
                horizontal = 8.dp,
                vertical = 4.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // Inline "editing" indicator.
            if (draft.editingNodeId != null) {
                // This bar is shown only while draft.editingNodeId is non-null. Its stop action
                // delegates to the view model, and the bar stays until a later composition sees
                // the id as null.
                EditingBar(
                    onStop = vm::stopEditing,
                    modifier = Modifier.padding(start = 8.dp, top = 6.dp, end = 4.dp),
                )
            }

            // Top composer panels.
            AnimatedVisibility(visible = visible) {
                // The same expandedState and editorState holders go to the panels and to the
                // prompt's leading icon, so both read and write one shared expanded and editor
                // selection.
                composerTopPanels(
                    capabilities = capabilities,
                    draft = draft,
                    vm = vm,
                    expandedState = expandedState,
                    editorState = editorState,
                )
            }

            // When capabilities is null, or the model takes no assets, both hints are skipped
            // entirely, even if the draft still holds assets.
            if (capabilities != null && capabilities.acceptsAssets) {
                // Hint when the draft mixes frame and reference inputs.
                val mixes = draft.assets.mixesFramesWithReferences(capabilities)
                // This hint is only a warning in the error colour. It does not block anything
                // here, because whether generation is allowed comes from the caller through
                // canGenerate.
                if (mixes) {
                    Text(
                        text = stringResource(R.string.media_creation_page_frames_with_references),
                        modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                // Hint when the model needs remote inputs but upload is not configured.
                if (capabilities.requiresRemoteInputs && draft.assets.isNotEmpty() && !uploadConfigured) {
                    // Tapping the hint calls onUploadNotConfiguredClick, which gives the caller a
                    // way to route the user to the upload settings.
                    Text(
                        text = stringResource(R.string.media_creation_page_upload_not_configured_hint),
                        modifier = Modifier
                            .padding(start = 8.dp, top = 4.dp, end = 8.dp)
                            .clickable { onUploadNotConfiguredClick() },
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }

            // Binding to vm.promptState means edits land in the view model's state directly, with
            // no value-change callback. The transparent container and indicator colours let the
            // field blend into the surrounding surface. After five lines the field stops growing
            // and scrolls instead.
            TextField(
                state = vm.promptState,
                modifier = Modifier.fillMaxWidth(),
                textStyle = MaterialTheme.typography.bodyMedium,
                placeholder = {
                    promptPlaceholder()
                },
                leadingIcon = if (hasLeadingIcon) {
                    { promptLeadingIcon(expandedState = expandedState) }
                } else {
                    // With no leading icon, the field reserves no space for one.
                    null
                },
                lineLimits = TextFieldLineLimits.MultiLine(maxHeightInLines = 5),
                shape = MaterialTheme.shapes.largeIncreased,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
            )

            Row(
                modifier = Modifier.padding(horizontal = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight makes this inner row take all the leftover width, so the clear and
                // generate buttons keep their natural size at the trailing end.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With no selection, the button receives a null model.
                    ModelButton(
                        model = selection?.model,
                        onClick = { modelSheetState.value = true },
                    )

                    // Parameters chip, shown only when the model exposes parameters.
                    if (selection != null && capabilities != null && capabilities.parameters.isNotEmpty()) {
                        // Presets are looked up by provider and model kind. Their defaults are
                        // merged with the draft's params by withRequired, and the merged values
                        // are then summarised for the chip label.
                        val presets = presets(selection.provider, selection.model.kind)
                        val values = draft.params.withRequired(capabilities, presets.defaults)
                        val summary = values.summary(selection.model.kind)
                        // Only the first three summary entries are shown. For example, entries a,
                        // b, c and d give the label "a · b · c". An empty summary falls back to
                        // the generic params label. The weight with fill set to false lets a long
                        // label shrink the chip without stretching a short one.
                        ComposerChip(
                            icon = slidersHorizontalIcon(),
                            label = summary.take(3).joinToString(" · ").ifEmpty {
                                stringResource(R.string.media_creation_page_params)
                            },
                            onClick = { paramsSheetState.value = true },
                            modifier = Modifier.weight(1f, fill = false),
                        )
                    }
                }

                // The caller decides whether clearing is offered. The click delegates to
                // vm.clearDraft.
                if (showClearButton) {
                    IconButton(
                        onClick = vm::clearDraft
                    ) {
                        clearDraftIcon()
                    }
                }

                // The generate button is always laid out. Only the caller's canGenerate flag
                // varies.
                ActionButtonContent(canGenerate, vm::generate, 3).invoke(currentComposer, 0)
            }
        }
    }
}

/**
 * Stays null until the first call to slidersHorizontalIcon, then holds the built vector for the
 * rest of the process.
 */
private var slidersHorizontalVector: ImageVector? = null

// Stroke icon for the parameters chip, built once and cached.
private fun slidersHorizontalIcon(): ImageVector {
    // Every call after the first returns the cached instance, so the builder runs once.
    slidersHorizontalVector?.let { return it }
    // The viewport matches the 24 dp default size, so path coordinates map one to one onto dp.
    val vector = ImageVector.Builder(
        name = "SlidersHorizontal",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        // Nine straight strokes follow. The horizontal tracks at y 5, 12 and 19 are broken into
        // pieces, and short vertical knobs at x 10, 16 and 12 sit in those breaks.
        sliderLine(3.99963f, 5.00055f, 9.99963f, 5.00031f)
        sliderLine(12.9996f, 5.00031f, 19.9996f, 5.00031f)
        sliderLine(15.9996f, 9.00031f, 15.9996f, 15.0003f)
        sliderLine(9.99963f, 2.00031f, 9.99963f, 8.00031f)
        sliderLine(11.9996f, 16.0003f, 11.9996f, 22.0003f)
        sliderLine(15.9996f, 12.0001f, 19.9996f, 12.0003f)
        sliderLine(3.99963f, 12.0005f, 12.9996f, 12.0003f)
        sliderLine(11.9996f, 19.0003f, 19.9996f, 19.0003f)
        sliderLine(3.99963f, 19.0005f, 8.99963f, 19.0003f)
    }.build()
    // The vector is cached before it is returned, so the next call takes the early-return path.
    slidersHorizontalVector = vector
    return vector
}

/**
 * Each segment becomes its own stroked path with no fill, a 1.5-unit width, round caps and one
 * fixed dark colour.
 */
private fun ImageVector.Builder.sliderLine(startX: Float, startY: Float, endX: Float, endY: Float) {
    path(
        fill = null,
        stroke = SolidColor(Color(0xFF141B34)),
        strokeLineWidth = 1.5f,
        strokeLineCap = StrokeCap.Round,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
    ) {
        // A single move followed by one line draws exactly one segment. Because a single segment
        // has no corners, the miter join and limit have no visible effect.
        moveTo(startX, startY)
        lineTo(endX, endY)
    }
}

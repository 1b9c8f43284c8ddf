/*
 * Renders a glass material through Android runtime-shader render effects, and keeps both the
 * compiled effects and the intermediate graphics layers between frames. prepareDraw must run
 * first. It builds or reuses the fused optics and rim effects, works out the clamped
 * interaction-lighting patch, allocates and sizes the retained layers, and stores the frame's
 * inputs in the prepared fields. draw then re-records only the stages whose keys changed (source,
 * fused optics, rim, interaction lighting) and composites the result, going through an offscreen
 * group layer when alpha is partial; drawForeground overlays the lighting patch and the rim. A
 * failed stage clears retained output so the next frame starts over. Release, trim and
 * invalidation drop layers, cached keys and, optionally, compiled shaders.
 */
package dev.chrisbanes.haze.glass

import android.graphics.RenderEffect
import android.os.Trace
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsContext
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asComposeRenderEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.layer.CompositingStrategy
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.node.requireGraphicsContext
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.roundToIntSize
import androidx.compose.ui.unit.toSize
import dev.chrisbanes.haze.AndroidMutableRuntimeShaderRenderEffect
import dev.chrisbanes.haze.HazeEffectDrawScopeImpl
import dev.chrisbanes.haze.HazeEffectLifecycleScopeImpl
import dev.chrisbanes.haze.MutableRuntimeShaderRenderEffect
import dev.chrisbanes.haze.RecordedUniforms
import dev.chrisbanes.haze.RuntimeShaderRenderEffectException
import dev.chrisbanes.haze.TrimMemoryLevel
import dev.chrisbanes.haze.createBlendRenderEffect
import dev.chrisbanes.haze.createBlurRenderEffect
import dev.chrisbanes.haze.createMutableRuntimeShaderRenderEffect
import dev.chrisbanes.haze.createOffsetRenderEffect
import dev.chrisbanes.haze.createScaledContentLayer
import dev.chrisbanes.haze.drawScaledContent
import dev.chrisbanes.haze.truncatedTraceSectionLabel
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

/**
 * One delegate per GlassRuntimeEffect. The mutable fields below are per-instance caches, each
 * paired with a value key (rim, fused, depth-input, interaction). On a frame where nothing
 * changed, the delegate only compares keys and skips shader construction and layer recording.
 * Nothing in the class is synchronized.
 */
@Suppress("LargeClass")
internal class RuntimeShaderGlassDelegate(
    private val effect: GlassRuntimeEffect,
) : GlassRuntimeEffect.Delegate {
    override val usesRuntimeShader: Boolean
        get() = true

    /**
     * The prepared fields hold the frame captured at the end of prepareDraw. draw returns early
     * while preparedRender, preparedParams, preparedRenderEffects or preparedInteractionUniforms
     * is null, and drawForeground does the same for the first two. invalidateRetainedOutput,
     * release and releaseObsoleteInteractionOutput null them, which stops drawing until the next
     * prepare.
     */
    private var preparedRender: GlassPreparedRender? = null
    /**
     * One scratch object is passed to every uniform setter (rim, fused, refraction detail,
     * interaction lighting), so they all write through the same instance instead of each getting a
     * new one.
     */
    private val mergedFieldScratch = GlassShaders()
    /**
     * Set to true only when draw finished every stage. It is cleared on any failed stage, on zero
     * alpha and by clearRetainedMetadata. It decides whether the retained source and fused layers
     * may be reused and whether canDrawRetainedOutput reports a result.
     */
    private var retainedOutputAvailable = false
    /**
     * Set to false at the start of every prepareDraw and by clearRetainedMetadata. drawForeground
     * still draws when either this flag or retainedOutputAvailable is set.
     */
    private var backdropOutputAvailable = false
    private var preparedParams: GlassRenderParams? = null
    private var preparedRenderEffects: GlassRenderEffects? = null
    /**
     * Records which retained stages exist, as last computed by refreshPreparedAvailability. It is
     * fed to calculateRequiredStageInvalidation so that a missing layer forces its stage to
     * re-record.
     */
    private var preparedStageAvailability: GlassStageAvailability? = null
    private var preparedInteractionUniforms: GlassInteractionUniforms? = null
    /**
     * The lighting patch in sample pixels with its rebased coordinates and uniforms. It is null
     * when the topology has no lighting or when the pointer radius or position is unusable.
     */
    private var preparedInteractionPatch: GlassInteractionPatch? = null
    /**
     * Whether the Source layer existed when availability was last refreshed. When false, draw
     * treats the source as changed and records it again.
     */
    private var preparedSourceAvailable = false

    /**
     * The rim render effect and the rimKey it was built for; getFusedRenderEffects rebuilds the
     * effect only when the render's rimKey differs. rimShader is the compiled program,
     * re-uniformed for each new key and dropped only when the corner shader changes or shaders are
     * released.
     */
    private var rimEffect: RenderEffect? = null
    private var rimKey: GlassRimEffectKey? = null
    private var rimShader: MutableRuntimeShaderRenderEffect? = null
    /**
     * The refraction detail program. It is dropped when the corner shader or pixel alignment
     * changes and whenever the fused shader is recreated, because its source is picked from the
     * same variant flags.
     */
    private var refractionDetailShader: AndroidMutableRuntimeShaderRenderEffect? = null

    /**
     * The identity, key and hardware-acceleration state of the last rim recording.
     * recordRimIfNeeded returns at once when all three match.
     */
    private var recordedRimLayer: GraphicsLayer? = null
    private var recordedRimKey: GlassRimEffectKey? = null
    private var recordedRimSupportsDirectDrawing = false
    /**
     * The brush provider used to draw the rim directly, built lazily for the current corner
     * shader. rimBrushProviderInitialized lets a null provider (no program) count as already
     * resolved.
     */
    private var rimBrushProvider: GlassRimBrushProvider? = null
    private var rimBrushProviderCornerShader = GlassCornerShader.Circular
    private var rimBrushProviderInitialized = false

    /**
     * The last fused effect and the full key it was built from. Both are returned unchanged when
     * every field of the key matches the current render.
     */
    private var fusedEffect: RenderEffect? = null
    private var fusedEffectKey: GlassFusedEffectKey? = null
    /**
     * The horizontal and vertical passes of the shader-based depth blur, cached together with the
     * tapBounds flag they were compiled for.
     */
    private var fusedDepthInputShaders: AndroidGlassBlurRenderEffectShaders? = null
    private var fusedShader: MutableRuntimeShaderRenderEffect? = null
    /**
     * The depth-input key the fused shader was last built or updated with. Comparing it to the new
     * key separates changes that only swap inputs from changes that need a new program.
     */
    private var fusedInputKey: GlassDepthInputKey? = null
    /**
     * The context from the last prepareDraw. releaseRetainedResources falls back to it for layers
     * that have no recorded context of their own.
     */
    private var graphicsContext: GraphicsContext? = null
    /**
     * The corner shader and pixel-alignment flag the stage shaders were compiled for. When either
     * changes, getFusedRenderEffects nulls the shaders that depend on it.
     */
    var stageShadersCornerShader = GlassCornerShader.Circular
    var stageShadersCoverageOutset = false
    /**
     * The source snapshot and stage inputs of the last frame that draw completed. The current
     * frame is compared against them to decide which stages to re-record.
     */
    private var lastSuccessfulSourceSnapshot: GlassRuntimeSourceSnapshot? = null
    private var lastSuccessfulStageInputs: GlassStageInputs? = null
    /**
     * The coordinates, layer blur factor and blurred layer used by the last recordFusedOutput. The
     * factor starts as NaN, and Float.compareTo of NaN against any real factor is non-zero, so the
     * first reuse check always fails.
     */
    private var fusedRecordCoordinates: GlassCoordinates? = null
    private var fusedRecordLayerBlurFactor = Float.NaN
    private var fusedRecordBlurred: GraphicsLayer? = null

    /**
     * Retained layers indexed by stage, plus their graphics contexts and the optional group layer.
     * presentationClip is one shared Path that is rewound before each use.
     */
    private val layers = GlassLayers()
    private val presentationClip = Path()
    /**
     * Interaction programs created lazily through their resolver. Each lambda reads
     * stageShadersCornerShader and stageShadersCoverageOutset when it runs, not when it is
     * declared. Nulling .shader after a corner or alignment change therefore makes the next
     * resolve build the matching variant.
     */
    private val interactionOptical =
        GlassReusableRuntimeEffect {
            createMutableRuntimeShaderRenderEffect(
                GLASS_INTERACTION_OPTICAL_EFFECT.get(stageShadersCornerShader, stageShadersCoverageOutset),
                arrayOf("content"),
                arrayOf<RenderEffect?>(null),
            )
        }
    private val interactionDetail =
        GlassReusableRuntimeEffect {
            createMutableRuntimeShaderRenderEffect(
                GLASS_INTERACTION_REFRACTION_DETAIL_EFFECT.get(stageShadersCornerShader, stageShadersCoverageOutset),
                arrayOf("content"),
                arrayOf<RenderEffect?>(null),
            )
        }
    /**
     * Unlike the detail program above, the coverage variant is always built with coverage outset
     * on, whatever the pixel alignment.
     */
    private val interactionDetailCoverage =
        GlassReusableRuntimeEffect {
            createMutableRuntimeShaderRenderEffect(
                GLASS_INTERACTION_REFRACTION_DETAIL_COVERAGE_EFFECT.get(stageShadersCornerShader, true),
                arrayOf("content"),
                arrayOf<RenderEffect?>(null),
            )
        }
    /**
     * The lighting program depends only on the corner shader, so getFusedRenderEffects resets it
     * only when the corner shader changes.
     */
    private val interactionLighting =
        GlassReusableRuntimeEffect {
            createMutableRuntimeShaderRenderEffect(
                GLASS_INTERACTION_LIGHTING_EFFECT.get(stageShadersCornerShader),
                arrayOf("content"),
                arrayOf<RenderEffect?>(null),
            )
        }
    /**
     * The layer and patch size last recorded with the white lighting rectangle.
     * recordInteractionLighting skips recording when the same layer is seen at the same size.
     */
    private var recordedInteractionLightingLayer: GraphicsLayer? = null
    private var recordedInteractionLightingSize: IntSize? = null
    /**
     * The last recorded input for each of the other interaction stages. The metadata helpers clear
     * them so those stages re-record on next use.
     */
    private val recordedInteractionOptical = GlassReusableRuntimeKey()
    private val recordedInteractionDetail = GlassReusableRuntimeKey()
    private val recordedInteractionDetailCoverage = GlassReusableRuntimeKey()

    /**
     * Reports whether a previous draw left a complete result that can be drawn again. That needs
     * the retained flag, an Optical layer, and a live group layer whenever the prepared alpha
     * calls for group alpha (alpha counts as 1 with no prepared render). When a lighting patch
     * with lighting uniforms was prepared, the InteractionLighting layer must also be present.
     */
    override fun canDrawRetainedOutput(): Boolean {
        val uniforms = preparedInteractionUniforms
        val interactionModelPrepared = preparedInteractionPatch != null && uniforms != null && uniforms.hasLighting
        return retainedOutputAvailable &&
            layers.has(GlassRetainedLayerKind.Optical) &&
            (
                !requiresGlassGroupAlpha(preparedRender?.alpha ?: 1f) ||
                    layers.group.layer?.let { !it.isReleased } == true
                ) &&
            (!interactionModelPrepared || layers.has(GlassRetainedLayerKind.InteractionLighting))
    }

    // The retained fused layer can be reused when its inputs and recording coordinates are unchanged.
    private fun canReuseFusedRecording(
        previousInputs: GlassStageInputs,
        inputs: GlassStageInputs,
        layerBlurFactor: Float,
        coordinates: GlassCoordinates,
    ): Boolean = previousInputs.blur == inputs.blur &&
        previousInputs.depth.compareTo(inputs.depth) == 0 &&
        previousInputs.detail == inputs.detail &&
        fusedRecordLayerBlurFactor.compareTo(layerBlurFactor) == 0 &&
        fusedRecordCoordinates == coordinates &&
        (
            layerBlurFactor <= 0f ||
                fusedRecordBlurred?.let { blurred ->
                    blurred === layers.retained[2] && !blurred.isReleased
                } == true
            )

    /**
     * Forgets which layer and input every interaction stage last recorded, and each stage's built
     * effect, so all of them rebuild and re-record on next use. Compiled shaders are kept.
     */
    private fun clearInteractionLayerMetadata() {
        recordedInteractionOptical.recordedInput = null
        interactionOptical.recordedLayer = null
        clearInteractionRefractionLayerMetadata()
        recordedInteractionLightingLayer = null
        recordedInteractionLightingSize = null
        interactionLighting.recordedLayer = null
        interactionOptical.requestedInput = null
        interactionOptical.recordedInput = null
        interactionOptical.effect = null
        interactionDetail.requestedInput = null
        interactionDetail.recordedInput = null
        interactionDetail.effect = null
        interactionDetailCoverage.requestedInput = null
        interactionDetailCoverage.recordedInput = null
        interactionDetailCoverage.effect = null
        interactionLighting.requestedInput = null
        interactionLighting.recordedInput = null
        interactionLighting.effect = null
    }

    /**
     * The refraction-only subset. It is split out so releaseObsoleteInteractionLayers can reset
     * refraction while keeping lighting metadata.
     */
    private fun clearInteractionRefractionLayerMetadata() {
        recordedInteractionDetail.recordedInput = null
        recordedInteractionDetailCoverage.recordedInput = null
        interactionDetail.recordedLayer = null
        interactionDetailCoverage.recordedLayer = null
    }

    /**
     * Drops the record of the last completed frame. The next draw then sees no previous inputs or
     * snapshot and re-records the source and fused output.
     */
    private fun clearRetainedMetadata() {
        retainedOutputAvailable = false
        backdropOutputAvailable = false
        lastSuccessfulSourceSnapshot = null
        lastSuccessfulStageInputs = null
        fusedRecordCoordinates = null
        fusedRecordBlurred = null
    }

    /**
     * Releases layers and cached effects but keeps the compiled shader programs, so a rebuild does
     * not need to construct them again.
     */
    override fun clearRetainedOutput() {
        releaseRetainedResources(
            releaseShaders = false,
        )
    }

    /**
     * Makes the next recordRimIfNeeded record again, since no layer identity can match.
     */
    private fun clearRimLayerMetadata() {
        recordedRimLayer = null
        recordedRimKey = null
        recordedRimSupportsDirectDrawing = false
    }

    /**
     * Records every invalidated stage and draws the retained glass output.
     *
     * @param drawScope The scope for the owning node's draw scope.
     * @param sourceDrawScope The scope for the source node's draw scope.
     */
    override fun draw(
        drawScope: HazeEffectDrawScopeImpl,
        sourceDrawScope: HazeEffectDrawScopeImpl,
    ) {
        // The section is closed in the outer finally, so every early return below also ends it.
        Trace.beginSection(truncatedTraceSectionLabel("HazeGlass.runtimeDraw"))
        try {
            // A missing prepared value means prepareDraw has not run since the last invalidation.
            // Nothing is drawn and retained state is left untouched.
            val preparedRender = preparedRender ?: return
            val alpha = preparedRender.alpha
            val renderParams = preparedParams ?: return
            val coordinates = renderParams.coordinates
            val renderEffects = preparedRenderEffects ?: return
            val interactionUniforms = preparedInteractionUniforms ?: return
            val interactionPatch = preparedInteractionPatch

            // When fully transparent, nothing is drawn and the output is marked stale. The layers
            // are kept so a later visible frame can record into them again.
            if (alpha <= 0f) {
                retainedOutputAvailable = false
                return
            }
            // A material size that cannot be drawn releases all layers and cached effects;
            // compiled shaders are kept.
            if (!coordinates.materialSize.isDrawable) {
                clearRetainedOutput()
                return
            }

            // A failed stage clears the retained output and yields false; the caller clears once more.
            val completed =
                try {
                    // The label lets each failing stage exit with return@stages false. Falling
                    // through to the end yields true.
                    run stages@{
                        val previousInputs = lastSuccessfulStageInputs
                        // Interaction uniforms count as a stage input only when the topology has
                        // optics. A change that only affects lighting therefore leaves the optics
                        // stages valid.
                        val currentInputs =
                            resolveGlassStageInputs(
                                previousInputs,
                                preparedRender.blurKey,
                                renderParams.depth,
                                preparedRender.opticalKey,
                                interactionUniforms.takeIf { preparedRender.interactionTopology.hasOptics },
                                preparedRender.refractionDetailKey,
                                preparedRender.rimKey,
                            )
                        // Compares the source with the last successful snapshot. Coordinates are
                        // passed only when pixel aligned, otherwise null.
                        val currentSourceState =
                            resolveGlassRuntimeSourceState(
                                sourceDrawScope,
                                coordinates.scaleFactor,
                                renderParams.backgroundColor,
                                lastSuccessfulSourceSnapshot,
                                coordinates.takeIf { it.pixelAligned },
                            )
                        val hasDrawableSource = currentSourceState.hasDrawableSource
                        val currentSourceSnapshot = currentSourceState.snapshot
                        // Without a drawable source the retained output is only kept for an unchanged background.
                        if (!hasDrawableSource &&
                            lastSuccessfulSourceSnapshot?.backgroundColor != renderParams.backgroundColor
                        ) {
                            clearRetainedOutput()
                            return@stages false
                        }
                        // The source is recorded again when it is drawable and either has no
                        // snapshot, differs from the last one, or the retained source or output is
                        // not available. A source that cannot be drawn, with an unchanged
                        // background, counts as unchanged and falls back to slot 0.
                        val sourceChanged =
                            hasDrawableSource &&
                                (
                                    currentSourceSnapshot == null ||
                                        currentSourceSnapshot != lastSuccessfulSourceSnapshot ||
                                        !preparedSourceAvailable ||
                                        !retainedOutputAvailable
                                    )
                        val sourceLayer =
                            if (sourceChanged) {
                                Trace.beginSection(truncatedTraceSectionLabel("HazeGlass.source"))
                                try {
                                    recordSource(drawScope, sourceDrawScope, renderParams)
                                } finally {
                                    Trace.endSection()
                                }
                            } else {
                                // Slot 0 is where recordSource stores the Source layer. It is
                                // reused only while the retained output is still valid.
                                layers.retained[0]?.takeIf { !it.isReleased && retainedOutputAvailable }
                            }
                        if (sourceLayer == null) {
                            clearRetainedOutput()
                            return@stages false
                        }
                        // When refreshPreparedAvailability has not run, availability is computed
                        // here directly from the current layers.
                        val availability =
                            preparedStageAvailability ?: GlassStageAvailability(
                                sourceAvailable = true,
                                blurredAvailable = true,
                                opticalAvailable = layers.has(GlassRetainedLayerKind.Optical),
                                interactionModelAvailable = true,
                                rimAvailable = renderEffects.rim == null || layers.has(GlassRetainedLayerKind.Rim),
                            )
                        // Only invalidation.rim is read below; whether the optics are reused is
                        // decided separately.
                        val invalidation =
                            calculateRequiredStageInvalidation(
                                previousInputs = previousInputs,
                                currentInputs = currentInputs,
                                sourceChanged = sourceChanged,
                                availability = availability,
                            )
                        // True on the first frame, or when the base stage inputs differ from the
                        // last completed frame.
                        val fusedOpticsChanged =
                            previousInputs == null ||
                                !previousInputs.hasSameBaseAs(currentInputs)
                        // Slot 4 (the fused output) is reused when the source is unchanged, a
                        // previous frame completed, and either the base inputs match or
                        // canReuseFusedRecording accepts the recording. In the second case the
                        // recorded content stays and only the render effect is replaced with the
                        // new optical effect.
                        val optical =
                            if (!sourceChanged &&
                                retainedOutputAvailable &&
                                previousInputs != null &&
                                (
                                    !fusedOpticsChanged ||
                                        canReuseFusedRecording(
                                            previousInputs,
                                            currentInputs,
                                            preparedRender.layerBlurFactor,
                                            coordinates,
                                        )
                                    )
                            ) {
                                layers.retained[4]?.takeIf { !it.isReleased }?.also { layer ->
                                    if (fusedOpticsChanged) {
                                        layer.renderEffect = renderEffects.optical.asComposeRenderEffect()
                                    }
                                }
                            } else {
                                Trace.beginSection(truncatedTraceSectionLabel("HazeGlass.optical"))
                                try {
                                    // Otherwise the source, with the optional layer blur, is
                                    // recorded again into slot 4 under the fused effect.
                                    recordFusedOutput(
                                        drawScope,
                                        sourceLayer,
                                        renderParams,
                                        renderEffects.optical,
                                        preparedRender.layerBlurFactor,
                                    )
                                } finally {
                                    Trace.endSection()
                                }
                            }
                        // Null means a required layer was missing or released; the frame is
                        // abandoned.
                        if (optical == null) {
                            clearRetainedOutput()
                            return@stages false
                        }
                        // Unit means success and null means failure. An invalidated rim is
                        // recorded again. Otherwise, a rim effect whose retained layer is missing
                        // fails, and having no rim or an existing rim layer succeeds.
                        val rim =
                            if (invalidation.rim) {
                                Trace.beginSection(truncatedTraceSectionLabel("HazeGlass.rim"))
                                try {
                                    recordRimIfNeeded(drawScope, preparedRender, renderEffects)
                                } finally {
                                    Trace.endSection()
                                }
                            } else if (renderEffects.rim != null && !layers.has(GlassRetainedLayerKind.Rim)) {
                                null
                            } else {
                                Unit
                            }
                        if (rim == null) {
                            clearRetainedOutput()
                            return@stages false
                        }
                        // Lighting is checked every frame. recordInteractionLighting returns early
                        // when the layer and size are unchanged, but it always pushes the current
                        // uniforms first.
                        if (interactionUniforms.hasLighting && interactionPatch != null) {
                            Trace.beginSection(truncatedTraceSectionLabel("HazeGlass.interactionLighting"))
                            val lighting =
                                try {
                                    recordInteractionLighting(
                                        drawScope,
                                        resolveGlassInteractionLightingKey(
                                            interactionLighting.requestedInput as GlassInteractionLightingKey?,
                                            interactionPatch.coordinates,
                                            renderParams.edgeSoftnessPx,
                                            renderParams.cornerRadii,
                                        ),
                                        interactionPatch,
                                    )
                                } finally {
                                    Trace.endSection()
                                }
                            if (lighting == null) {
                                clearRetainedOutput()
                                return@stages false
                            }
                        }

                        // When opaque, the fused layer is drawn straight into the node with no
                        // intermediate composite.
                        if (alpha >= 1f) {
                            Trace.beginSection(truncatedTraceSectionLabel("HazeGlass.compose"))
                            try {
                                drawCompletedLayer(
                                    drawScope = drawScope,
                                    layer = optical,
                                    sourceDrawScope = sourceDrawScope,
                                    params = renderParams,
                                    alpha = 1f,
                                    nodeClipOutsetPx = 0f,
                                )
                            } finally {
                                Trace.endSection()
                            }
                        } else {
                            // With partial alpha, the glass is recorded into an offscreen group
                            // layer whose alpha is applied once to the whole composite rather than
                            // to each draw inside it.
                            val compositeLayer = layers.group.layer?.takeIf { !it.isReleased }
                            if (compositeLayer == null) {
                                clearRetainedOutput()
                                return@stages false
                            }
                            val compositeSize = preparedRender.groupCompositeSize
                            if (compositeSize == null) {
                                clearRetainedOutput()
                                return@stages false
                            }
                            Trace.beginSection(truncatedTraceSectionLabel("HazeGlass.groupAlpha"))
                            try {
                                val nodeClipOutsetPx = effect.nodeClipOutsetPx()
                                compositeLayer.alpha = alpha
                                compositeLayer.blendMode = BlendMode.SrcOver
                                compositeLayer.compositingStrategy = CompositingStrategy.Offscreen
                                compositeLayer.renderEffect = null
                                // The content is shifted by the clip outset rounded up, so the
                                // outset fringe lands at non-negative coordinates inside the
                                // composite. The composite is then drawn shifted back by the same
                                // amount. Example: an outset of 2.3 px gives a 3 px shift each
                                // way.
                                val contentOffsetPx = ceil(nodeClipOutsetPx)
                                with(drawScope.drawScope) {
                                    compositeLayer.record(compositeSize) {
                                        translate(contentOffsetPx, contentOffsetPx) {
                                            drawCompletedLayer(
                                                drawScope = this,
                                                layer = optical,
                                                sourceDrawScope = sourceDrawScope,
                                                params = renderParams,
                                                alpha = 1f,
                                                nodeClipOutsetPx = 0f,
                                            )
                                        }
                                    }
                                }
                                // A zero-radius outline of exactly the composite size.
                                compositeLayer.setRoundRectOutline(Offset.Zero, compositeSize.toSize(), 0f)
                                drawScope.translate(-contentOffsetPx, -contentOffsetPx) {
                                    drawLayer(compositeLayer)
                                }
                            } finally {
                                Trace.endSection()
                            }
                        }

                        // The snapshot advances only when the source was recorded. A frame with no
                        // drawable source keeps comparing against the last real source.
                        if (sourceChanged) {
                            lastSuccessfulSourceSnapshot = currentSourceSnapshot
                        }
                        // These are committed only after every stage succeeded. On failure,
                        // clearRetainedOutput nulls them, and the next frame rebuilds every stage.
                        lastSuccessfulStageInputs = currentInputs
                        retainedOutputAvailable = true
                        refreshPreparedAvailability(renderEffects)
                        true
                    }
                } catch (throwable: Throwable) {
                    clearRetainedOutput()
                    throw throwable
                }
            if (!completed) {
                clearRetainedOutput()
            }
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Draws the retained interaction lighting and rim layers.
     */
    override fun drawForeground(
        drawScope: HazeEffectDrawScopeImpl,
        sourceDrawScope: HazeEffectDrawScopeImpl,
    ) {
        Trace.beginSection("HazeGlass.compose")
        try {
            val preparedRender = preparedRender ?: return
            val preparedParams = preparedParams ?: return
            // Same guard as draw: a material size that cannot be drawn releases retained
            // resources.
            if (!preparedParams.coordinates.materialSize.isDrawable) {
                clearRetainedOutput()
                return
            }
            // Nothing is overlaid until draw has produced output.
            if (!retainedOutputAvailable && !backdropOutputAvailable) return

            val interactionUniforms = preparedInteractionUniforms
            if (interactionUniforms != null && interactionUniforms.hasLighting) {
                val patch = preparedInteractionPatch
                if (patch != null) {
                    // Slot 13 is the layer recordInteractionLighting records into. The patch is
                    // drawn over the glass with SrcOver at the render's alpha.
                    val lighting = layers.retained[13]?.takeIf { !it.isReleased }
                    if (lighting != null) {
                        drawCompletedPatch(
                            drawScope = drawScope,
                            layer = lighting,
                            patch = patch,
                            sourceDrawScope = sourceDrawScope,
                            params = preparedParams,
                            blendMode = BlendMode.SrcOver,
                            alpha = preparedRender.alpha,
                        )
                    }
                }
            }

            // Slot 8 is the rim layer; with no live rim layer there is nothing more to draw.
            val rim = layers.retained[8]?.takeIf { !it.isReleased } ?: return
            // A rim recording depends on whether the canvas is hardware accelerated. If this
            // canvas differs from the one recorded for, the rim is recorded again first, and the
            // draw stops if that fails.
            val canUseDirectDrawing = drawScope.drawContext.canvas.nativeCanvas.isHardwareAccelerated
            if (canUseDirectDrawing != recordedRimSupportsDirectDrawing) {
                val renderEffects = preparedRenderEffects ?: return
                recordRimIfNeeded(drawScope, preparedRender, renderEffects) ?: return
            }
            // The rim is clipped with the node outset rounded up, whereas draw passes 0 for the
            // fused layer.
            drawCompletedLayer(
                drawScope = drawScope,
                layer = rim,
                sourceDrawScope = sourceDrawScope,
                params = preparedParams,
                alpha = preparedRender.alpha,
                nodeClipOutsetPx = ceil(effect.nodeClipOutsetPx()),
            )
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Places a layer in sample space onto the node. When pixel aligned, the layer is drawn at
     * presentationOffset scaled by captureScale under a rectangle clip grown by nodeClipOutsetPx;
     * otherwise it is mapped back by -layerOffset to materialSize. When node clipping is on, an
     * outer clipRect grown by effect.nodeClipOutsetPx() bounds both paths.
     */
    fun drawCompletedLayer(
        drawScope: DrawScope,
        layer: GraphicsLayer,
        sourceDrawScope: HazeEffectDrawScopeImpl,
        params: GlassRenderParams,
        alpha: Float,
        nodeClipOutsetPx: Float,
    ) {
        val src = sourceDrawScope.node

        layer.clip = effect.shouldClipToNodeBounds()
        // Alpha is written onto the layer itself, so each call replaces whatever alpha the layer
        // held before.
        layer.alpha = alpha
        if (effect.shouldClipToNodeBounds()) {
            val clipOutsetPx = effect.nodeClipOutsetPx()
            drawScope.clipRect(
                left = -clipOutsetPx,
                top = -clipOutsetPx,
                right = drawScope.size.width + clipOutsetPx,
                bottom = drawScope.size.height + clipOutsetPx,
            ) {
                val coordinates = params.coordinates
                if (coordinates.pixelAligned) {
                    // rewind clears the shared Path so the rectangle from a previous call does not
                    // add to this clip.
                    presentationClip.rewind()
                    presentationClip.addRect(
                        Rect(
                            left = -nodeClipOutsetPx,
                            top = -nodeClipOutsetPx,
                            right = drawScope.size.width + nodeClipOutsetPx,
                            bottom = drawScope.size.height + nodeClipOutsetPx,
                        ),
                    )
                    drawScope.clipPath(presentationClip) {
                        drawScope.drawScaledContent(
                            coordinates.presentationOffset(),
                            coordinates.captureScale,
                            false,
                        ) {
                            drawLayer(layer)
                        }
                    }
                } else {
                    drawScope.drawScaledContent(-src.layerOffset, coordinates.materialSize) {
                        drawLayer(layer)
                    }
                }
            }
        } else {
            val coordinates = params.coordinates
            if (coordinates.pixelAligned) {
                presentationClip.rewind()
                presentationClip.addRect(
                    Rect(
                        left = -nodeClipOutsetPx,
                        top = -nodeClipOutsetPx,
                        right = drawScope.size.width + nodeClipOutsetPx,
                        bottom = drawScope.size.height + nodeClipOutsetPx,
                    ),
                )
                drawScope.clipPath(presentationClip) {
                    drawScope.drawScaledContent(
                        coordinates.presentationOffset(),
                        coordinates.captureScale,
                        false,
                    ) {
                        drawLayer(layer)
                    }
                }
            } else {
                drawScope.drawScaledContent(-src.layerOffset, coordinates.materialSize) {
                    drawLayer(layer)
                }
            }
        }
    }

    /**
     * Places the lighting patch the same way drawCompletedLayer places a full layer. The patch
     * never clips to its own bounds, takes the caller's blend mode, and its inner presentation
     * clip is exactly the node size with no outset.
     */
    private fun drawCompletedPatch(
        drawScope: DrawScope,
        layer: GraphicsLayer,
        patch: GlassInteractionPatch,
        sourceDrawScope: HazeEffectDrawScopeImpl,
        params: GlassRenderParams,
        blendMode: BlendMode,
        alpha: Float,
    ) {
        val src = sourceDrawScope.node

        layer.clip = false
        layer.alpha = alpha
        layer.blendMode = blendMode
        if (effect.shouldClipToNodeBounds()) {
            val nodeClipOutsetPx = effect.nodeClipOutsetPx()
            drawScope.clipRect(
                left = -nodeClipOutsetPx,
                top = -nodeClipOutsetPx,
                right = drawScope.size.width + nodeClipOutsetPx,
                bottom = drawScope.size.height + nodeClipOutsetPx,
            ) {
                val coordinates = params.coordinates
                if (!coordinates.pixelAligned) {
                    drawScope.drawScaledContent(-src.layerOffset, coordinates.materialSize) {
                        // Patch bounds are in sample pixels, so the translation sits inside the
                        // scaled-content transform. Example: bounds.left 84 at capture scale 0.5
                        // lands 42 px right of the presentation offset.
                        translate(patch.bounds.left.toFloat(), patch.bounds.top.toFloat()) {
                            drawLayer(layer)
                        }
                    }
                } else {
                    presentationClip.rewind()
                    presentationClip.addRect(
                        Rect(
                            left = -0.0f,
                            top = -0.0f,
                            right = drawScope.size.width + 0.0f,
                            bottom = drawScope.size.height + 0.0f,
                        ),
                    )
                    drawScope.clipPath(presentationClip) {
                        drawScope.drawScaledContent(
                            coordinates.presentationOffset(),
                            coordinates.captureScale,
                            false,
                        ) {
                            translate(patch.bounds.left.toFloat(), patch.bounds.top.toFloat()) {
                                drawLayer(layer)
                            }
                        }
                    }
                }
            }
        } else {
            val coordinates = params.coordinates
            if (coordinates.pixelAligned) {
                presentationClip.rewind()
                presentationClip.addRect(
                    Rect(
                        left = -0.0f,
                        top = -0.0f,
                        right = drawScope.size.width + 0.0f,
                        bottom = drawScope.size.height + 0.0f,
                    ),
                )
                drawScope.clipPath(presentationClip) {
                    drawScope.drawScaledContent(
                        coordinates.presentationOffset(),
                        coordinates.captureScale,
                        false,
                    ) {
                        translate(patch.bounds.left.toFloat(), patch.bounds.top.toFloat()) {
                            drawLayer(layer)
                        }
                    }
                }
            } else {
                drawScope.drawScaledContent(-src.layerOffset, coordinates.materialSize) {
                    translate(patch.bounds.left.toFloat(), patch.bounds.top.toFloat()) {
                        drawLayer(layer)
                    }
                }
            }
        }
    }

    /**
     * Builds or reuses the fused optics effect and the rim effect. Caching happens at several
     * levels: shader programs by corner shader and alignment, the rim effect by rimKey, the whole
     * fused chain by GlassFusedEffectKey, and the depth input by GlassDepthInputKey. Most frames
     * therefore return the cached pair without building anything.
     */
    private fun getFusedRenderEffects(
        render: GlassPreparedRender,
        backdrop: Boolean,
    ): GlassRenderEffects {
        val params = render.params
        val cornerShader = render.cornerShader
        val pixelAligned = params.coordinates.pixelAligned
        val stageShadersCornerShader = this.stageShadersCornerShader
        // Shader sources are specialised per corner shader and coverage outset, so changing either
        // drops the programs compiled for the old values. The rim and lighting programs depend
        // only on the corner shader, so they are reset only when the corner shader changes.
        if (cornerShader != stageShadersCornerShader || pixelAligned != stageShadersCoverageOutset) {
            refractionDetailShader = null
            if (cornerShader != stageShadersCornerShader) {
                rimShader = null
                interactionLighting.shader = null
                interactionLighting.requestedInput = null
                interactionLighting.recordedInput = null
                interactionLighting.effect = null
            }
            if (cornerShader != stageShadersCornerShader || pixelAligned != stageShadersCoverageOutset) {
                interactionOptical.shader = null
                interactionDetail.shader = null
                interactionDetailCoverage.shader = null
            }
            this.stageShadersCornerShader = cornerShader
            stageShadersCoverageOutset = pixelAligned
        }

        val interactionTopology = render.interactionTopology
        val rimKey = render.rimKey
        // The rim effect is rebuilt only for a new key. The compiled rim program is kept and given
        // new uniforms.
        if (rimKey != this.rimKey) {
            rimEffect =
                if (rimKey != null) {
                    var rimShader = this.rimShader
                    if (rimShader == null) {
                        Trace.beginSection("HazeGlass.createRenderEffect")
                        rimShader =
                            try {
                                createMutableRuntimeShaderRenderEffect(
                                    GLASS_RIM_EFFECT.get(this.stageShadersCornerShader),
                                    arrayOf("content"),
                                    arrayOf<RenderEffect?>(null),
                                )
                            } finally {
                                Trace.endSection()
                            }
                        this.rimShader = rimShader
                    }
                    val rimRuntimeEffect = rimShader as AndroidMutableRuntimeShaderRenderEffect
                    val uniforms = rimRuntimeEffect.uniforms
                    setRimUniforms(uniforms, rimKey, mergedFieldScratch, true)
                    // Builds a new RenderEffect from the rim shader using the uniforms just
                    // written.
                    rimRuntimeEffect.shader.createEffect(uniforms, rimRuntimeEffect.shaderNames, rimRuntimeEffect.inputs)
                } else {
                    null
                }
            this.rimKey = rimKey
        }

        val backgroundColor = render.params.backgroundColor
        // A background colour becomes part of the key only in backdrop mode and only when it has
        // visible alpha.
        val backdropBackground: Color? =
            if (backdrop && backgroundColor.alpha > 0f) backgroundColor else null
        val interactionUniforms = render.interactionUniforms.takeIf { interactionTopology.hasOptics }
        // Layer blur replaces the shader blur outside of backdrop rendering.
        val usesLayerBlur = !backdrop && render.layerBlurFactor > 0f
        // With layer blur, the blur key is dropped and depth is forced to 0. The fused shader then
        // does no blurring, and recordFusedOutput draws the blurred copy instead.
        val blurKey = if (usesLayerBlur) null else render.blurKey
        val depth = if (usesLayerBlur) 0f else render.params.depth

        val fusedEffectKey = this.fusedEffectKey
        // Depth uses Float.compareTo, which treats NaN as equal to NaN and -0f as different from
        // 0f, instead of plain equality.
        val reusable =
            fusedEffectKey != null &&
                fusedEffect != null &&
                fusedEffectKey.blur == blurKey &&
                fusedEffectKey.depth.compareTo(depth) == 0 &&
                fusedEffectKey.optical == render.opticalKey &&
                fusedEffectKey.detail == render.refractionDetailKey &&
                fusedEffectKey.interaction == interactionUniforms &&
                fusedEffectKey.backdropBackground == backdropBackground
        if (!reusable) {
            val opticalKey = render.opticalKey
            val refractionDetailKey = render.refractionDetailKey
            val key =
                GlassFusedEffectKey(blurKey, depth, opticalKey, refractionDetailKey, interactionUniforms, backdropBackground)
            val coordinates = opticalKey.coordinates
            val hasOptics = interactionTopology.hasOptics
            val inputCornerShader = this.stageShadersCornerShader
            val sharpDetail = refractionDetailKey != null
            val coverageOutset = coordinates.pixelAligned
            val circularOptics = opticalKey.circularCornerOptics && inputCornerShader.isContinuous
            // Holds everything that feeds the depth input together with the flags that select the
            // fused program variant.
            val inputKey =
                GlassDepthInputKey(
                    blurKey,
                    depth,
                    hasOptics,
                    sharpDetail,
                    backdropBackground,
                    inputCornerShader,
                    coverageOutset,
                    circularOptics,
                )
            val fusedInputKey = this.fusedInputKey
            val inputsUnchanged = fusedInputKey == inputKey
            // The program is rebuilt only when a field that selects the variant differs, or when
            // there was no previous key. Blur, depth and background changes only swap inputs or
            // uniforms. Since inputKey contains every variant field, equal keys imply
            // programChanged is false.
            val programChanged =
                !(
                    fusedInputKey != null &&
                        fusedInputKey.interactionOptics == hasOptics &&
                        fusedInputKey.sharpDetail == sharpDetail &&
                        fusedInputKey.cornerShader == inputCornerShader &&
                        fusedInputKey.coverageOutset == coverageOutset &&
                        fusedInputKey.circularOptics == circularOptics
                    )

            val backdropEffect: RenderEffect? =
                if (!inputsUnchanged) {
                    val sampleSize = coordinates.sampleSize
                    val shader =
                        backdropBackground?.let { color ->
                            (Brush.linearGradient(listOf(color, color)) as ShaderBrush).createShader(sampleSize)
                        }
                    shader?.let {
                        createBlendRenderEffect(
                            BlendMode.SrcOver,
                            RenderEffect.createShaderEffect(it),
                            createOffsetRenderEffect(0f, 0f),
                        )
                    }
                } else {
                    null
                }

            val depthInput: RenderEffect? =
                if (!inputsUnchanged) {
                    val sampleSize = coordinates.sampleSize
                    // Depth at or below 0.0001, or no blur key, means no blurring and the backdrop
                    // passes straight through. The negated comparison sends a NaN depth down the
                    // blur branch.
                    if (!(depth <= 0.0001f) && blurKey != null) {
                        val plan =
                            blurKey.plan.takeIf {
                                it.usesNativeWideBlur ||
                                    it.horizontalKernel.taps.isNotEmpty() ||
                                    it.verticalKernel.taps.isNotEmpty()
                            }
                        if (plan == null) {
                            backdropEffect
                        } else if (plan.usesNativeWideBlur) {
                            val blur =
                                try {
                                    // The native path applies one platform blur with the same
                                    // effective radius on both axes and clamped edges.
                                    val radius = plan.effectiveRadiusPx
                                    createBlurRenderEffect(radius, radius, TileMode.Clamp, backdropEffect)
                                } catch (e: RuntimeShaderRenderEffectException) {
                                    // Exceptions that are already of the wrapped type pass through
                                    // untouched. Any other runtime failure is wrapped, so callers
                                    // see one exception type.
                                    throw e
                                } catch (e: RuntimeException) {
                                    throw RuntimeShaderRenderEffectException(
                                        "Unable to construct a runtime shader render effect",
                                        e,
                                    )
                                }
                            createGlassDepthInputRenderEffect(backdropEffect, blur, depth)
                        } else {
                            // Otherwise a separable two-pass blur is used: the horizontal pass
                            // reads the backdrop and the vertical pass reads the horizontal
                            // result, each with its own uniforms. The pair is rebuilt only when
                            // the tapBounds flag flips.
                            val tapBounds = blurKey.tapBounds != null
                            var shaders = fusedDepthInputShaders?.takeIf { it.tapBounds == tapBounds }
                            if (shaders == null) {
                                Trace.beginSection("HazeGlass.createRenderEffect")
                                val horizontal =
                                    try {
                                        createGlassBlurRenderEffectWithInput(true, false, tapBounds)
                                    } finally {
                                        Trace.endSection()
                                    }
                                Trace.beginSection("HazeGlass.createRenderEffect")
                                val vertical =
                                    try {
                                        createGlassBlurRenderEffectWithInput(false, false, tapBounds)
                                    } finally {
                                        Trace.endSection()
                                    }
                                shaders = AndroidGlassBlurRenderEffectShaders(tapBounds, horizontal, vertical)
                                fusedDepthInputShaders = shaders
                            }
                            val horizontalPass =
                                shaders.horizontal.updateInputs(arrayOf(backdropEffect)) { uniforms ->
                                    setGlassBlurUniforms(uniforms, blurKey, plan, sampleSize, true)
                                }
                            createGlassDepthInputRenderEffect(
                                backdropEffect,
                                shaders.vertical.updateInputs(arrayOf<RenderEffect?>(horizontalPass)) { uniforms ->
                                    setGlassBlurUniforms(uniforms, blurKey, plan, sampleSize, false)
                                },
                                depth,
                            )
                        }
                    } else {
                        backdropEffect
                    }
                } else {
                    null
                }

            var fusedShader = this.fusedShader
            // A new fused program is built on first use or when the variant changed, and the
            // detail program is dropped with it because it shares the variant flags.
            val recreateShader = fusedShader == null || programChanged
            if (recreateShader) {
                Trace.beginSection("HazeGlass.createRenderEffect")
                fusedShader =
                    try {
                        createGlassFusedRenderEffect(depthInput, inputKey)
                    } finally {
                        Trace.endSection()
                    }
                this.fusedShader = fusedShader
                refractionDetailShader = null
            }
            val shader = checkNotNull(fusedShader) as AndroidMutableRuntimeShaderRenderEffect
            val fusedUniforms = { uniforms: RecordedUniforms ->
                setGlassFusedUniforms(uniforms, key, inputKey, mergedFieldScratch)
            }
            // A freshly built shader already received depthInput when it was created. An existing
            // shader takes new inputs only when they changed; otherwise only its uniforms are
            // refreshed.
            var fused =
                if (!inputsUnchanged && !recreateShader) {
                    shader.updateInputs(arrayOf(depthInput), fusedUniforms)
                } else {
                    shader.updateUniforms(fusedUniforms)
                }
            this.fusedInputKey = inputKey

            if (refractionDetailKey != null) {
                val refractionDetailShader = this.refractionDetailShader
                val detailShader: AndroidMutableRuntimeShaderRenderEffect
                if (refractionDetailShader == null) {
                    Trace.beginSection("HazeGlass.createRenderEffect")
                    detailShader =
                        try {
                            // The detail program reuses the variant flags and switches to the
                            // interaction version when the topology has optics.
                            createMutableRuntimeShaderRenderEffect(
                                (
                                    if (hasOptics) {
                                        GLASS_INTERACTION_REFRACTION_DETAIL_EFFECT
                                    } else {
                                        GLASS_REFRACTION_DETAIL_EFFECT
                                    }
                                    ).get(inputCornerShader, coverageOutset, circularOptics),
                                arrayOf("content"),
                                arrayOf(backdropEffect),
                            )
                        } finally {
                            Trace.endSection()
                        }
                    this.refractionDetailShader = detailShader
                } else {
                    detailShader = refractionDetailShader
                }
                val detailUniforms = { uniforms: RecordedUniforms ->
                    setRefractionDetailUniforms(uniforms, refractionDetailKey, key, inputKey, mergedFieldScratch)
                }
                // A detail shader created just above already has its input, so only one that
                // already existed takes updateInputs when the inputs changed.
                val detailEffect =
                    if (refractionDetailShader != null && !inputsUnchanged) {
                        detailShader.updateInputs(arrayOf(backdropEffect), detailUniforms)
                    } else {
                        detailShader.updateUniforms(detailUniforms)
                    }
                fused =
                    try {
                        // Plus adds the refraction detail term on top of the fused output.
                        createBlendRenderEffect(BlendMode.Plus, fused, detailEffect)
                    } catch (e: RuntimeShaderRenderEffectException) {
                        throw e
                    } catch (e: RuntimeException) {
                        throw RuntimeShaderRenderEffectException(
                            "Unable to construct a runtime shader render effect",
                            e,
                        )
                    }
            }
            this.fusedEffect = fused
            this.fusedEffectKey = key
        }
        // fusedEffect is non-null here: either it was reused, which required it to be non-null, or
        // it was just assigned.
        return GlassRenderEffects(checkNotNull(fusedEffect), rimEffect)
    }

    /**
     * Forgets every record of what was drawn and the prepared frame without releasing layers or
     * shaders. The next prepareDraw and draw record into the existing layers again.
     */
    override fun invalidateRetainedOutput() {
        clearRetainedMetadata()
        clearRimLayerMetadata()
        clearInteractionLayerMetadata()
        preparedRender = null
        preparedParams = null
        preparedRenderEffects = null
        preparedInteractionUniforms = null
        preparedInteractionPatch = null
        preparedStageAvailability = null
        preparedSourceAvailable = false
    }

    override fun onTrimMemory(
        lifecycleScope: HazeEffectLifecycleScopeImpl,
        level: TrimMemoryLevel,
    ) {
        // Only UI_HIDDEN, or a severity of at least 40, releases anything; lighter trims keep
        // everything. Shaders are released as well by default, then a redraw is requested so the
        // node rebuilds.
        if (level != TrimMemoryLevel.UI_HIDDEN && level.severity < 40) return
        releaseRetainedResources(
            context = graphicsContext ?: lifecycleScope.node.requireGraphicsContext(),
        )
        lifecycleScope.invalidateDraw()
    }

    /**
     * Prepares the render effects and retained layers for the next draw.
     */
    override fun prepareDraw(
        drawScope: HazeEffectDrawScopeImpl,
        sourceDrawScope: HazeEffectDrawScopeImpl,
    ) {
        // Cleared at the start of every prepare.
        backdropOutputAvailable = false
        val preparedRender = effect.preparedRender
        // If the budget is not Runtime or there is no prepared render, everything is released,
        // shaders included, and nothing is prepared.
        if (effect.preparedRenderBudget !is GlassRenderBudgetDecision.Runtime || preparedRender == null) {
            releaseRetainedResources()
            return
        }
        val interactionTopology = preparedRender.interactionTopology
        val hasLighting = interactionTopology.hasLighting
        val params = preparedRender.params
        val interactionUniforms = preparedRender.interactionUniforms
        Trace.beginSection("HazeGlass.prepareEffects")
        val renderEffects =
            try {
                // backdrop is false here, so a requested layer blur replaces the shader blur.
                getFusedRenderEffects(preparedRender, false)
            } finally {
                Trace.endSection()
            }

        // Clamps the lighting patch to the sample and moves its uniforms into patch space.
        val interactionPatch: GlassInteractionPatch? =
            if (!hasLighting) {
                null
            } else {
                run patch@{
                    val coordinates = params.coordinates
                    val radiusPx = interactionUniforms.radiusPx
                    val position = interactionUniforms.position
                    // A patch needs optics or lighting and a positive, finite radius. The negated
                    // comparison rejects NaN, and abs <= MAX_VALUE rejects infinities.
                    if (!(
                            (interactionTopology.hasOptics || interactionTopology.hasLighting) &&
                                !(radiusPx <= 0f) &&
                                abs(radiusPx) <= Float.MAX_VALUE
                            )
                    ) {
                        return@patch null
                    }
                    // Infinite or NaN pointer coordinates give no patch.
                    if (!(abs(position.x) <= Float.MAX_VALUE) || !(abs(position.y) <= Float.MAX_VALUE)) {
                        return@patch null
                    }
                    val sampleSize = coordinates.sampleSize
                    if (!sampleSize.isDrawable) return@patch null
                    // The patch size comes from the radius relative to the material's smaller
                    // side. Example: a 20 px radius on a 200x100 material passes 0.2.
                    val patchSize =
                        calculateGlassInteractionPatchSize(
                            params,
                            radiusPx / coordinates.materialSize.minDimension,
                            interactionTopology,
                        )
                    val sampleWidth = sampleSize.width.toInt()
                    val sampleHeight = sampleSize.height.toInt()
                    // Centres the patch on the pointer, then clamps it inside the sample. Example:
                    // x 100 with a patch width of 33 gives floor(100 - 16) = 84, kept within
                    // 0..167 for a sample width of 200, so the bounds span 84..117.
                    val left =
                        floor(position.x - (patchSize.width - 1) / 2f).toInt()
                            .coerceIn(0, sampleWidth - patchSize.width)
                    val top =
                        floor(position.y - (patchSize.height - 1) / 2f).toInt()
                            .coerceIn(0, sampleHeight - patchSize.height)
                    val bounds = IntRect(left, top, left + patchSize.width, top + patchSize.height)
                    // The influence box is the pointer's radius box clamped to the sample.
                    // Example: radius 20 at x 100 gives 80..120; near an edge it shrinks, so x 5
                    // gives 0..25.
                    val influence =
                        IntRect(
                            floor(position.x - radiusPx).toInt().coerceIn(0, sampleWidth),
                            floor(position.y - radiusPx).toInt().coerceIn(0, sampleHeight),
                            ceil(position.x + radiusPx).toInt().coerceIn(0, sampleWidth),
                            ceil(position.y + radiusPx).toInt().coerceIn(0, sampleHeight),
                        )
                    // Empty bounds or an empty influence box yields no patch.
                    if (bounds.width > 0 && bounds.height > 0 && influence.width > 0 && influence.height > 0) {
                        val patchOrigin = Offset(left.toFloat(), top.toFloat())
                        val patchArea = Size(bounds.width.toFloat(), bounds.height.toFloat())
                        // Rebases the coordinates so the patch's top-left becomes the origin. The
                        // material origin and capture bounds shift by -patchOrigin, and the
                        // capture bounds are cut to the patch area.
                        val materialOrigin = coordinates.materialOrigin - patchOrigin
                        val captureBounds =
                            coordinates.captureBounds
                                ?.translate(-patchOrigin)
                                ?.intersect(Rect(Offset.Zero, patchArea))
                        val patchCoordinates =
                            coordinates.copy(
                                sampleSize = patchArea,
                                materialOrigin = materialOrigin,
                                captureBounds = captureBounds,
                            )
                        val maxRefractionMultiplier = interactionTopology.maxRefractionMultiplier
                        // Clamps the multiplier into 0..max. A negative max collapses the range to
                        // 0, which keeps the coerceIn range valid.
                        val refractionMultiplier =
                            interactionUniforms.refractionMultiplier.coerceIn(
                                0f,
                                if (maxRefractionMultiplier < 0f) 0f else maxRefractionMultiplier,
                            )
                        val patchUniforms =
                            GlassInteractionUniforms(
                                interactionUniforms.radiusPx,
                                interactionUniforms.lightingIntensity,
                                refractionMultiplier,
                                interactionUniforms.whitePointDelta,
                                position - patchOrigin,
                            )
                        GlassInteractionPatch(bounds, influence, patchCoordinates, patchUniforms)
                    } else {
                        null
                    }
                }
            }

        Trace.beginSection("HazeGlass.prepareLayers")
        try {
            // The retained layer extent is the sample size rounded to whole pixels.
            val extent = params.coordinates.sampleSize.roundToIntSize()
            val context = sourceDrawScope.node.requireGraphicsContext()
            this.graphicsContext = context
            // A new extent forgets all recording metadata, so every stage records again at the new
            // size.
            if (layers.size != extent) {
                clearRimLayerMetadata()
                layers.size = extent
                clearInteractionLayerMetadata()
                clearRetainedMetadata()
            }
            refreshPreparedAvailability(renderEffects)
            val usesLayerBlur = preparedRender.layerBlurFactor > 0f
            val rimAvailable = renderEffects.rim != null

            // The blur layers are needed only on the layer-blur path.
            if (!usesLayerBlur) {
                layers.release(GlassRetainedLayerKind.BlurHorizontal, context)
                layers.release(GlassRetainedLayerKind.Blurred, context)
            }
            // These stage layers are not drawn on the fused path and are released on every
            // prepare.
            layers.release(GlassRetainedLayerKind.DepthMixed, context)
            layers.release(GlassRetainedLayerKind.RefractionDetail, context)
            layers.release(GlassRetainedLayerKind.RefractionDetailCoverage, context)
            layers.release(GlassRetainedLayerKind.RefractionComposite, context)
            if (!rimAvailable) {
                layers.release(GlassRetainedLayerKind.Rim, context)
                clearRimLayerMetadata()
            }
            releaseObsoleteInteractionLayers(
                keepInteractionLighting = hasLighting,
                context = context,
            )
            val group = layers.group
            // The group layer exists only while group compositing is required, and a released one
            // is replaced with a new layer.
            if (preparedRender.groupCompositeSize != null) {
                val groupLayer = group.layer
                if (groupLayer == null || groupLayer.isReleased) {
                    group.layer = context.createGraphicsLayer()
                    group.context = context
                }
            } else {
                group.release(context)
            }
            layers.ensure(GlassRetainedLayerKind.Source, context)
            if (usesLayerBlur) {
                layers.ensure(GlassRetainedLayerKind.Blurred, context)
            }
            layers.ensure(GlassRetainedLayerKind.Optical, context)
            if (rimAvailable) {
                layers.ensure(GlassRetainedLayerKind.Rim, context)
            }
            // The other interaction stage layers are always released; the lighting layer is kept
            // only when the topology has lighting.
            layers.release(GlassRetainedLayerKind.InteractionOptical, context)
            layers.release(GlassRetainedLayerKind.InteractionDetail, context)
            layers.release(GlassRetainedLayerKind.InteractionDetailCoverage, context)
            layers.release(GlassRetainedLayerKind.InteractionComposite, context)
            if (hasLighting) {
                layers.ensure(GlassRetainedLayerKind.InteractionLighting, context)
            } else {
                layers.release(GlassRetainedLayerKind.InteractionLighting, context)
            }
        } finally {
            Trace.endSection()
        }

        // Refreshes the lighting effect before draw, so the retained lighting layer already
        // carries the current uniforms. checkNotNull relies on slot 13 having just been filled by
        // ensuring InteractionLighting.
        if (interactionPatch != null && preparedRender.interactionTopology.hasLighting) {
            updateInteractionLightingEffect(
                layer = checkNotNull(layers.retained[13]),
                key =
                resolveGlassInteractionLightingKey(
                    interactionLighting.requestedInput as GlassInteractionLightingKey?,
                    interactionPatch.coordinates,
                    params.edgeSoftnessPx,
                    params.cornerRadii,
                ),
                uniforms = interactionPatch.uniforms,
            )
        }
        // The prepared state is published last, so an exception above leaves the previous prepared
        // frame in place.
        this.preparedRender = preparedRender
        preparedParams = params
        preparedRenderEffects = renderEffects
        preparedInteractionUniforms = interactionUniforms
        preparedInteractionPatch = interactionPatch
    }

    /**
     * Records the source into slot 4 under the fused render effect. With layer blur, a reduced,
     * blurred copy is first recorded into slot 2 and drawn back scaled up, with Plus blending at
     * alpha depth, over the sharp source. It stores what was used so canReuseFusedRecording can
     * match it later, and returns null when a needed layer is missing.
     */
    private fun recordFusedOutput(
        drawScope: HazeEffectDrawScopeImpl,
        sourceLayer: GraphicsLayer,
        params: GlassRenderParams,
        fusedEffect: RenderEffect,
        layerBlurFactor: Float,
    ): GraphicsLayer? {
        val recordScope = drawScope.drawScope
        val fused = layers.retained[4]?.takeIf { !it.isReleased } ?: return null
        // Alpha and blend are reset to opaque SrcOver, so the recording does not pick up earlier
        // property values.
        sourceLayer.alpha = 1f
        sourceLayer.blendMode = BlendMode.SrcOver
        fused.alpha = 1f
        fused.blendMode = BlendMode.SrcOver
        fused.compositingStrategy = CompositingStrategy.Auto
        fused.renderEffect = fusedEffect.asComposeRenderEffect()

        var blurredRecord: GraphicsLayer? = null
        if (layerBlurFactor > 0f) {
            val blurRecord = layers.retained[2]?.takeIf { !it.isReleased } ?: return null
            val sourceSize = params.coordinates.sampleSize.roundToIntSize()
            val blurSize = sourceSize.reducedForLayerBlur(layerBlurFactor)
            // Converts the blur sigma back to a blur radius.
            val converted = (params.layerBlurSigmaPx - 0.5f) / 0.57735f
            // Example: a sigma of 6.27 gives (6.27 - 0.5) / 0.57735 ≈ 10 px. Any sigma below 0.5
            // clamps to 0.
            val blurRadiusPx = if (converted < 0f) 0f else converted
            val blurEffect = BlurEffect(null, blurRadiusPx, blurRadiusPx)
            // The effect is reassigned only when it differs from the one already on the layer.
            if (blurRecord.renderEffect != blurEffect) {
                blurRecord.renderEffect = blurEffect
            }
            // The depth acts as the strength of the added blur: at depth 0.3, the blurred copy
            // adds 30% of its colour.
            blurRecord.alpha = params.depth
            blurRecord.blendMode = BlendMode.Plus
            // Scale from the full sample size to the reduced blur size.
            val sourceScaleX = blurSize.width.toFloat() / sourceSize.width
            // Example: if the reduced size is 100x50 for a 400x200 source, both scales are 0.25,
            // and the fused recording draws the blur layer back at 1 / 0.25 = 4x.
            val sourceScaleY = blurSize.height.toFloat() / sourceSize.height
            with(recordScope) {
                blurRecord.record(blurSize) {
                    scale(sourceScaleX, sourceScaleY, Offset.Zero) {
                        drawLayer(sourceLayer)
                    }
                }
            }
            blurRecord.setRoundRectOutline(Offset.Zero, blurSize.toSize(), 0f)
            with(recordScope) {
                fused.record(sourceSize) {
                    drawLayer(sourceLayer)
                    scale(1f / sourceScaleX, 1f / sourceScaleY, Offset.Zero) {
                        drawLayer(blurRecord)
                    }
                }
            }
            fused.setRoundRectOutline(Offset.Zero, sourceSize.toSize(), 0f)
            blurredRecord = blurRecord
        } else {
            val sourceSize = params.coordinates.sampleSize.roundToIntSize()
            with(recordScope) {
                fused.record(sourceSize) {
                    drawLayer(sourceLayer)
                }
            }
            fused.setRoundRectOutline(Offset.Zero, sourceSize.toSize(), 0f)
        }

        // These values are what canReuseFusedRecording compares on the next frame.
        fusedRecordLayerBlurFactor = layerBlurFactor
        fusedRecordCoordinates = params.coordinates
        fusedRecordBlurred = blurredRecord
        return fused
    }

    /**
     * Keeps the lighting layer's effect current, then records a white rectangle the size of the
     * patch as the shader's content. The recording is skipped when the same layer was already
     * recorded at this size. Returns null when the layer is missing.
     */
    private fun recordInteractionLighting(
        drawScope: HazeEffectDrawScopeImpl,
        key: GlassInteractionLightingKey,
        patch: GlassInteractionPatch,
    ): GraphicsLayer? {
        val lighting = layers.retained[13]?.takeIf { !it.isReleased } ?: return null
        lighting.alpha = 1f
        lighting.blendMode = BlendMode.SrcOver
        val uniforms = patch.uniforms
        val bounds = patch.bounds
        updateInteractionLightingEffect(
            layer = lighting,
            key = key,
            uniforms = uniforms,
        )
        if (lighting === recordedInteractionLightingLayer && bounds.size == recordedInteractionLightingSize) return lighting

        val size = bounds.size
        with(drawScope.drawScope) {
            lighting.record(size) {
                // The white fill is only the content input; the lighting render effect produces
                // the visible result.
                drawRect(Color.White)
            }
        }
        lighting.setRoundRectOutline(Offset.Zero, size.toSize(), 0f)
        recordedInteractionLightingLayer = lighting
        recordedInteractionLightingSize = bounds.size
        return lighting
    }

    /**
     * Returns Unit on success, including when there is no rim effect, and null when the rim layer
     * is missing. A recording is reused when the layer, the key and the hardware-acceleration
     * state all match.
     */
    private fun recordRimIfNeeded(
        drawScope: HazeEffectDrawScopeImpl,
        render: GlassPreparedRender,
        effects: GlassRenderEffects,
    ): Unit? {
        val params = render.params
        var rim = effects.rim ?: return Unit
        val layer = layers.retained[8]?.takeIf { !it.isReleased } ?: return null
        // Falls back to a key derived from the params when the render carries no rimKey.
        val rimKey = render.rimKey ?: rimEffectKey(params)
        val hardwareAccelerated = drawScope.drawContext.canvas.nativeCanvas.isHardwareAccelerated
        layer.alpha = 1f
        if (layer === recordedRimLayer &&
            rimKey == recordedRimKey &&
            hardwareAccelerated == recordedRimSupportsDirectDrawing
        ) {
            return Unit
        }
        val stageShadersCornerShader = this.stageShadersCornerShader
        if (!rimBrushProviderInitialized || rimBrushProviderCornerShader != stageShadersCornerShader) {
            val program: GlassRimProgram? =
                when (stageShadersCornerShader.ordinal) {
                    0 -> GlassDirectDrawPrograms.`rim$delegate`.value as GlassRimProgram?
                    1 -> GlassDirectDrawPrograms.`continuousRim$delegate`.value as GlassRimProgram?
                    2 -> GlassDirectDrawPrograms.`overlappingRim$delegate`.value as GlassRimProgram?
                    else -> throw NoWhenBranchMatchedException()
                }
            rimBrushProvider = program?.let { GlassRimBrushProvider(it.shader, it.brush) }
            rimBrushProviderInitialized = true
            rimBrushProviderCornerShader = stageShadersCornerShader
        }
        val size = params.coordinates.sampleSize.roundToIntSize()
        val rimBrushProvider = this.rimBrushProvider
        var drewDirectly = false
        with(drawScope.drawScope) {
            layer.record(size) {
                // drawGlassRim returns true when it drew with the brush, which depends on the
                // canvas being hardware accelerated.
                drewDirectly = drawGlassRim(hardwareAccelerated, rimBrushProvider, rimKey)
            }
        }
        layer.setRoundRectOutline(Offset.Zero, size.toSize(), 0f)
        // A rim drawn directly with the brush needs no render effect.
        val rimEffect: RenderEffect? = if (drewDirectly) null else rim
        // Not drawing directly leaves the rim effect to produce the rim from the recorded content.
        layer.renderEffect = rimEffect?.asComposeRenderEffect()
        recordedRimLayer = layer
        recordedRimKey = rimKey
        recordedRimSupportsDirectDrawing = hardwareAccelerated
        return Unit
    }

    /**
     * Records the source content into slot 0, reusing the existing layer when possible. With no
     * drawable source layers, it returns the retained source only while the output is valid.
     */
    private fun recordSource(
        drawScope: HazeEffectDrawScopeImpl,
        sourceDrawScope: HazeEffectDrawScopeImpl,
        params: GlassRenderParams,
    ): GraphicsLayer? {
        val node = sourceDrawScope.node
        if (!node.hasDrawableSourceLayers()) {
            return layers.retained[0]?.takeIf { !it.isReleased && retainedOutputAvailable }
        }

        val coordinates = params.coordinates
        if (coordinates.pixelAligned) {
            val baseSize = coordinates.sampleSize.roundToIntSize()
            // A sample that rounds to zero pixels cannot be recorded.
            if (baseSize.width <= 0 || baseSize.height <= 0) return null

            val source = layers.retained[0]?.takeIf { !it.isReleased }
            val sourceCreated = source == null
            val sourceLayer = source ?: node.requireGraphicsContext().createGraphicsLayer()
            val backgroundColor = params.backgroundColor
            val layerOffset = node.layerOffset
            val materialOrigin = coordinates.materialOrigin
            val captureScale = coordinates.captureScale
            // Position of the source content inside the sample.
            val contentOffset =
                Offset(
                    materialOrigin.x - captureScale.scaleX * layerOffset.x,
                    materialOrigin.y - captureScale.scaleY * layerOffset.y,
                )
            // Example of the content offset: a material origin of (10, 20), scale 0.5 and layer
            // offset (40, 60) give (10 - 20, 20 - 30) = (-10, -10).
            try {
                with(drawScope) {
                    sourceLayer.record(baseSize) {
                        drawRect(backgroundColor)
                        drawInputAt(this, captureScale, sourceDrawScope, contentOffset)
                    }
                }
            } catch (throwable: Throwable) {
                // Only a layer created in this call is released on failure; an existing retained
                // layer stays owned by layers.
                if (sourceCreated) node.requireGraphicsContext().releaseGraphicsLayer(sourceLayer)
                throw throwable
            }
            sourceLayer.setRoundRectOutline(
                Offset.Zero,
                Size(baseSize.width.toFloat(), baseSize.height.toFloat()),
                0f,
            )

            val context = node.requireGraphicsContext()
            // The layer and its context are stored only when it is not already in slot 0.
            if (layers.retained[0] !== sourceLayer) {
                layers.set(GlassRetainedLayerKind.Source, sourceLayer)
                layers.contexts[0] = context
            }
            return sourceLayer
        }

        // For coordinates that are not pixel aligned, the shared helper scales the content and is
        // given slot 0 as a candidate to reuse.
        val source =
            drawScope.createScaledContentLayer(
                sourceDrawScope,
                params.backgroundColor,
                coordinates.scaleFactor,
                node.layerSize,
                layers.retained[0],
            ) ?: return null
        val context = node.requireGraphicsContext()
        if (layers.retained[0] !== source) {
            layers.set(GlassRetainedLayerKind.Source, source)
            layers.contexts[0] = context
        }
        return source
    }

    /**
     * Returns 0 for index 0, first for 1, second for 2 and third for any other index.
     */
    private fun bound(
        first: Float,
        second: Float,
        third: Float,
        index: Int,
    ): Float {
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    return third
                }
                return second
            }
            return first
        }
        return 0.0f
    }

    /**
     * Draws the source input scaled by the capture scale. A finite, non-zero offset is applied
     * before scaling, so it stays in sample pixels. A zero or non-finite offset is skipped.
     */
    private fun drawInputAt(
        scope: DrawScope,
        scale: ScaleFactor,
        sourceDrawScope: HazeEffectDrawScopeImpl,
        offset: Offset,
    ) {
        if (offset.isFinite && offset != Offset.Zero) {
            scope.translate(offset.x, offset.y) {
                scope.scale(scale.scaleX, scale.scaleY, Offset.Zero) {
                    sourceDrawScope.drawInput(scope)
                }
            }
            return
        }
        scope.scale(scale.scaleX, scale.scaleY, Offset.Zero) {
            sourceDrawScope.drawInput(scope)
        }
    }

    /**
     * preparedSourceAvailable mirrors whether a Source layer exists. The rim counts as available
     * when there is no rim effect or its layer exists.
     */
    private fun refreshPreparedAvailability(renderEffects: GlassRenderEffects) {
        preparedSourceAvailable = layers.has(GlassRetainedLayerKind.Source)
        preparedStageAvailability = GlassStageAvailability(
            sourceAvailable = true,
            blurredAvailable = true,
            opticalAvailable = layers.has(GlassRetainedLayerKind.Optical),
            interactionModelAvailable = true,
            rimAvailable = renderEffects.rim == null || layers.has(GlassRetainedLayerKind.Rim),
        )
    }

    /**
     * Releases everything, including compiled shaders.
     */
    override fun release() {
        releaseRetainedResources(
            releaseShaders = true,
        )
    }

    /**
     * Releases the group layer, then each retained layer in RetainedGlassReleaseOrder using its
     * own recorded context or the fallback context. It then empties the slots and resets every
     * cache key. Shader programs and brush state go only when releaseShaders is true.
     */
    private fun releaseRetainedResources(
        context: GraphicsContext? = graphicsContext,
        releaseShaders: Boolean = true,
    ) {
        layers.group.release(context)
        for (kind in RetainedGlassReleaseOrder) {
            val layer = layers.retained[kind.ordinal]
            val layerContext = layers.contexts[kind.ordinal] ?: context
            releaseLayer(layer, layerContext)
        }
        layers.retained.fill(null)
        layers.contexts.fill(null)
        layers.size = null
        graphicsContext = null
        rimKey = null
        rimEffect = null
        fusedEffectKey = null
        fusedEffect = null
        if (releaseShaders) {
            refractionDetailShader = null
            rimShader = null
            rimBrushProvider = null
            rimBrushProviderInitialized = false
            fusedShader = null
            fusedInputKey = null
            fusedDepthInputShaders = null
            interactionOptical.shader = null
            interactionDetail.shader = null
            interactionDetailCoverage.shader = null
            interactionLighting.shader = null
        }
        clearInteractionLayerMetadata()
        preparedRender = null
        preparedParams = null
        preparedRenderEffects = null
        preparedInteractionUniforms = null
        preparedInteractionPatch = null
        preparedStageAvailability = null
        preparedSourceAvailable = false
        clearRimLayerMetadata()
        clearRetainedMetadata()
    }

    /**
     * Releases the interaction stage layers. The lighting layer and its metadata are kept when
     * keepInteractionLighting is true.
     */
    private fun releaseObsoleteInteractionLayers(
        keepInteractionLighting: Boolean,
        context: GraphicsContext,
    ) {
        layers.release(GlassRetainedLayerKind.InteractionOptical, context)
        recordedInteractionOptical.recordedInput = null
        interactionOptical.recordedLayer = null
        layers.release(GlassRetainedLayerKind.InteractionDetail, context)
        layers.release(GlassRetainedLayerKind.InteractionDetailCoverage, context)
        layers.release(GlassRetainedLayerKind.InteractionComposite, context)
        clearInteractionRefractionLayerMetadata()
        if (!keepInteractionLighting) {
            layers.release(GlassRetainedLayerKind.InteractionLighting, context)
            recordedInteractionLightingLayer = null
            recordedInteractionLightingSize = null
            interactionLighting.recordedLayer = null
        }
    }

    /**
     * Drops interaction output the new topology no longer needs. Without a context, nothing was
     * prepared and there is nothing to release. When slot 9 holds a layer, the group layer is
     * released too. The prepared frame is cleared, so draw waits for the next prepareDraw.
     */
    override fun releaseObsoleteInteractionOutput(topology: GlassInteractionTopology) {
        val hasLighting = topology.hasLighting
        val graphicsContext = graphicsContext ?: return
        if (layers.retained[9] != null) {
            layers.group.release(graphicsContext)
        }
        releaseObsoleteInteractionLayers(hasLighting, graphicsContext)
        interactionOptical.requestedInput = null
        interactionOptical.recordedInput = null
        interactionOptical.effect = null
        interactionDetail.requestedInput = null
        interactionDetail.recordedInput = null
        interactionDetail.effect = null
        interactionDetailCoverage.requestedInput = null
        interactionDetailCoverage.recordedInput = null
        interactionDetailCoverage.effect = null
        if (!hasLighting) {
            interactionLighting.requestedInput = null
            interactionLighting.recordedInput = null
            interactionLighting.effect = null
        }
        preparedRender = null
        preparedParams = null
        preparedRenderEffects = null
        preparedInteractionUniforms = null
        preparedInteractionPatch = null
        preparedStageAvailability = null
    }

    /**
     * Creates the lighting program on first use. Its uniforms are rewritten only when the key or
     * uniforms changed or no effect exists. The effect is reassigned to the layer when it was
     * rebuilt or when a different layer is passed.
     */
    private fun updateInteractionLightingEffect(
        layer: GraphicsLayer,
        key: GlassInteractionLightingKey,
        uniforms: GlassInteractionUniforms,
    ) {
        var shader = interactionLighting.shader
        if (shader == null) {
            shader = interactionLighting.resolver()
            interactionLighting.shader = shader
        }
        val shouldUpdate =
            key != interactionLighting.requestedInput ||
                uniforms != interactionLighting.recordedInput ||
                interactionLighting.effect == null
        if (shouldUpdate) {
            val renderEffect =
                (shader as AndroidMutableRuntimeShaderRenderEffect).updateUniforms { recordedUniforms ->
                    setInteractionLightingUniforms(recordedUniforms, key, uniforms, mergedFieldScratch)
                }
            interactionLighting.effect = renderEffect.asComposeRenderEffect()
            interactionLighting.requestedInput = key
            interactionLighting.recordedInput = uniforms
        }
        if (!shouldUpdate && layer === interactionLighting.recordedLayer) return
        layer.renderEffect = checkNotNull(interactionLighting.effect)
        interactionLighting.recordedLayer = layer
    }
}

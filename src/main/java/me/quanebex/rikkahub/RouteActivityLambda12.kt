/*
 * One Function3 object runs one of fourteen unrelated bodies, chosen by the byte selector. The
 * bodies cover Compose UI content (a database-migration overlay, inline markdown segments, a model
 * chip, a stats row and a folder chip), navigation-entry wrappers that scope view-model stores,
 * saveable state and movable content per entry key, coroutine cleanup for a mutex, a semaphore and
 * a channel select, and a LaTeX array-environment handler. Each branch casts the captured value
 * and the three arguments to the types it expects, so the selector and the captured object must
 * always be created as a matching pair. Composable branches take the composer as the second
 * argument and the changed bitmask as the third, and skip their body when that mask allows. Branch
 * 5 builds new instances with selector 2 to wrap movable content.
 */
package me.quanebex.rikkahub

import androidx.collection.`FloatFloatPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.input.TextFieldCharSequence
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.Stack
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.`ViewModelStoreOwnerFactory$ViewModelStoreOwner$1`
import androidx.lifecycle.viewmodel.`ViewModelStoreOwnerFactory$ViewModelStoreOwner$2`
import androidx.lifecycle.viewmodel.ViewModelStoreProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.scene.`SceneSetupNavEntryDecorator$$ExternalSyntheticLambda2`
import androidx.navigation3.scene.SceneSetupNavEntryDecoratorKt
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt
import com.dousha.cat.R
import io.ktor.http.`CookieKt$$ExternalSyntheticBUOutline0`
import kotlin.ResultKt
import kotlin.collections.SetsKt
import kotlin.io.CloseableKt
import kotlin.math.max
import kotlin.math.min
import kotlin.text.CharsKt
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda3`
import kotlinx.coroutines.selects.SelectImplementation
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl
import me.quanebex.ai.provider.Model
import me.quanebex.bettertext.latex.LatexParseException
import me.quanebex.bettertext.latex.functions.ArrayKt
import me.quanebex.bettertext.latex.functions.ArrayParams
import me.quanebex.bettertext.latex.functions.EnvContext
import me.quanebex.bettertext.latex.parse.AlignSpec
import me.quanebex.bettertext.latex.parse.LeftRightNode
import me.quanebex.bettertext.markdown.InlineSegment
import me.quanebex.bettertext.markdown.MarkdownBlocksKt
import me.quanebex.bettertext.markdown.MarkdownInlineKt
import me.quanebex.rikkahub.data.db.MigrationState
import me.quanebex.rikkahub.di.ViewModelModuleKtLambda3
import me.quanebex.rikkahub.ui.components.ai.McpPickerKtLambda2
import me.quanebex.rikkahub.ui.components.message.ChatMessageNerdLineKtLambda14
import me.quanebex.rikkahub.ui.components.message.NerdStats
import me.quanebex.rikkahub.ui.hooks.ASRKtLambda0
import me.quanebex.rikkahub.utils.JsonKtLambda0
import me.quanebex.ui.toast.ToasterKt
import okhttp3.CacheControl
import okhttp3.Headers
import org.jsoup.nodes.NodeUtils
import org.jsoup.parser.`Token$TokenType$EnumUnboxingLocalUtility`
import org.slf4j.helpers.Util

/**
 * Captured object plus selector; invoke reads both on every call, and a selector with no matching
 * branch falls through to the folder-chip body.
 */
class RouteActivityLambda12(
    @JvmField val captured: Any?,
    // Selects which lambda body invoke runs.
    @JvmField val switching_field: Byte,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The continuation argument is not stored. Only the mutex is kept, with selector 7, so that
     * invoking this object runs the unlock branch.
     */
    constructor(impl: MutexImpl, owner: MutexImpl.CancellableContinuationWithOwner) : this(impl, 7)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // The node setters and constructor are read once here so that every branch that emits
        // layout nodes can share them.
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        val empty = Composer.Companion.Empty
        val unit = Unit
        val captured = captured
        // Each branch below assumes its own argument types; invoking it with another layout fails
        // at the first cast.
        when (switching_field.toInt()) {
            // Full-screen overlay shown while the database migrates: a spinner, a caption and,
            // when versions are known, a line showing the version range.
            0 -> {
                val state = captured as State<*>
                val composer = second as GapComposer
                val changed = third as Int
                // Bit 0 of changed forces execution. A masked value of 16 reports no parameter
                // change, which lets the composer skip the body when nothing invalidated it.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val value = state.value as MigrationState
                    // Null for any state other than Migrating, and then the version line below is
                    // left out.
                    val migrating = value as? MigrationState.Migrating
                    val modifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0f)
                    val localTheme = MaterialThemeKt._localMaterialTheme
                    // Surface color at 95% alpha over a rectangle, so the screen underneath is
                    // almost fully covered.
                    val background = ScrollKt.background_bw27NRU(
                        modifier,
                        Color.`copy_wmQWz5c$default`(
                            (composer.consume(localTheme) as MaterialTheme.Values).colorScheme.surface,
                            0.95f,
                        ),
                        ColorKt.RectangleShape,
                    )
                    // Box that centers its single child column on both axes.
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val boxModifier = SetsKt.materializeModifier(composer, background)
                    // Node emission order: start a reusable node, create it on first composition
                    // or reuse the existing one, then set the measure policy, locals, key hash and
                    // modifier before any children are emitted.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, boxPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, localMap, setResolvedCompositionLocals)
                    Stack.set_impl(composer, hashCode, setCompositeKeyHash)
                    // Reconciles the node before the modifier is applied, the same order the
                    // column below follows through its helper call.
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, boxModifier, setModifier)
                    val horizontal = Alignment.Companion.CenterHorizontally
                    // Column spacing of 16 between children, with children centered horizontally.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(16.0f, true, `CookieKt$$ExternalSyntheticBUOutline0`(4)),
                        horizontal,
                        composer,
                        54,
                    )
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocalMap = composer.currentCompositionLocalScope()
                    val columnModifier = SetsKt.materializeModifier(composer, Modifier.Companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, columnLocalMap, setResolvedCompositionLocals)
                    `FloatFloatPair$$ExternalSyntheticOutline0`.m(columnHash, composer, setCompositeKeyHash, composer)
                    Stack.set_impl(composer, columnModifier, setModifier)
                    ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(null, 0L, 0.0f, 0, 0.0f, composer, 0, 63)
                    TextKt.Text_Nvy7gAk(
                        CharsKt.stringResource(R.string.db_migrating, composer), null, 0L, null,
                        0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(localTheme) as MaterialTheme.Values).typography.bodyLarge, composer, 0,
                        0, 131070,
                    )
                    // Both paths open a replace group with its own key, so the slot table stays
                    // consistent when the state switches between Migrating and any other value.
                    if (migrating != null) {
                        composer.startReplaceGroup(-531188885)
                        // Builds the version text from the migration's from and to values with the
                        // arrow separator literal.
                        val versions = `FloatFloatPair$$ExternalSyntheticOutline0`.m(
                            "v", migrating.from,
                            migrating.to, " \u2192 v",
                        )
                        val bodySmall = (composer.consume(localTheme) as MaterialTheme.Values).typography.bodySmall
                        TextKt.Text_Nvy7gAk(
                            versions, null,
                            (composer.consume(localTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                            null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer,
                            0, 0, 131066,
                        )
                        // Closes the replace group that holds the version text.
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-530868779)
                        composer.end(false)
                    }
                    // The first end closes the column node and the second closes the box node,
                    // matching the two startReusableNode calls.
                    composer.end(true)
                    composer.end(true)
                } else {
                    // Nothing changed, so the existing slots are kept as they are.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Selection request from a text field: first and second are the start and end offsets,
            // and third says whether they index the untransformed text instead of the visual text.
            // Returns whether the request was accepted.
            1 -> {
                val node = captured as TextFieldDecoratorModifierNode
                val start = first as Int
                val end = second as Int
                val untransformed = third as Boolean
                val textFieldState = node.textFieldState
                // Offsets are checked against the same text they refer to, either the stored value
                // or the visual text after transformation.
                val sequence: TextFieldCharSequence = if (untransformed) {
                    textFieldState.textFieldState.`getValue$androidx_compose_foundation_foundation`()
                } else {
                    textFieldState.visualText
                }
                val selection = sequence.selection
                val handled: Boolean
                // Rejected when the field is disabled or either offset falls outside 0..length.
                // Reversed ranges pass the check. For text of length 5, (4,1) and (5,5) are
                // accepted and (2,7) is rejected.
                if (node.enabled && min(start, end) >= 0 && max(start, end) <= sequence.text.length) {
                    // The current selection is packed into a Long, with the start in the high 32
                    // bits and the end in the low 32 bits. An identical range changes nothing but
                    // still counts as handled.
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        val range = ResultKt.TextRange(start, end)
                        // The toolbar switches to selection mode only for a non-collapsed range in
                        // visual text. Collapsed ranges and untransformed requests hide it.
                        if (!untransformed && start != end) {
                            node.textFieldSelectionState.setTextToolbarState(TextToolbarState.Selection)
                        } else {
                            node.textFieldSelectionState.setTextToolbarState(TextToolbarState.None)
                        }
                        val targetState = node.textFieldState
                        // The range is applied either to the stored text or through the
                        // visual-to-stored offset mapping, depending on the flag.
                        if (untransformed) {
                            targetState.selectUntransformedCharsIn_5zc_tL8(range)
                        } else {
                            targetState.selectCharsIn_5zc_tL8(range)
                        }
                    }
                    handled = true
                } else {
                    handled = false
                }
                return handled
            }
            // Composable wrapper around one MovableContent. first is the argument passed into that
            // content and is compared to decide whether recomposition is needed.
            2 -> {
                val content = captured as MovableContent<Any?>
                val composer = second as GapComposer
                var changed = third as Int
                // When the caller left the parameter bits unset, they are computed here. Bit 8
                // chooses an identity comparison over equality, and the result stores 4 for
                // changed or 2 for unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or
                        if (if ((changed and 8) == 0) composer.changed(first) else composer.changedInstance(first)) 4 else 2
                }
                // A masked value of 18 means the parameter is unchanged and nothing is forced, so
                // the body may be skipped.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Runs the movable content with the current composition locals, so the content
                    // keeps its state wherever this wrapper is composed.
                    composer.invokeMovableContentLambda(content, composer.currentCompositionLocalScope(), first, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Wraps a navigation entry so that view models created inside it live in a store tied
            // to the entry's content key.
            3 -> {
                val provider = captured as ViewModelStoreProvider
                val entry = first as NavEntry<*>
                val composer = second as GapComposer
                var changed = third as Int
                if ((changed and 6) == 0) {
                    // Entry change is recorded as 4 or 2 when the caller did not supply it.
                    changed = changed or if (composer.changed(entry)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val contentKey = entry.contentKey
                    val owner = composer.consume(LocalSavedStateRegistryOwnerKt.LocalSavedStateRegistryOwner) as SavedStateRegistryOwner?
                    val invalid = composer.changed(provider) or composer.changed(contentKey) or
                        composer.changed(owner)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === empty) {
                        val defaultArgs = provider.defaultArgs
                        val defaultCreationExtras = provider.defaultCreationExtras
                        val defaultFactory = provider.defaultFactory
                        val entries = provider.stateHolder.entries
                        // Get or create the store entry for this key in the provider's shared map.
                        // Compositions of the same content key reach the same store, so view
                        // models outlive recomposition of the entry.
                        var storeEntry: Any? = entries.get(contentKey)
                        if (storeEntry == null) {
                            storeEntry = ViewModelStoreProvider.Entry(contentKey)
                            entries.set(contentKey, storeEntry)
                        }
                        val store = (storeEntry as ViewModelStoreProvider.Entry).store
                        // Without a saved-state owner the view-model owner is built from the store
                        // and defaults only. With one, it also receives the registry and
                        // lifecycle.
                        remembered = if (owner == null) {
                            `ViewModelStoreOwnerFactory$ViewModelStoreOwner$1`(
                                store, defaultFactory,
                                defaultCreationExtras, defaultArgs,
                            )
                        } else {
                            val savedStateRegistry = owner.savedStateRegistry
                            val lifecycle = owner.lifecycle
                            `ViewModelStoreOwnerFactory$ViewModelStoreOwner$2`(
                                savedStateRegistry, store,
                                lifecycle, defaultFactory, defaultCreationExtras, defaultArgs,
                            )
                        }
                        composer.updateRememberedValue(remembered)
                    }
                    val storeOwner = remembered as ViewModelStoreOwner
                    // The dispose callback is remembered per provider and key instance and rebuilt
                    // only when one of those identities changes.
                    val disposeInvalid = composer.changedInstance(provider) or composer.changedInstance(contentKey)
                    var onDispose = composer.rememberedValue()
                    if (disposeInvalid || onDispose === empty) {
                        onDispose = ASRKtLambda0(provider, contentKey, 5)
                        composer.updateRememberedValue(onDispose)
                    }
                    // Keyed on the store owner: when the owner is replaced or leaves the
                    // composition, the remembered callback's disposal runs.
                    Stack.DisposableEffect(storeOwner, onDispose as Function1<Any?, Any?>, composer)
                    // Content inside the entry reads LocalViewModelStoreOwner and gets the
                    // entry-scoped owner instead of the outer one.
                    Stack.CompositionLocalProvider(
                        LocalViewModelStoreOwner.LocalViewModelStoreOwner.`defaultProvidedValue$androidx_compose_runtime_runtime`(storeOwner),
                        Expect_jvmKt.rememberComposableLambda(
                            1108866301,
                            `SceneSetupNavEntryDecorator$$ExternalSyntheticLambda2`(entry, 1),
                            composer,
                        ),
                        composer, 56,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Scopes saveable state to the entry's content key, so each entry's saved UI state is
            // kept separately and restored when that key is composed again.
            4 -> {
                val holder = captured as SaveableStateHolder
                val entry = first as NavEntry<*>
                val composer = second as GapComposer
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(entry)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    holder.SaveableStateProvider(
                        entry.contentKey,
                        Expect_jvmKt.rememberComposableLambda(
                            121262920,
                            `SceneSetupNavEntryDecorator$$ExternalSyntheticLambda2`(entry, 2),
                            composer,
                        ),
                        composer, 48,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Composes each entry through one movable content per content key, kept in the shared
            // contents map so the same content can move between scenes without being recreated.
            5 -> {
                val contents = captured as SnapshotStateMap<Any?, Any?>
                val entry = first as NavEntry<*>
                val composer = second as GapComposer
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(entry)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val contentKey = entry.contentKey
                    // Keys listed in LocalEntriesToExcludeFromCurrentScene are not composed here;
                    // an empty replace group with its own key is emitted instead.
                    if (!(composer.consume(SceneSetupNavEntryDecoratorKt.LocalEntriesToExcludeFromCurrentScene) as Set<*>)
                            .contains(contentKey)
                    ) {
                        composer.startReplaceGroup(1574916499)
                        // Movable group keyed by the content key, so the slots follow the key if
                        // entries are reordered.
                        composer.startMovableGroup(1159182959, contentKey)
                        var remembered = composer.rememberedValue()
                        // Only on first composition at this position: the map is checked first, so
                        // content already created for this key elsewhere is reused instead of
                        // duplicated.
                        if (remembered === empty) {
                            var movable = contents.get(contentKey)
                            if (movable == null) {
                                val content = MovableContent<Any?> { param: Any?, inner: Composer, _: Int ->
                                    (param as Function2<Any?, Any?, Any?>).invoke(inner, 0)
                                }
                                // Selector 2 makes the wrapper run the movable-content branch
                                // above with this new content.
                                val wrapper = RouteActivityLambda12(content, 2)
                                movable = ComposableLambdaImpl(1032736913, true, wrapper)
                                contents.put(contentKey, movable)
                            }
                            remembered = movable as Function3<*, *, *, *>
                            composer.updateRememberedValue(remembered)
                        }
                        (remembered as Function3<Any?, Any?, Any?, Any?>).invoke(
                            Expect_jvmKt.rememberComposableLambda(
                                -804085656,
                                `SceneSetupNavEntryDecorator$$ExternalSyntheticLambda2`(entry, 0),
                                composer,
                            ),
                            composer, 54,
                        )
                        // The first end closes the movable group and the second closes the replace
                        // group.
                        composer.end(false)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1576267665)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Builds the callback used by a channel select clause, bundling the third argument,
            // the channel and the select instance. No work happens until that callback runs.
            6 -> {
                val channel = captured as BufferedChannel<*>
                val select = first as SelectImplementation<*>
                return `BufferedChannel$$ExternalSyntheticLambda3`(third, channel, select, 0)
            }
            // Built by the secondary constructor. Clears the mutex's recorded owner, then unlocks
            // without passing an owner.
            7 -> {
                val mutex = captured as MutexImpl
                MutexImpl.`owner$volatile$FU`.set(mutex, null)
                mutex.unlock(null)
                return unit
            }
            // Gives one permit back to the semaphore; nothing is read from the arguments.
            8 -> {
                val semaphore = captured as SemaphoreAndMutexImpl
                semaphore.release()
                return unit
            }
            // Handler for matrix-like LaTeX environments. captured maps the environment name,
            // without its star, to an optional left and right delimiter pair.
            9 -> {
                val delimiters = captured as Map<*, *>
                val context = first as EnvContext
                // The star is removed before lookup, so "pmatrix*" and "pmatrix" share one
                // delimiter pair. A name with no entry yields null, and then no delimiters are
                // added.
                val pair = delimiters.get(context.envName.replace("*", "")) as Pair<*, *>?
                var aligns = Util.listOf(AlignSpec.Align("c"))
                val align: String
                // Only starred names read an optional bracketed alignment, as in "[r]". Unstarred
                // names always center.
                if (context.envName.endsWith("*")) {
                    val parser = context.parser
                    parser.consumeSpaces()
                    // fetch looks at the next token without consuming it; setting nextToken to
                    // null consumes it.
                    if (parser.fetch().text == "[") {
                        parser.nextToken = null
                        parser.consumeSpaces()
                        align = parser.fetch().text
                        // Only l, c or r are allowed. Anything else throws, carrying the offending
                        // token for error reporting.
                        if (!arrayOf("l", "c", "r").toSet().contains(align)) {
                            throw LatexParseException("Expected l or c or r", parser.fetch())
                        }
                        parser.nextToken = null
                        parser.consumeSpaces()
                        // The closing bracket is required once an opening bracket has been read;
                        // it is then consumed like the other tokens.
                        parser.expect("]", true)
                        parser.nextToken = null
                        aligns = Util.listOf(AlignSpec.Align(align))
                    } else {
                        align = "c"
                    }
                } else {
                    align = "c"
                }
                // Names starting with "d" parse in display style; all others parse in text style.
                val node = ArrayKt.parseArray(
                    context.parser,
                    ArrayParams(false, aligns, null, null, null, null, null, 1018),
                    if (context.envName.startsWith("d")) "display" else "text",
                )
                // Widest row decides how many column alignments are generated.
                val rows = node.body.iterator()
                // Null when the body has no rows, which ends with zero columns below.
                var maxColumns: Int? = null
                if (rows.hasNext()) {
                    // Row sizes of [2, 3, 1] give widest = 3, so three column specs are built.
                    var widest = (rows.next() as List<*>).size
                    while (rows.hasNext()) {
                        val size = (rows.next() as List<*>).size
                        if (widest < size) {
                            widest = size
                        }
                    }
                    maxColumns = widest
                }
                // Clamped at 0, so an empty body yields an empty column list instead of a negative
                // capacity.
                val count = max(0, maxColumns ?: 0)
                val cols = ArrayList<AlignSpec.Align>(count)
                for (column in 0 until count) {
                    cols.add(AlignSpec.Align(align))
                }
                // Every column gets the same alignment, replacing the single-column default passed
                // to the parser.
                node.cols = cols
                // With a delimiter pair, the array is wrapped in a left-right node using those
                // strings; otherwise the bare array is returned.
                return if (pair != null) {
                    LeftRightNode(context.mode, Util.listOf(node), pair.first as String, pair.second as String, null)
                } else {
                    node
                }
            }
            // Renders a list of inline markdown segments in order. Each segment type uses its own
            // replace-group key, so the slot table matches the segment kinds at each index.
            10 -> {
                val segments = captured as List<*>
                val composer = second as GapComposer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val size = segments.size
                    for (index in 0 until size) {
                        val segment = segments.get(index) as InlineSegment
                        if (segment is InlineSegment.Text) {
                            composer.startReplaceGroup(983857013)
                            // Plain text segments go to InlineText with default styling.
                            MarkdownInlineKt.InlineText(segment.content, null, composer, 0, 2)
                            composer.end(false)
                        } else if (segment is InlineSegment.Image) {
                            composer.startReplaceGroup(983859395)
                            // Image segments pass the image together with its optional link.
                            MarkdownBlocksKt.ImageSegment(segment.image, segment.link, composer, 0)
                            composer.end(false)
                        } else {
                            // Any other segment type that is not math closes an empty group, runs
                            // the helper call and returns null from invoke.
                            if (segment !is InlineSegment.Math) {
                                composer.startReplaceGroup(983855302)
                                composer.end(false)
                                `CookieKt$$ExternalSyntheticBUOutline0`.`m$3`()
                                return null
                            }
                            composer.startReplaceGroup(983862197)
                            // Math is placed in a full-width box aligned top-start, so the formula
                            // block spans the line.
                            val fillWidth = SizeKt.FillWholeMaxWidth
                            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                            val hashCode = composer.compositeKeyHashCode.hashCode()
                            val localMap = composer.currentCompositionLocalScope()
                            val boxModifier = SetsKt.materializeModifier(composer, fillWidth)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeConstructor)
                            } else {
                                composer.useNode()
                            }
                            Stack.set_impl(composer, boxPolicy, setMeasurePolicy)
                            Stack.set_impl(composer, localMap, setResolvedCompositionLocals)
                            Stack.set_impl(composer, hashCode, setCompositeKeyHash)
                            Stack.reconcile_impl(composer)
                            Stack.set_impl(composer, boxModifier, setModifier)
                            MarkdownBlocksKt.MathBlock(segment.formula, composer, 0)
                            // Closes the box node first, then the math replace group.
                            composer.end(true)
                            composer.end(false)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Chip content for the selected model: an icon when a model id exists, followed by the
            // display name or a "select model" placeholder.
            11 -> {
                val model = captured as Model?
                val composer = second as GapComposer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // A null model also gives a null id, and then only the text is shown.
                    val modelId = model?.modelId
                    if (modelId == null) {
                        composer.startReplaceGroup(-1452319482)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1452319481)
                        // 36-unit icon with 4 units of end padding separating it from the label.
                        ToasterKt.AutoAIIcon_ww6aTOc(
                            modelId,
                            SizeKt.size_3ABfNKs(
                                OffsetKt.`padding_qDBjuR0$default`(Modifier.Companion, 0.0f, 0.0f, 4.0f, 0.0f, 11),
                                36.0f,
                            ),
                            false, 0L, composer, 3120, 4,
                        )
                        composer.end(false)
                    }
                    var displayName = model?.displayName
                    if (displayName == null) {
                        // The fallback string is read inside its own group, while the non-null
                        // path opens an empty group, so both paths keep matching group structure.
                        displayName = `Token$TokenType$EnumUnboxingLocalUtility`.m(
                            composer, -1570859412,
                            R.string.model_list_select_model, composer, false,
                        )
                    } else {
                        composer.startReplaceGroup(-1570860094)
                        composer.end(false)
                    }
                    TextKt.Text_Nvy7gAk(
                        displayName, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2,
                        false, 1, 0,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.bodySmall,
                        composer, 0, 24960, 110590,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Row of statistics for a message. The steps item appears only when there is more than
            // one step, the tokens-per-second item only when tps is known, and the last item
            // always.
            12 -> {
                val stats = captured as NerdStats
                val composer = second as GapComposer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    if (stats.steps > 1) {
                        composer.startReplaceGroup(354445897)
                        // Label lambdas are created once and stored in shared static fields, so
                        // later compositions reuse the same instance instead of allocating a new
                        // one.
                        var stepsLabel = Headers.Companion.`lambda$1757784113`
                        if (stepsLabel == null) {
                            val label = McpPickerKtLambda2(5)
                            stepsLabel = ComposableLambdaImpl(1757784113, false, label)
                            Headers.Companion.`lambda$1757784113` = stepsLabel
                        }
                        // The value part is remembered per composition and reads its number from
                        // the captured stats.
                        NodeUtils.StatsItem(
                            stepsLabel,
                            Expect_jvmKt.rememberComposableLambda(
                                -2008942734,
                                ChatMessageNerdLineKtLambda14(stats, 0), composer,
                            ),
                            composer, 54,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(354759183)
                        composer.end(false)
                    }
                    // A null tps hides this item; its empty group keeps the group structure
                    // stable.
                    if (stats.tps != null) {
                        composer.startReplaceGroup(354811728)
                        var tpsLabel = Headers.Companion.`_lambda$_1542208870`
                        if (tpsLabel == null) {
                            val label = ViewModelModuleKtLambda3(12)
                            tpsLabel = ComposableLambdaImpl(-1542208870, false, label)
                            Headers.Companion.`_lambda$_1542208870` = tpsLabel
                        }
                        NodeUtils.StatsItem(
                            tpsLabel,
                            Expect_jvmKt.rememberComposableLambda(
                                -709278309,
                                ChatMessageNerdLineKtLambda14(stats, 1), composer,
                            ),
                            composer, 54,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(355087535)
                        composer.end(false)
                    }
                    // Always rendered, whatever the steps and tps values are.
                    var statsLabel = Headers.Companion.`_lambda$_1883674068`
                    if (statsLabel == null) {
                        val label = ViewModelModuleKtLambda3(11)
                        statsLabel = ComposableLambdaImpl(-1883674068, false, label)
                        Headers.Companion.`_lambda$_1883674068` = statsLabel
                    }
                    NodeUtils.StatsItem(
                        statsLabel,
                        Expect_jvmKt.rememberComposableLambda(
                            2035459757,
                            ChatMessageNerdLineKtLambda14(stats, 2), composer,
                        ),
                        composer, 54,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // Chip for adding a folder: the captured callback handles clicks, and a second
                // callback is created once and remembered.
                val onClick = captured as Function0<Unit>
                val composer = second as GapComposer
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Label and icon are fetched on every execution; only the second callback is
                    // cached.
                    val label = CharsKt.stringResource(R.string.chat_page_folder_add, composer)
                    val folderAdd = CloseableKt.getFolderAdd()
                    var remembered = composer.rememberedValue()
                    // Created on first composition only, so the chip receives the same callback
                    // instance on every recomposition.
                    if (remembered === empty) {
                        remembered = JsonKtLambda0(12)
                        composer.updateRememberedValue(remembered)
                    }
                    CacheControl.Companion.FolderChip(
                        label, false, onClick, remembered as Function0<Unit>, folderAdd, composer,
                        3120, 0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}

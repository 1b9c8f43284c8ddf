/*
 * Packs many different composable bodies into one Function2 so that one class can stand in for
 * each of them, with classId choosing the body and five untyped slots plus one Int carrying that
 * body's captured values. Each constructor stores its arguments into the slots in a set order, and
 * the matching branch of invoke casts the slots back in that same order. invoke takes a
 * GapComposer and a changed-flags Int from Compose. It then either emits layout nodes directly,
 * through the startReusableNode, set and end sequence, or forwards the slots to another composable
 * with adjusted changed flags. The instance holds no mutable state, so the same object can be
 * invoked again on every recomposition.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package me.quanebex.ui.components

import androidx.compose.animation.CrossfadeKt
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.TransitionInstance
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement.SpacedAligned
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.ExitUntilCollapsedScrollBehavior
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme.Values
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SheetState
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import io.ktor.http.`CookieKt$$ExternalSyntheticBUOutline0`
import kotlin.ResultKt
import kotlin.collections.SetsKt
import kotlin.random.RandomKt
import kotlin.uuid.Uuid
import kotlinx.atomicfu.AtomicFU
import kotlinx.coroutines.CoroutineScope
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ModelKt
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.bettertext.highlight.HighlightTextColorPalette
import me.quanebex.bettertext.highlight.HighlighterKt
import me.quanebex.bettertext.markdown.MarkdownBlock.Details
import me.quanebex.bettertext.text.SpansKt
import me.quanebex.document.PptxParser
import me.quanebex.rikkahub.data.ai.mcp.McpManager
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.model.PromptInjection
import me.quanebex.rikkahub.ui.components.richtext.MaterialMarkdownDefaults
import me.quanebex.rikkahub.ui.components.ui.permission.PermissionState
import me.quanebex.rikkahub.ui.context.Navigator
import me.quanebex.rikkahub.ui.pages.extensions.PromptPageKt
import me.quanebex.rikkahub.ui.pages.imggen.ImgGenVM
import me.quanebex.rikkahub.ui.pages.mediacreation.MediaCreationComposerKt
import me.quanebex.rikkahub.ui.pages.setting.SettingMcpDetailPageActionsLambda
import me.quanebex.rikkahub.ui.pages.setting.SettingProviderDetailPageKt
import me.quanebex.rikkahub.ui.pages.setting.SettingProviderPageSingletonLambda
import me.quanebex.rikkahub.ui.pages.setting.SettingVM
import me.quanebex.rikkahub.ui.pages.setting.components.ProviderConfigureKt
import me.quanebex.rikkahub.ui.theme.TypeKt
import okhttp3.Cookie
import org.jsoup.nodes.NodeInternals

/**
 * Callers must pass a GapComposer as the first invoke argument, and for the inline branches an Int
 * as the second, or the casts throw ClassCastException. The return value is always Unit.
 */
class SelectComposableLambda : Function2<Any?, Any?, Any?> {
    // Chooses which of the merged lambda bodies invoke runs
    @JvmField val classId: Byte
    /**
     * Usually holds the caller's changed flags, which are forwarded through
     * Stack.updateChangedFlags. Branch 7 uses it instead as the pad width for line numbers, and
     * branch 11 passes it as an ordinary argument to SettingsBottomSheet.
     */
    @JvmField val intArg: Int
    /**
     * Slots are assigned per branch, not per meaning, so the same slot can hold a state in one
     * branch and a model list in another. Any change to a constructor's slot order must be
     * mirrored in the casts of its invoke branch.
     */
    @JvmField val firstArg: Any?
    @JvmField val secondArg: Any?
    @JvmField val thirdArg: Any?
    @JvmField val fourthArg: Any?
    @JvmField val fifthArg: Any?

    constructor(behavior: ExitUntilCollapsedScrollBehavior, state: MutableState<*>, vm: SettingVM, dialogState: MutableState<*>, flags: Int, navigator: Navigator) {
        // Top app bar branch: the MutableState goes to firstArg, the scroll behavior to secondArg,
        // the dialog state to thirdArg, the navigator to fourthArg and the SettingVM to fifthArg,
        // matching the casts in branch 15.
        this.classId = 15
        this.secondArg = behavior
        this.firstArg = state
        this.fifthArg = vm
        this.thirdArg = dialogState
        this.intArg = flags
        this.fourthArg = navigator
    }

    constructor(state: MutableState<*>, leading: Function2<*, *, *>, label: Function3<*, *, *, *>, item: Any?, flags: Int, trailing: Function2<*, *, *>) {
        // Expandable header row: the item passed to the label goes in fourthArg, and the trailing
        // slot content goes in fifthArg, not in thirdArg.
        this.classId = 0
        this.firstArg = state
        this.secondArg = leading
        this.thirdArg = label
        this.fourthArg = item
        this.intArg = flags
        this.fifthArg = trailing
    }

    /**
     * Arguments are spread so that branch 3 reads them back in call order. first goes to
     * fourthArg, second to secondArg, third to fifthArg and fourth to thirdArg, and invoke passes
     * fourthArg, secondArg, fifthArg, thirdArg, which is first, second, third, fourth again.
     */
    constructor(content: ComposableLambdaImpl, first: Any?, second: Any?, third: Any?, fourth: Any?, flags: Int) {
        this.classId = 3
        this.firstArg = content
        this.fourthArg = first
        this.secondArg = second
        this.fifthArg = third
        this.thirdArg = fourth
        this.intArg = flags
    }

    /**
     * General constructor for branches that take no typed constructor: 1, 2, 4, 5, 6, 9, 10, 13,
     * 14, and any id above 15, which reaches the ProviderConfigureAccount fallback. The caller
     * supplies classId and must put each value in the slot that branch casts it from.
     */
    constructor(first: Any?, second: Any?, fifth: Any?, third: Any?, fourth: Any?, flags: Int, classId: Byte) {
        this.classId = classId
        this.firstArg = first
        this.secondArg = second
        this.fifthArg = fifth
        this.thirdArg = third
        this.fourthArg = fourth
        this.intArg = flags
    }

    constructor(lines: List<*>, lineNumberWidth: Int, textStyle: TextStyle, language: String, palette: HighlightTextColorPalette, codeStyle: TextStyle) {
        this.classId = 7
        this.firstArg = lines
        // For code blocks, intArg is a column width rather than changed flags; it later pads each
        // line number on the left.
        this.intArg = lineNumberWidth
        this.secondArg = textStyle
        this.fifthArg = language
        this.thirdArg = palette
        this.fourthArg = codeStyle
    }

    /**
     * Model sheet: selectedId is stored in fifthArg, and the three callbacks fill secondArg
     * through fourthArg.
     */
    constructor(models: List<*>, selectedId: Uuid, onSelect: Function2<*, *, *>, onDismiss: Function0<*>, onConfirm: Function0<*>, flags: Int) {
        this.classId = 12
        this.firstArg = models
        this.fifthArg = selectedId
        this.secondArg = onSelect
        this.thirdArg = onDismiss
        this.fourthArg = onConfirm
        this.intArg = flags
    }

    /**
     * Markdown details: summary goes to secondArg, the Details block to thirdArg, the modifier to
     * fourthArg and the content lambda to fifthArg.
     */
    constructor(defaults: MaterialMarkdownDefaults, details: Details, summary: Function2<*, *, *>, content: Function2<*, *, *>, modifier: Modifier, flags: Int) {
        this.classId = 8
        this.firstArg = defaults
        this.thirdArg = details
        this.secondArg = summary
        this.fifthArg = content
        this.fourthArg = modifier
        this.intArg = flags
    }

    /**
     * Only flags is kept among the Int arguments. It lands in intArg and is passed to
     * SettingsBottomSheet as a plain argument.
     */
    constructor(vm: ImgGenVM, flags: Int, prompt: String, scope: CoroutineScope, sheetState: SheetState, onDismiss: Function0<*>, unusedFlags: Int) {
        this.classId = 11
        this.firstArg = vm
        this.intArg = flags
        this.secondArg = prompt
        this.fifthArg = scope
        this.thirdArg = sheetState
        this.fourthArg = onDismiss
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // The node constructor and the four ComposeUiNode setters are read once here and shared by
        // every branch that emits a Row or Column node itself.
        val nodeConstructor = LayoutNode.Constructor
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setModifier = ComposeUiNode.Companion.SetModifier
        val unit = Unit
        // Ids 0 to 15 have their own branch, and every other id falls through to the account
        // configuration branch.
        when (classId.toInt()) {
            0 -> {
                val state = firstArg as MutableState<*>
                val leading = secondArg as Function2<Any?, Any?, Any?>
                val label = thirdArg as Function3<Any?, Any?, Any?, Any?>
                val trailing = fifthArg as Function2<Any?, Any?, Any?>
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // The body runs unless the low two bits of changed equal 2 and the composer lets
                // this group skip. For example, changed = 2 on a recomposition where nothing
                // changed lets it skip, while changed = 3 or 0 forces it to run.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifier = ClipKt.clip(SizeKt.FillWholeMaxWidth, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(4.0f))
                    // The click handler is created on the first composition, when the slot holds
                    // Composer.Empty, and is stored. Later recompositions reuse the same instance,
                    // so the clickable modifier does not see a new lambda each time.
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Companion.Empty) {
                        onClick = SelectClickLambda(state, 2.toByte())
                        composer.updateRememberedValue(onClick)
                    }
                    // The clip comes before clickable, so the ripple stays inside the 4 dp rounded
                    // corners. The 16 horizontal and 8 vertical padding is applied inside the
                    // clickable area.
                    val rowModifier = OffsetKt.padding_VpY3zN4(
                        ScrollKt.`clickable_oSLSa3U$default`(modifier, false, null, null, onClick as Function0<*>, 15),
                        16.0f, 8.0f
                    )
                    // Children are spaced 6 apart and centered vertically, which keeps the leading
                    // slot, the label, the trailing slot and the arrow aligned on one baseline
                    // row.
                    val policy = RowKt.rowMeasurePolicy(
                        SpacedAligned(6.0f, true, `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte())),
                        Alignment.CenterVertically, composer, 54
                    )
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = SetsKt.materializeModifier(composer, rowModifier)
                    // The node has to be started and then created or reused before any setter
                    // runs, because each set_impl writes to the current node. reconcile_impl runs
                    // before the modifier is set, as in the usual inline Layout sequence.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, policy, setMeasurePolicy)
                    Stack.set_impl(composer, localMap, setResolvedCompositionLocals)
                    Stack.set_impl(composer, hashCode, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materialized, setModifier)
                    // Order inside the row is the leading slot, the label text, the trailing slot,
                    // then the arrow icon. The text gets weight 1, so it takes all the remaining
                    // width and pushes the trailing content and the icon to the far end.
                    leading.invoke(composer, 0)
                    // The label composable receives the stored item and must return a String, or
                    // the cast fails.
                    val text = label.invoke(fourthArg, composer, intArg shr 3 and 8) as String
                    val bodyMedium = (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).typography.bodyMedium
                    TextKt.Text_Nvy7gAk(
                        text, LayoutWeightElement(1.0f, true), 0L, null, 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, bodyMedium, composer, 0, 0, 131068
                    )
                    trailing.invoke(composer, 0)
                    // The state must hold a Boolean: true shows the up arrow and false the down
                    // arrow, so the icon tracks the expanded flag that the click handler reads
                    // from the same state.
                    IconKt.Icon_ww6aTOc_2(
                        if (state.value as Boolean) ModelKt.getArrowUp01() else ResultKt.getArrowDown01(),
                        "expand", null, 0L, composer, 48, 12
                    )
                    // Closes the Row node that startReusableNode opened.
                    composer.end(true)
                } else {
                    // When skipping, the previous output of this group is kept unchanged.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val targetState = firstArg as Boolean
                val modifier = secondArg as Modifier
                val animationSpec = fifthArg as FiniteAnimationSpec<*>
                val label = thirdArg as String
                val content = fourthArg as ComposableLambdaImpl
                val composer = composerArg as GapComposer
                // Setting bit 1 before updateChangedFlags makes Crossfade run its body on this
                // restart instead of skipping. The same pattern is used in every forwarding
                // branch.
                CrossfadeKt.Crossfade(targetState, modifier, animationSpec, label, content, composer, Stack.updateChangedFlags(intArg or 1))
            }
            2 -> {
                val transition = firstArg as TransitionInstance<*>
                val modifier = secondArg as Modifier
                val animationSpec = fifthArg as FiniteAnimationSpec<*>
                val contentKey = thirdArg as Function1<*, *>
                val content = fourthArg as ComposableLambdaImpl
                val composer = composerArg as GapComposer
                // Same as branch 1, but it crossfades an existing transition, keyed by the
                // contentKey function, rather than a plain Boolean target.
                CrossfadeKt.Crossfade(transition, modifier, animationSpec, contentKey, content, composer, Stack.updateChangedFlags(intArg or 1))
            }
            3 -> {
                val content = firstArg as ComposableLambdaImpl
                val composer = composerArg as GapComposer
                // Unlike the other forwarding branches, the flags are converted first and only
                // then is bit 1 set.
                val flags = Stack.updateChangedFlags(intArg) or 1
                // The four stored values reach the content lambda in their original constructor
                // order.
                content.invoke(fourthArg, secondArg, fifthArg, thirdArg, composer, flags)
            }
            4 -> {
                val assistant = firstArg as Assistant
                val settings = secondArg as Settings
                val onUpdate = fifthArg as Function1<*, *>
                val onFirst = thirdArg as Function0<*>
                val onSecond = fourthArg as Function0<*>
                val composer = composerArg as GapComposer
                // Forwards the assistant, the settings and three callbacks to ExtensionPickerPage.
                PptxParser.ExtensionPickerPage(assistant, settings, onUpdate, onFirst, onSecond, composer, Stack.updateChangedFlags(intArg or 1))
            }
            5 -> {
                val assistant = firstArg as Assistant
                val servers = secondArg as List<*>
                val manager = fifthArg as McpManager
                val onUpdate = thirdArg as Function1<*, *>
                val onDismiss = fourthArg as Function0<*>
                val composer = composerArg as GapComposer
                // McpPickerPage receives the server list and the McpManager from the second and
                // fifth slots.
                RandomKt.McpPickerPage(assistant, servers, manager, onUpdate, onDismiss, composer, Stack.updateChangedFlags(intArg or 1))
            }
            6 -> {
                val assistant = firstArg as Assistant
                val workspaces = secondArg as List<*>
                val onSelect = fifthArg as Function1<*, *>
                val onFirst = thirdArg as Function0<*>
                val onSecond = fourthArg as Function0<*>
                val composer = composerArg as GapComposer
                // WorkspaceSelectSheet receives the workspace list and a selection callback,
                // followed by two plain callbacks.
                AtomicFU.WorkspaceSelectSheet(assistant, workspaces, onSelect, onFirst, onSecond, composer, Stack.updateChangedFlags(intArg or 1))
            }
            7 -> {
                val lines = firstArg as List<*>
                val textStyle = secondArg as TextStyle
                val language = fifthArg as String
                val palette = thirdArg as HighlightTextColorPalette
                val codeStyle = fourthArg as TextStyle
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // Same skip rule as branch 0, applied to the whole code block.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Lines are stacked from the top and aligned to the start, inside a Column
                    // node built by the same sequence as the Row in branch 0.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val companion = Modifier
                    val materialized = SetsKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, localMap, setResolvedCompositionLocals)
                    Stack.set_impl(composer, hashCode, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materialized, setModifier)
                    // The replace group wraps the loop, so a change in the number of lines
                    // replaces this section as a whole. It is closed by end(false) after the loop.
                    composer.startReplaceGroup(509690632)
                    // Each element must be a String. Every line becomes its own full-width Row
                    // node holding a number and the highlighted code.
                    lines.forEachIndexed { index, item ->
                        val line = item as String
                        val rowElement = SizeKt.FillWholeMaxWidth
                        val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start, Alignment.Top, composer, 0)
                        val rowHashCode = composer.compositeKeyHashCode.hashCode()
                        val rowLocalMap = composer.currentCompositionLocalScope()
                        val rowModifier = SetsKt.materializeModifier(composer, rowElement)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        Stack.set_impl(composer, rowPolicy, setMeasurePolicy)
                        Stack.set_impl(composer, rowLocalMap, setResolvedCompositionLocals)
                        Stack.set_impl(composer, rowHashCode, setCompositeKeyHash)
                        Stack.reconcile_impl(composer)
                        Stack.set_impl(composer, rowModifier, setModifier)
                        // Numbers are one-based and left-padded to intArg. For example, index 8
                        // with width 3 gives "  9". A width smaller than the digit count leaves
                        // the number unpadded, and a negative width makes padStart throw.
                        val lineNumber = (index + 1).toString().padStart(intArg, ' ')
                        val fontSize = textStyle.spanStyle.fontSize
                        val lineHeight = textStyle.paragraphStyle.lineHeight
                        val family = TypeKt.JetbrainsMono
                        // The number reuses the code text's font size and line height, so each
                        // number lines up with its code line. Its color is onSurfaceVariant at 40
                        // percent alpha.
                        val numberColor = Color.`copy_wmQWz5c$default`(
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as Values).colorScheme.onSurfaceVariant,
                            0.4f
                        )
                        // An 8 dp end padding separates the number column from the code.
                        TextKt.Text_Nvy7gAk(
                            lineNumber,
                            OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 0.0f, 8.0f, 0.0f, 11), numberColor, null,
                            fontSize, null, family, 0L, null, null, lineHeight, 0, false, 0, 0, null, composer,
                            48, 3072, 251752
                        )
                        // Each line is highlighted on its own for the given language and palette,
                        // then drawn with weight 1 to fill the rest of the row.
                        SpansKt.BetterText(
                            HighlighterKt.rememberHighlightedCode(line, language, palette, composer, 0),
                            LayoutWeightElement(1.0f, true), codeStyle, null, 0, composer, 0, 24
                        )
                        // Closes the Row node of the current line before the next iteration starts
                        // a new one.
                        composer.end(true)
                    }
                    // Closes the replace group opened before the loop.
                    composer.end(false)
                    // Closes the Column node.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val defaults = firstArg as MaterialMarkdownDefaults
                val details = thirdArg as Details
                val summary = secondArg as Function2<*, *, *>
                val content = fifthArg as Function2<*, *, *>
                val modifier = fourthArg as Modifier
                val composer = composerArg as GapComposer
                // The call goes through the MaterialMarkdownDefaults instance, so that object's
                // own Details rendering is used.
                defaults.Details(details, summary, content, modifier, composer, Stack.updateChangedFlags(intArg or 1))
            }
            9 -> {
                val permissionState = firstArg as PermissionState
                val icon = secondArg as ImageVector
                val title = fifthArg as String
                val description = thirdArg as String
                val modifier = fourthArg as Modifier
                val composer = composerArg as GapComposer
                // Shows a permission request card built from the permission state, an icon, a
                // title, a description and a modifier.
                Cookie.Companion.PermissionRequestCard(permissionState, icon, title, description, modifier, composer, Stack.updateChangedFlags(intArg or 1))
            }
            10 -> {
                val injection = firstArg as PromptInjection.RegexInjection
                val shape = secondArg as RoundedCornerShape
                val modifier = fifthArg as Modifier
                val onEdit = thirdArg as Function0<*>
                val onDelete = fourthArg as Function0<*>
                val composer = composerArg as GapComposer
                // Shows a card for a regex prompt injection with edit and delete callbacks.
                PromptPageKt.RegexInjectionEntryCard(injection, shape, modifier, onEdit, onDelete, composer, Stack.updateChangedFlags(intArg or 1))
            }
            11 -> {
                val vm = firstArg as ImgGenVM
                val prompt = secondArg as String
                val scope = fifthArg as CoroutineScope
                val sheetState = thirdArg as SheetState
                val onDismiss = fourthArg as Function0<*>
                val composer = composerArg as GapComposer
                val updateChangedFlags = Stack.updateChangedFlags(196617)
                // intArg is passed as SettingsBottomSheet's second argument, and the changed flags
                // come from a fixed constant, not from the stored flags.
                Cookie.Companion.SettingsBottomSheet(vm, intArg, prompt, scope, sheetState, onDismiss, composer, updateChangedFlags)
            }
            12 -> {
                val models = firstArg as List<*>
                val selectedId = fifthArg as Uuid
                val onSelect = secondArg as Function2<*, *, *>
                val onDismiss = thirdArg as Function0<*>
                val onConfirm = fourthArg as Function0<*>
                val composer = composerArg as GapComposer
                // Forwards the model list, the selected id and the three callbacks to ModelSheet.
                MediaCreationComposerKt.ModelSheet(models, selectedId, onSelect, onDismiss, onConfirm, composer, Stack.updateChangedFlags(intArg or 1))
            }
            13 -> {
                val model = firstArg as Model
                val modifier = secondArg as Modifier
                val onDelete = fifthArg as Function0<*>
                val onEdit = thirdArg as Function1<*, *>
                val providerSetting = fourthArg as ProviderSetting
                val composer = composerArg as GapComposer
                // ModelCard receives the model, a modifier, a delete callback, an edit callback
                // and the provider setting.
                SettingProviderDetailPageKt.ModelCard(model, modifier, onDelete, onEdit, providerSetting, composer, Stack.updateChangedFlags(intArg or 1))
            }
            14 -> {
                val model = firstArg as Model
                val inputModalities = secondArg as List<*>
                val onInputChange = fifthArg as Function1<*, *>
                val outputModalities = thirdArg as List<*>
                val onOutputChange = fourthArg as Function1<*, *>
                val composer = composerArg as GapComposer
                // Input and output modality lists are each paired with their own change callback.
                SettingProviderDetailPageKt.ModelModalitySelector(model, inputModalities, onInputChange, outputModalities, onOutputChange, composer, Stack.updateChangedFlags(intArg or 1))
            }
            15 -> {
                val behavior = secondArg as ExitUntilCollapsedScrollBehavior
                val state = firstArg as MutableState<*>
                val vm = fifthArg as SettingVM
                val dialogState = thirdArg as MutableState<*>
                val navigator = fourthArg as Navigator
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // Same skip rule as branch 0, applied to the whole top app bar.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val topBarColors = NodeInternals.getTopBarColors(composer)
                    // The title lambda is remembered under a fixed key with the shared state, so
                    // recomposition reuses it instead of rebuilding it.
                    val title = Expect_jvmKt.rememberComposableLambda(252879532, SelectContentLambda(state, 12.toByte()), composer)
                    var navigationIcon = NodeInternals.`_lambda$_277741713`
                    // The navigation icon lambda is built on first use and kept in a static field,
                    // so every later instance and recomposition shares that one object.
                    if (navigationIcon == null) {
                        val singletonLambda = SettingProviderPageSingletonLambda(19.toByte())
                        navigationIcon = ComposableLambdaImpl(-277741713, false, singletonLambda)
                        NodeInternals.`_lambda$_277741713` = navigationIcon
                    }
                    // The actions lambda captures the view model, the dialog state, intArg and the
                    // navigator. The scroll behavior is passed so the large bar can collapse while
                    // the content scrolls.
                    AppBarKt.LargeFlexibleTopAppBar_eXZ4JBQ(
                        title, null, null, navigationIcon,
                        Expect_jvmKt.rememberComposableLambda(
                            201570648,
                            SettingMcpDetailPageActionsLambda(vm, dialogState, intArg, navigator),
                            composer
                        ),
                        null, 0.0f, 0.0f, null, topBarColors, behavior, composer, 27654, 486
                    )
                } else {
                    // When skipping, the previously composed app bar is kept.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Fallback for any unmatched classId: all three strings must be non-null Strings
                // or the casts throw.
                val account = firstArg as ProviderSetting.Account
                val onUpdate = secondArg as Function1<*, *>
                val first = fifthArg as String
                val second = thirdArg as String
                val third = fourthArg as String
                val composer = composerArg as GapComposer
                ProviderConfigureKt.ProviderConfigureAccount(account, onUpdate, first, second, third, composer, Stack.updateChangedFlags(intArg or 1))
            }
        }
        // Every branch produces its output through the composer, so invoke only ever returns Unit.
        return unit
    }
}

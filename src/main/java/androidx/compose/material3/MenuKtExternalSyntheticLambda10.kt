/*
 * Holds four captured values and a selector byte, and when Compose invokes it with a composer and
 * a changed-flags integer, it runs one of eight composable bodies picked by that byte. The bodies
 * are a dropdown popup's content, an outlined container box, a queued-message send button, a
 * highlighted code block, a playback control row, a folder confirm button, a conversation title
 * column, and a direct ChatPage call. The first constructor always picks the last body. The
 * general constructor takes the body from its last argument, so its four values must be passed in
 * the order and types that body casts them to. Every body but the last asks shouldExecute first
 * and otherwise calls skipToGroupEnd, keeping its earlier output.
 */
package androidx.compose.material3

import androidx.collection.`FloatFloatPair$$ExternalSyntheticOutline0`
import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import androidx.work.`Worker$$ExternalSyntheticLambda0`
import com.dousha.cat.R
import io.ktor.http.`CookieKt$$ExternalSyntheticBUOutline0`
import kotlin.collections.SetsKt
import kotlin.io.CloseableKt
import kotlin.text.CharsKt
import kotlin.uuid.Uuid
import kotlinx.datetime.ConvertersKt
import kotlinx.datetime.format.`DateTimeComponents$day$2`
import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ProviderSetting
import me.quanebex.bettertext.highlight.HighlightTextColorPalette
import me.quanebex.bettertext.highlight.HighlighterKt
import me.quanebex.bettertext.text.SpansKt
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.data.model.Folder
import me.quanebex.rikkahub.di.`ViewModelModuleKt$$ExternalSyntheticLambda3`
import me.quanebex.rikkahub.service.QueuedMessage
import me.quanebex.rikkahub.ui.components.richtext.HighlightCodeBlockKt
import me.quanebex.rikkahub.ui.components.ui.`TTSControllerKt$$ExternalSyntheticLambda0`
import me.quanebex.rikkahub.ui.components.ui.`UIAvatarKt$$ExternalSyntheticLambda2`
import me.quanebex.rikkahub.ui.hooks.ChatInputState
import me.quanebex.rikkahub.ui.hooks.CustomTtsStateImpl
import me.quanebex.rikkahub.ui.pages.backup.tabs.`S3TabKt$$ExternalSyntheticLambda13`
import me.quanebex.rikkahub.ui.pages.chat.ChatDrawerVM
import me.quanebex.tts.model.PlaybackState
import me.quanebex.ui.toast.`ToasterKt$$ExternalSyntheticLambda1`
import okhttp3.`Headers$Companion`
import okhttp3.`MediaType$Companion`
import me.quanebex.r8.org.intellij.markdown.flavours.gfm.HighlightDelimiterParser
import org.jsoup.select.Selector

/**
 * A two-argument function whose arguments are the composer and the changed flags; every branch
 * returns Unit, so the result carries no data.
 */
class `MenuKt$$ExternalSyntheticLambda10` : Function2<Any?, Any?, Any?> {
    // Selects which composable body this instance runs.
    val switching_field: Byte
    /**
     * The four captured values are stored untyped; each branch of invoke casts them back, so a
     * value of the wrong type fails with ClassCastException only when that branch runs, not at
     * construction.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(uuid: Uuid, text: String, list: ArrayList<*>, otherUuid: Uuid, changedFlags: Int) {
        this.switching_field = 7
        this.first = uuid
        this.second = text
        this.third = list
        this.fourth = otherUuid
    }

    /**
     * classId becomes switching_field: values 0 to 6 choose the matching branch, and any other
     * value falls into the else branch.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, classId: Byte) {
        this.switching_field = classId
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * The node setters, node factory, empty sentinel and Modifier companion are read once up front
     * because branches 1, 4 and 6 emit a layout node by hand with them.
     */
    override fun invoke(composerArg: Any?, flagsArg: Any?): Any? {
        val setModifier = `ComposeUiNode$Companion`.SetModifier
        val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
        val setResolvedCompositionLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
        val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        // Empty is the sentinel that rememberedValue returns when nothing has been stored yet in
        // the current slot, so comparing against it detects the first composition.
        val empty = `Composer$Companion`.Empty
        val companion = `Modifier$Companion`.`$$INSTANCE`
        when (this.switching_field.toInt()) {
            0 -> {
                val modifier = this.first as Modifier
                val transitionState = this.second as MutableTransitionState<*>
                val provider = this.third as DropdownMenuPopupPositionProvider
                val content = this.fourth as ComposableLambdaImpl
                val composer = composerArg as GapComposer
                val flags = flagsArg as Int
                // The low two bits of flags and bit 0 go to shouldExecute, which decides whether
                // the body runs or the composer may skip it and keep the prior output; the same
                // test opens every branch except the last.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The callback is rebuilt only when the provider changed or the slot was
                    // empty, so recompositions with the same provider hand
                    // DropdownMenuPopupContent one stable instance.
                    val changed = composer.changed(provider)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = `Worker$$ExternalSyntheticLambda0`(provider, 5.toByte())
                        composer.updateRememberedValue(remembered)
                    }
                    MenuKt.DropdownMenuPopupContent(modifier, transitionState, remembered as Function0<*>, content, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val state = this.first as MutableState<*>
                val labelPosition = this.second as CardKt
                val paddingValues = this.third as PaddingValues
                val content = this.fourth as Function2<*, *, *>
                val composer = composerArg as GapComposer
                val flags = flagsArg as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The Container layout id tags this box so a parent layout can pick it out by
                    // that string; the cutout is sized from state and aligned by the label
                    // position's minimized alignment.
                    val modifier = TabKt.outlineCutout(
                        LayoutKt.layoutId(companion, "Container"),
                        `DateTimeComponents$day$2`(state),
                        (labelPosition as `TextFieldLabelPosition$Cutout`).minimizedAlignment,
                        paddingValues
                    )
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, true)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = SetsKt.materializeModifier(composer, modifier)
                    // Emits a reusable layout node by hand: createNode on first insertion, useNode
                    // when an existing node is reused. The setters then push the measure policy,
                    // composition locals and key hash, reconcile runs, and the modifier is set
                    // last.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Stack.set_impl(composer, localMap, setResolvedCompositionLocals)
                    Stack.set_impl(composer, keyHash, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materialized, setModifier)
                    `FloatFloatPair$$ExternalSyntheticOutline0`.m(0, composer, content, true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val inputState = this.first as ChatInputState
                val onSend = this.second as Function2<*, *, *>
                val message = this.third as QueuedMessage
                val mutableState = this.fourth as MutableState<*>
                val composer = composerArg as GapComposer
                val flags = flagsArg as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The send button is enabled only while the input state is not empty.
                    val hasContent = !inputState.isEmpty()
                    // The non-short-circuit or makes every changed check run and record its slot,
                    // even when an earlier check already reports a change; skipping one would
                    // shift the slots read on the next recomposition.
                    val changed = composer.changed(onSend) or composer.changedInstance(message) or
                        composer.changedInstance(inputState)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        val onClick = `BottomSheetKt$$ExternalSyntheticLambda5`(onSend, message, inputState, mutableState, 9.toByte())
                        composer.updateRememberedValue(onClick)
                        remembered = onClick
                    }
                    TabKt.TextButton(remembered as Function0<*>, null, hasContent, null, null, null,
                        ConvertersKt.`getLambda$_361217899$app`(), composer, 805306368, 506)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val code = this.first as String
                val language = this.second as String
                val palette = this.third as HighlightTextColorPalette
                val style = this.fourth as TextStyle
                val composer = composerArg as GapComposer
                val flags = flagsArg as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The highlighted text is wrapped in animateContentSize, so changes in its
                    // size, for example as the code grows, animate rather than jump.
                    SpansKt.BetterText(
                        HighlighterKt.rememberHighlightedCode(code, language, palette, composer, 0),
                        AnimatedContentKt.`animateContentSize$default`(companion, null, 3),
                        HighlightCodeBlockKt.codeTextStyle(style, composer), null, 0, composer, 0, 24
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val ttsState = this.first as CustomTtsStateImpl
                val playbackState = this.second as State<*>
                val mutableState = this.third as MutableState<*>
                val expandedState = this.fourth as MutableState<*>
                val composer = composerArg as GapComposer
                val flags = flagsArg as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // A Row padded 4 dp on every side, with children spaced 4 dp apart and
                    // centered vertically.
                    val modifier = OffsetKt.padding_3ABfNKs(companion, 4.0f)
                    val measurePolicy = RowKt.rowMeasurePolicy(
                        `Arrangement$SpacedAligned`(4.0f, true, `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte())),
                        `Alignment$Companion`.CenterVertically, composer, 54
                    )
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = SetsKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Stack.set_impl(composer, localMap, setResolvedCompositionLocals)
                    Stack.set_impl(composer, keyHash, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materialized, setModifier)
                    // Reads playbackState.value while composing, so a new playback state
                    // recomposes this row and updates the play/pause button.
                    HighlightDelimiterParser.PlayPauseButton(playbackState.value as PlaybackState, ttsState, composer, 0)
                    // The first icon button's click lambda is rebuilt only when ttsState is a
                    // different instance; otherwise the remembered one is reused.
                    val changedInstance = composer.changedInstance(ttsState)
                    var remembered = composer.rememberedValue()
                    if (changedInstance || remembered === empty) {
                        remembered = `TTSControllerKt$$ExternalSyntheticLambda0`(ttsState, mutableState)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    // Shared icon lambda, created on first use.
                    var icon = Selector.`_lambda$_510130316`
                    if (icon == null) {
                        val iconContent = `ViewModelModuleKt$$ExternalSyntheticLambda3`(16.toByte())
                        icon = ComposableLambdaImpl(-510130316, false, iconContent)
                        Selector.`_lambda$_510130316` = icon
                    }
                    CardKt.IconButton(1572864, 62, null, composer, null, null, onClick, icon, false)
                    // expandedState decides whether the extra content appears; it is built from
                    // ttsState and playbackState and animated in or out within the row scope.
                    val expanded = expandedState.value as Boolean
                    val visibleContent = Expect_jvmKt.rememberComposableLambda(
                        1253214330,
                        `ToasterKt$$ExternalSyntheticLambda1`(ttsState, playbackState, 6.toByte()), composer
                    )
                    AnimatedContentKt.AnimatedVisibility(RowScopeInstance.INSTANCE, expanded, null, null, null,
                        null, visibleContent, composer, 1572870, 30)
                    // The toggle has no change keys: it is created once when the slot is empty and
                    // then reused on every recomposition.
                    var toggle = composer.rememberedValue()
                    if (toggle === empty) {
                        toggle = `TooltipKt$$ExternalSyntheticLambda0`(expandedState, 24.toByte())
                        composer.updateRememberedValue(toggle)
                    }
                    // The second icon button's icon content is given expandedState, so it can
                    // reflect whether the extra content is shown.
                    CardKt.IconButton(1572870, 62, null, composer, null, null, toggle as Function0<*>,
                        Expect_jvmKt.rememberComposableLambda(
                            -682830115,
                            `UIAvatarKt$$ExternalSyntheticLambda2`(expandedState, 4.toByte()), composer
                        ), false)
                    // Closes the row node opened by startReusableNode; without it the group stack
                    // would stay unbalanced for the rest of the composition.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val vm = this.first as ChatDrawerVM
                val folder = this.second as Folder
                val nameState: State<*> = this.third as MutableState<*>
                val mutableState = this.fourth as MutableState<*>
                val composer = composerArg as GapComposer
                val flags = flagsArg as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The confirm lambda is rebuilt when vm or folder is a different instance or
                    // the nameState object changed; otherwise the remembered one is kept.
                    val changed = composer.changedInstance(vm) or composer.changedInstance(folder) or
                        composer.changed(nameState)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        val onClick = `BottomSheetKt$$ExternalSyntheticLambda5`(vm, folder, nameState, mutableState, 15.toByte())
                        composer.updateRememberedValue(onClick)
                        remembered = onClick
                    }
                    val onClick = remembered as Function0<*>
                    // The button stays disabled while the name is blank: a name of three spaces
                    // gives enabled false, while "a" enables it.
                    val enabled = !(nameState.value as String).isBlank()
                    // Shared label lambda, created on first use.
                    var label = `MediaType$Companion`.`lambda$1934071051`
                    if (label == null) {
                        val labelContent = `S3TabKt$$ExternalSyntheticLambda13`(24.toByte())
                        label = ComposableLambdaImpl(1934071051, false, labelContent)
                        `MediaType$Companion`.`lambda$1934071051` = label
                    }
                    TabKt.TextButton(onClick, null, enabled, null, null, null, label, composer, 805306368, 506)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val model = this.first as Model?
                val settings = this.second as Settings
                val conversation = this.third as Conversation
                val assistant = this.fourth as Assistant
                val composer = composerArg as GapComposer
                val flags = flagsArg as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // A Column with top arrangement and start alignment and no extra modifier,
                    // emitted through the same node steps as the other layouts.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top,
                        `Alignment$Companion`.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = SetsKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Stack.set_impl(composer, localMap, setResolvedCompositionLocals)
                    Stack.set_impl(composer, keyHash, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materialized, setModifier)
                    // The provider lookup runs only when a model exists; with a null model the
                    // setting stays null and the subtitle line is left out.
                    val setting: ProviderSetting? = if (model != null) {
                        CloseableKt.findProvider(model, settings.providers, false)
                    } else {
                        null
                    }
                    // The replace group wraps the conditional stringResource call, so its slots
                    // stay inside their own group whether or not the title is blank.
                    composer.startReplaceGroup(1291445050)
                    val title = conversation.title
                    // A blank title, such as one of only spaces, shows the new-chat string
                    // resource instead.
                    val titleText = if (title.isBlank()) {
                        CharsKt.stringResource(R.string.chat_page_new_chat, composer)
                    } else {
                        title
                    }
                    composer.end(false)
                    val local = MaterialThemeKt._localMaterialTheme
                    TextKt.Text_Nvy7gAk(titleText, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        (composer.consume(local) as `MaterialTheme$Values`).typography.bodyMedium, composer, 0,
                        24960, 110590)
                    // The subtitle appears only when both a model and its provider setting were
                    // found. The two branches open groups with different keys, so switching
                    // between them replaces the group instead of mismatching slots.
                    if (model != null && setting != null) {
                        composer.startReplaceGroup(1380436228)
                        composer.startReplaceGroup(1291457608)
                        val name = assistant.name
                        val nameText = if (name.isBlank()) {
                            CharsKt.stringResource(R.string.assistant_page_default_assistant, composer)
                        } else {
                            name
                        }
                        composer.end(false)
                        // The subtitle reads assistant name, model display name, then provider
                        // name in parentheses, for example Helper / ModelX (ProviderY). It uses
                        // the content color at 0.65 alpha and labelSmall resized to 8 sp.
                        TextKt.Text_Nvy7gAk(nameText + " / " + model.displayName + " (" + setting.name + ")",
                            null,
                            Color.`copy_wmQWz5c$default`(
                                (composer.consume(ContentColorKt.LocalContentColor) as Color).value, 0.65f
                            ),
                            null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                            TextStyle.`copy_p1EtxEg$default`(
                                (composer.consume(local) as `MaterialTheme$Values`).typography.labelSmall,
                                0L, SetsKt.getSp(8), null, null, null, 0L, 0L, null, 0, 16777213
                            ),
                            composer, 0, 24960, 110586)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1380976031)
                        composer.end(false)
                    }
                    // Closes the column node opened above, after both title lines.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Has no shouldExecute check: it always calls ChatPage with the captured values
                // and updateChangedFlags(1), ignoring flagsArg.
                val uuid = this.first as Uuid
                val text = this.second as String
                val list = this.third as ArrayList<*>
                val otherUuid = this.fourth as Uuid
                val composer = composerArg as GapComposer
                `Headers$Companion`.ChatPage(uuid, text, list, otherUuid, composer, Stack.updateChangedFlags(1))
                return Unit
            }
        }
    }
}

/*
 * Emits one of seven pieces of Compose content, chosen by caseId, and each piece reads the two
 * captured MutableStates and writes back through callbacks it remembers. Every case first asks the
 * composer whether it must run, using the low bits of the changed flags, and otherwise calls
 * skipToGroupEnd to keep the previous output. Cases 0 to 4 call a single composable. Cases 5, 6
 * and the default each build a Column layout node by hand and fill it with outlined text fields.
 * Callbacks sit in the composer's slot table and label lambdas in static fields, so every case
 * must make its remember and group calls in the same order on each recomposition.
 */
package me.quanebex.rikkahub.ui.pages.history

import androidx.collection.`FloatFloatPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TabKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.WavyProgressIndicatorKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.LayoutNode
import com.dousha.cat.R
import io.ktor.http.`CookieKt$$ExternalSyntheticBUOutline0`
import kotlin.collections.SetsKt
import kotlin.text.CharsKt
import kotlinx.datetime.ConvertersKt
import me.quanebex.rikkahub.ui.components.ui.TagListLambda13
import me.quanebex.rikkahub.ui.pages.backup.tabs.ImportExportTabKt
import me.quanebex.rikkahub.ui.pages.chat.ChatListLambda4
import me.quanebex.rikkahub.ui.pages.extensions.ExtensionsPageLambda12
import me.quanebex.rikkahub.ui.pages.extensions.skills.SkillsPageLambda35
import me.quanebex.rikkahub.ui.pages.imggen.ImgGenPageLambda3
import me.quanebex.rikkahub.ui.pages.log.LogPageLambda33
import me.quanebex.rikkahub.ui.pages.setting.SettingWebPageSingletonsLambda0
import me.quanebex.ui.components.InputLambda1
import okhttp3.`Cookie$Companion`
import me.quanebex.r8.okhttp3.WebSocketListener
import org.bouncycastle.math.raw.Mod
import org.jsoup.parser.`Token$TokenType$EnumUnboxingLocalUtility`
import org.yaml.snakeyaml.composer.`Composer$1`

/**
 * Composable content shared by several screens; [caseId] selects which content is emitted
 * for the two captured states.
 */
class HistoryPageLambda21(
    val primaryState: MutableState<*>,
    val secondaryState: MutableState<*>,
    val caseId: Byte,
) : Function2<Any?, Any?, Any?> {
    /**
     * composerArg must be a GapComposer and changedArg an Int, or the casts in each branch throw
     * ClassCastException; every branch returns Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // The node setters and the LayoutNode constructor are fetched once up front, so every
        // branch that builds a node applies its properties through the same ComposeUiNode
        // operations.
        val setModifier = `ComposeUiNode$Companion`.SetModifier
        val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
        val setResolvedCompositionLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
        val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        val modifierCompanion = `Modifier$Companion`.`$$INSTANCE`
        // Empty is the value rememberedValue returns for a slot that was never written, and each
        // branch compares against it to detect first composition.
        val empty = `Composer$Companion`.Empty
        // Any caseId outside 0 to 6 falls into the else branch, so a byte of 7 or -1 renders the
        // display-name field.
        when (caseId.toInt()) {
            0 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // The second argument is false only when the low two bits of changed equal 2. For
                // example, changed = 2 gives (2 and 3) = 2 and so false, letting the composer skip
                // the body and keep its slots through skipToGroupEnd.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // A null set renders nothing, but the else branch still opens and closes its
                    // own replace group, so both outcomes leave a group in the same slot.
                    val selectedIds = primaryState.value as Set<*>?
                    if (selectedIds != null) {
                        // The two branches use different replace-group keys, so the composer drops
                        // the selection bar's slots when the set becomes null.
                        composer.startReplaceGroup(-198451674)
                        val selectedCount = selectedIds.size
                        // Neither callback is checked with composer.changed. Each is built once on
                        // first composition and then reused for as long as this group stays in the
                        // composition.
                        var onPrimaryAction = composer.rememberedValue()
                        if (onPrimaryAction === empty) {
                            // Each ImgGenPageLambda3 gets one state and its own case byte: 20 for
                            // primaryState, 21 for secondaryState.
                            onPrimaryAction = ImgGenPageLambda3(primaryState, 20.toByte())
                            composer.updateRememberedValue(onPrimaryAction)
                        }
                        var onSecondaryAction = composer.rememberedValue()
                        if (onSecondaryAction === empty) {
                            onSecondaryAction = ImgGenPageLambda3(secondaryState, 21.toByte())
                            composer.updateRememberedValue(onSecondaryAction)
                        }
                        // The bar gets only the count, not the set itself. For example, three
                        // selected ids pass selectedCount = 3.
                        `Composer$1`.HistorySelectionBar(
                            selectedCount,
                            onPrimaryAction as Function0<*>,
                            onSecondaryAction as Function0<*>,
                            composer,
                            432,
                        )
                        // Closes the replace group opened above; every start must be matched
                        // before the branch returns.
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-198219112)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The icon's flag is true only when the ImportExportTab$lambda$5 check on
                    // primaryState holds and secondaryState equals this case's string exactly.
                    // Cases 2 and 4 repeat this with different strings, so at most one of the
                    // three icons is flagged for a given value, and a null value flags none.
                    Mod.BackupActionIcon(
                        ConvertersKt.getFileImport(),
                        ImportExportTabKt.`ImportExportTab$lambda$5`(primaryState) &&
                            (secondaryState.value as String?) == "chatbox",
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Identical to case 1 apart from the string compared with secondaryState.
            2 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Mod.BackupActionIcon(
                        ConvertersKt.getFileImport(),
                        ImportExportTabKt.`ImportExportTab$lambda$5`(primaryState) &&
                            (secondaryState.value as String?) == "cherry",
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val groupKey: Int
                    val textRes: Int
                    // Uses the same test as case 4, with "local". While it holds, the text shows
                    // the importing string; otherwise it shows the import description. The key
                    // chosen in each branch is passed with the resource to the helper, so each
                    // text has its own key.
                    if (ImportExportTabKt.`ImportExportTab$lambda$5`(primaryState) &&
                        (secondaryState.value as String?) == "local"
                    ) {
                        groupKey = 1542298072
                        textRes = R.string.backup_page_importing
                    } else {
                        groupKey = 1542405270
                        textRes = R.string.backup_page_import_desc
                    }
                    TextKt.Text_Nvy7gAk(
                        `Token$TokenType$EnumUnboxingLocalUtility`.m(composer, groupKey, textRes, composer, false),
                        null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0,
                        0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            4 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Mod.BackupActionIcon(
                        ConvertersKt.getFileImport(),
                        ImportExportTabKt.`ImportExportTab$lambda$5`(primaryState) &&
                            (secondaryState.value as String?) == "local",
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Start-aligned Column with 12 dp spacing. The node steps below must stay in
                    // order: start the reusable node, create it when inserting or reuse it
                    // otherwise, apply the measure policy, locals and key hash, reconcile, then
                    // apply the modifier; end(true) closes the node.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        `Arrangement$SpacedAligned`(12.0f, true, `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte())),
                        `Alignment$Companion`.Start,
                        composer,
                        6,
                    )
                    // The key hash and locals are read before startReusableNode, so they describe
                    // the enclosing group that the new node belongs to.
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                    val materializedModifier = SetsKt.materializeModifier(composer, modifierCompanion)
                    composer.startReusableNode()
                    // inserting is true on first composition, which creates a LayoutNode; on
                    // recomposition the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, columnMeasurePolicy, setMeasurePolicy)
                    Stack.set_impl(composer, currentCompositionLocalScope, setResolvedCompositionLocals)
                    Stack.set_impl(composer, currentCompositeKeyHash, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materializedModifier, setModifier)
                    val firstText = primaryState.value as String?
                    val isFirstChanged = composer.changed(primaryState)
                    var onFirstChange = composer.rememberedValue()
                    if (isFirstChanged || onFirstChange === empty) {
                        onFirstChange = ChatListLambda4(primaryState, 25.toByte())
                        composer.updateRememberedValue(onFirstChange)
                    }
                    val fillMaxWidth = SizeKt.FillWholeMaxWidth
                    // The label is cached in a static field under its lambda id and built only on
                    // the first call in the process. Its content takes no state, so all callers
                    // share it.
                    var firstLabel = `Cookie$Companion`.`lambda$1928692358`
                    if (firstLabel == null) {
                        val labelContent = ExtensionsPageLambda12(24.toByte())
                        firstLabel = ComposableLambdaImpl(1928692358, false, labelContent)
                        `Cookie$Companion`.`lambda$1928692358` = firstLabel
                    }
                    // Both fields fill the width. The first passes true with 0 and 0 in the
                    // line-count positions.
                    TabKt.OutlinedTextField(
                        firstText, onFirstChange as Function1<*, *>, fillMaxWidth, false, false, null, firstLabel,
                        null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer,
                        1573248, 12582912, 0, 8257464,
                    )
                    // The second field follows the same remember-or-rebuild rule, but with
                    // secondaryState and case byte 26.
                    val secondText = secondaryState.value as String?
                    val isSecondChanged = composer.changed(secondaryState)
                    var onSecondChange = composer.rememberedValue()
                    if (isSecondChanged || onSecondChange === empty) {
                        onSecondChange = ChatListLambda4(secondaryState, 26.toByte())
                        composer.updateRememberedValue(onSecondChange)
                    }
                    var secondLabel = `Cookie$Companion`.`lambda$1551975229`
                    if (secondLabel == null) {
                        val labelContent = ExtensionsPageLambda12(23.toByte())
                        secondLabel = ComposableLambdaImpl(1551975229, false, labelContent)
                        `Cookie$Companion`.`lambda$1551975229` = secondLabel
                    }
                    // Differs from the first field by passing false, 8 and 4 where the first
                    // passes true, 0 and 0.
                    TabKt.OutlinedTextField(
                        secondText, onSecondChange as Function1<*, *>, fillMaxWidth, false, false, null, secondLabel,
                        null, null, null, null, null, false, null, null, null, false, 8, 4, null, null, composer,
                        1573248, 905969664, 0, 7602104,
                    )
                    // Closes the Column node opened by startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            6 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same Column layout as case 5; it holds a description, the URL field and,
                    // during a download, a progress row.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        `Arrangement$SpacedAligned`(12.0f, true, `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte())),
                        `Alignment$Companion`.Start,
                        composer,
                        6,
                    )
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                    val materializedModifier = SetsKt.materializeModifier(composer, modifierCompanion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, columnMeasurePolicy, setMeasurePolicy)
                    Stack.set_impl(composer, currentCompositionLocalScope, setResolvedCompositionLocals)
                    Stack.set_impl(composer, currentCompositeKeyHash, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materializedModifier, setModifier)
                    // The description is resolved from resources on each recomposition, so it
                    // follows the current locale.
                    val stringResource = CharsKt.stringResource(R.string.skills_page_import_description, composer)
                    val themeLocal = MaterialThemeKt._localMaterialTheme
                    // Both the typography and the colour come from the MaterialTheme composition
                    // local, so the text changes when the surrounding theme changes.
                    val bodySmall = (composer.consume(themeLocal) as `MaterialTheme$Values`).typography.bodySmall
                    TextKt.Text_Nvy7gAk(
                        stringResource, null,
                        (composer.consume(themeLocal) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant, null, 0L,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066,
                    )
                    val urlText = primaryState.value as String?
                    // The field is disabled while the download is running
                    val isEnabled = !(secondaryState.value as Boolean)
                    val keyboardOptions = KeyboardOptions(0, 7, 119)
                    val fillMaxWidth = SizeKt.FillWholeMaxWidth
                    // The URL callback is rebuilt only when primaryState is a different object or
                    // the slot is still empty.
                    val isUrlChanged = composer.changed(primaryState)
                    var onUrlChange = composer.rememberedValue()
                    if (isUrlChanged || onUrlChange === empty) {
                        onUrlChange = LogPageLambda33(primaryState, 5.toByte())
                        composer.updateRememberedValue(onUrlChange)
                    }
                    // Label, placeholder and supporting text are each cached in their own static
                    // field and built once, since none of them captures state.
                    var label = WebSocketListener.`lambda$1872490129`
                    if (label == null) {
                        val labelContent = SkillsPageLambda35(7.toByte())
                        label = ComposableLambdaImpl(1872490129, false, labelContent)
                        WebSocketListener.`lambda$1872490129` = label
                    }
                    var placeholder = WebSocketListener.`_lambda$_1774249710`
                    if (placeholder == null) {
                        val placeholderContent = SkillsPageLambda35(22.toByte())
                        placeholder = ComposableLambdaImpl(-1774249710, false, placeholderContent)
                        WebSocketListener.`_lambda$_1774249710` = placeholder
                    }
                    var supportingText = WebSocketListener.`lambda$1059829348`
                    if (supportingText == null) {
                        val supportingContent = SkillsPageLambda35(6.toByte())
                        supportingText = ComposableLambdaImpl(1059829348, false, supportingContent)
                        WebSocketListener.`lambda$1059829348` = supportingText
                    }
                    // isEnabled goes into the position where the other fields pass false, and
                    // supportingText appears only here and in the default case.
                    TabKt.OutlinedTextField(
                        urlText, onUrlChange as Function1<*, *>, fillMaxWidth, isEnabled, false, null, label,
                        placeholder, null, null, null, supportingText, false, null, keyboardOptions, null, true, 0, 0,
                        null, null, composer, 14156160, 12779904, 0, 8220464,
                    )
                    // secondaryState is read again here, so during a download the field is
                    // disabled and the progress row is shown in the same pass.
                    if (secondaryState.value as Boolean) {
                        // This key and the else branch's key differ, so the row's slots are
                        // dropped when the download ends.
                        composer.startReplaceGroup(-704546555)
                        // Centre-aligned Row with 8 dp spacing. Its node setup mirrors the
                        // column's, except that the key hash is applied through a helper call in
                        // place of the direct set and reconcile steps.
                        val rowMeasurePolicy = RowKt.rowMeasurePolicy(
                            `Arrangement$SpacedAligned`(8.0f, true, `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte())),
                            `Alignment$Companion`.CenterVertically,
                            composer,
                            54,
                        )
                        val rowCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                        val rowCompositionLocalScope = composer.currentCompositionLocalScope()
                        val rowModifier = SetsKt.materializeModifier(composer, modifierCompanion)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        Stack.set_impl(composer, rowMeasurePolicy, setMeasurePolicy)
                        Stack.set_impl(composer, rowCompositionLocalScope, setResolvedCompositionLocals)
                        `FloatFloatPair$$ExternalSyntheticOutline0`.m(rowCompositeKeyHash, composer, setCompositeKeyHash, composer)
                        Stack.set_impl(composer, rowModifier, setModifier)
                        // A 16 dp wavy circular indicator sits beside the downloading text.
                        WavyProgressIndicatorKt.CircularWavyProgressIndicator_hvuEXSk(
                            SizeKt.size_3ABfNKs(modifierCompanion, 16.0f), 0L, 0L, null, null, 0.0f, 0.0f, 0.0f, 0.0f,
                            composer, 6, 510,
                        )
                        TextKt.Text_Nvy7gAk(
                            CharsKt.stringResource(R.string.skills_page_downloading, composer),
                            null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            (composer.consume(themeLocal) as `MaterialTheme$Values`).typography.bodySmall, composer, 0,
                            0, 131070,
                        )
                        // end(true) closes the Row node before end(false) closes the replace
                        // group; reversing the two would leave the groups unbalanced.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        // When no download is running, the composer still gets an empty group
                        // under its own key, which keeps the slot layout stable.
                        composer.startReplaceGroup(-704037225)
                        composer.end(false)
                    }
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Start-aligned Column with 8 dp spacing that holds a single name field with
                    // optional error text.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        `Arrangement$SpacedAligned`(8.0f, true, `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte())),
                        `Alignment$Companion`.Start,
                        composer,
                        6,
                    )
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                    val materializedModifier = SetsKt.materializeModifier(composer, modifierCompanion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, columnMeasurePolicy, setMeasurePolicy)
                    Stack.set_impl(composer, currentCompositionLocalScope, setResolvedCompositionLocals)
                    Stack.set_impl(composer, currentCompositeKeyHash, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materializedModifier, setModifier)
                    val displayName = primaryState.value as String?
                    val fillMaxWidth = SizeKt.FillWholeMaxWidth
                    // hasError and errorMessage come from the same value. A non-null message both
                    // marks the field as erroneous and supplies its supporting text, and null
                    // clears both.
                    val hasError = (secondaryState.value as String?) != null
                    val errorMessage = secondaryState.value as String?
                    val supportingText: ComposableLambdaImpl?
                    if (errorMessage == null) {
                        // The two keys differ by one, so switching between having and not having
                        // an error replaces this group.
                        composer.startReplaceGroup(-1786231795)
                        composer.end(false)
                        supportingText = null
                    } else {
                        composer.startReplaceGroup(-1786231794)
                        // The remembered lambda is keyed 601339801 inside this group and given an
                        // InputLambda1 that captures the current errorMessage, so the text shown
                        // matches the message from this pass.
                        supportingText = Expect_jvmKt.rememberComposableLambda(
                            601339801,
                            InputLambda1(errorMessage, 1.toByte()),
                            composer,
                        )
                        composer.end(false)
                    }
                    // Built once with no changed() check, and given both states; any later change
                    // to either state object is not picked up by this callback.
                    var onNameChange = composer.rememberedValue()
                    if (onNameChange === empty) {
                        onNameChange = TagListLambda13(primaryState, secondaryState, 6.toByte())
                        composer.updateRememberedValue(onNameChange)
                    }
                    // The label is cached statically under its id, like the labels in cases 5 and
                    // 6.
                    var label = Mod.`lambda$650013598`
                    if (label == null) {
                        val labelContent = SettingWebPageSingletonsLambda0(27.toByte())
                        label = ComposableLambdaImpl(650013598, false, labelContent)
                        Mod.`lambda$650013598` = label
                    }
                    // hasError is passed right after supportingText, and the field passes false, 8
                    // and 4 in the same positions as the second field in case 5.
                    TabKt.OutlinedTextField(
                        displayName, onNameChange as Function1<*, *>, fillMaxWidth, false, false, null, label, null,
                        null, null, null, supportingText, hasError, null, null, null, false, 8, 4, null, null,
                        composer, 1573296, 905969664, 0, 7589816,
                    )
                    // Closes the Column node opened above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}

/*
 * Builds several unrelated pieces of Compose UI from one Function2 whose invoke receives the
 * composer and the changed-flags int, with classId picking which piece to emit. The seven slot
 * fields hold what each piece needs, and each constructor fills them in its own order, so every
 * branch of invoke must cast the slots back to the exact types its constructor stored. Branches 0,
 * 3 and the default build their UI directly, keep their handlers in the composition through
 * rememberedValue, and skip their content when the composer reports nothing to run. Branches 1 and
 * 2 only pass their slots on to a sheet or page composable.
 */
package me.quanebex.rikkahub.ui.components.ui

import android.content.Context

import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.`ListItemKt$$ExternalSyntheticLambda14`
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TabKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight

import com.dousha.cat.R

import io.ktor.http.`CookieKt$$ExternalSyntheticBUOutline0`

import kotlin.collections.SetsKt
import kotlin.text.CharsKt

import kotlinx.coroutines.CoroutineScope

import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.datastore.SettingsStore
import me.quanebex.rikkahub.data.db.entity.ManagedFileEntity
import me.quanebex.rikkahub.data.db.entity.WorkspaceEntity
import me.quanebex.rikkahub.data.files.FilesManager
import me.quanebex.rikkahub.ui.components.ui.permission.PermissionState
import me.quanebex.rikkahub.ui.pages.search.ComposableSingletonsSearchPageKtLambda1
import me.quanebex.rikkahub.utils.UiState
import me.quanebex.rikkahub.web.WebServerState
import me.quanebex.ui.richtext.DiffViewKt
import me.quanebex.ui.toast.ToasterState
import me.quanebex.workspace.RootfsInstallProgress

import me.quanebex.r8.okhttp3.Credentials

import org.bouncycastle.math.raw.Mod
import org.yaml.snakeyaml.composer.`Composer$1`

/**
 * Composable content lambdas sharing one class; [classId] selects the tag input dialog body (0),
 * the backup files sheet (1), the workspace basic page (2), a file action button (3)
 * or the web server floating action button (any other value).
 */
class TagListKtLambda4 : Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction and read once per invoke. The typed constructors set 0, 1 or 2, and
     * the generic constructor takes any value, which is how branch 3 and the default branch are
     * reached.
     */
    @JvmField
    val classId: Byte
    /**
     * The meaning of each slot depends on classId. For example, slot1 holds onCreateOrReuseTag for
     * id 0, backupData for id 1, onRootfsRegenerated for id 2 and a CoroutineScope for id 3.
     */
    @JvmField
    val slot0: Any?
    @JvmField
    val slot1: Any?
    @JvmField
    val slot2: Any?
    @JvmField
    val slot3: Any?
    @JvmField
    val slot5: Any?
    @JvmField
    val slot6: Any?
    @JvmField
    val slot4: Any?

    constructor(
        slot0: Any?,
        slot1: Any?,
        slot2: Any?,
        slot3: Any?,
        slot5: Any?,
        slot6: Any?,
        slot4: MutableState<*>,
        classId: Byte
    ) {
        // This generic constructor serves ids 3 and above. slot4 must be a MutableState, because
        // those branches pass it on to the click handlers they build.
        this.classId = classId
        this.slot0 = slot0
        this.slot1 = slot1
        this.slot2 = slot2
        this.slot3 = slot3
        this.slot5 = slot5
        this.slot6 = slot6
        this.slot4 = slot4
    }

    /**
     * This constructor sets up the tag input dialog body. Its three states go to slot4, slot5 and
     * slot6 in that order, and branch 0 reads them back in the same order.
     */
    constructor(
        allTags: ArrayList<*>,
        onCreateOrReuseTag: Function2<*, *, *>,
        existingAssistantTags: List<*>,
        availableTags: List<*>,
        tagState: MutableState<*>,
        newTagName: MutableState<*>,
        tagExists: MutableState<*>
    ) {
        classId = 0
        slot0 = allTags
        slot1 = onCreateOrReuseTag
        slot2 = existingAssistantTags
        slot3 = availableTags
        slot4 = tagState
        slot5 = newTagName
        slot6 = tagExists
    }

    /**
     * The slot order differs from the parameter order here: onRootfsRegenerated goes to slot1 and
     * rootfsProgress to slot2. Branch 2 reads them back the same way, so changing one side alone
     * would make its casts fail.
     */
    constructor(
        workspace: WorkspaceEntity,
        rootfsProgress: RootfsInstallProgress,
        onMountDisk: Function0<*>,
        onRootfsRegenerated: Function2<*, *, *>,
        onServiceRepairRequested: Function1<*, *>,
        onPrimaryActionClick: Function1<*, *>,
        onManageServicesClick: Function0<*>,
        changed: Int
    ) {
        classId = 2
        slot0 = workspace
        slot2 = rootfsProgress
        slot3 = onMountDisk
        slot1 = onRootfsRegenerated
        slot4 = onServiceRepairRequested
        slot5 = onPrimaryActionClick
        slot6 = onManageServicesClick
    }

    /**
     * This constructor sets up the backup files sheet with id 1. The changed argument is not
     * stored, because branch 1 computes its own flags.
     */
    constructor(
        backupName: String,
        backupData: UiState<*>,
        displayName: String,
        onFileClick: Function1<*, *>,
        delete: Function1<*, *>,
        onDismiss: Function1<*, *>,
        backup: Function0<*>,
        changed: Int
    ) {
        classId = 1
        slot0 = backupName
        slot1 = backupData
        slot2 = displayName
        slot3 = onFileClick
        slot4 = delete
        slot5 = onDismiss
        slot6 = backup
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // This is the Empty sentinel that rememberedValue returns while nothing has been stored at
        // the current slot yet. Comparing it by identity detects the first composition.
        val policy = `Composer$Companion`.Empty
        return when (classId.toInt()) {
            0 -> {
                val allTags = slot0 as ArrayList<*>
                val onCreateOrReuseTag = slot1 as Function2<Any?, Any?, Any?>
                val existingAssistantTags = slot2 as List<*>
                val availableTags = slot3 as List<*>
                val tagState = slot4 as MutableState<*>
                val newTagName = slot5 as MutableState<*>
                val tagExists = slot6 as MutableState<*>
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // The content runs only when the composer asks for it. Otherwise the else branch
                // skips to the group end and keeps the previously emitted UI.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Column node that holds the dialog content
                    val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, `Alignment$Companion`.Start, composer, 0)
                    // The key hash, the composition locals and the materialized modifier are read
                    // before the node is started, because they are written into it right after.
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val companion = `Modifier$Companion`.`$$INSTANCE`
                    val modifier = SetsKt.materializeModifier(composer, companion)
                    // On first composition a new LayoutNode is created, and on later ones the
                    // existing node is reused. The node stays open until end(true) near the end of
                    // this branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, locals and key hash are applied first, then reconcile
                    // runs, and the modifier is set last. This is the order the node setters are
                    // called in here.
                    Stack.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    Stack.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    Stack.set_impl(composer, keyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, modifier, `ComposeUiNode$Companion`.SetModifier)
                    // The existing-tags section appears only when allTags has entries. With an
                    // empty list the column holds just the text field and, when a duplicate name
                    // is flagged, the error line.
                    if (!allTags.isEmpty()) {
                        // Each branch opens a replace group with its own key, so when allTags
                        // changes between empty and non-empty the composer replaces the section
                        // instead of mixing up slot contents.
                        composer.startReplaceGroup(1652865947)
                        val existingTitle = CharsKt.stringResource(R.string.tag_input_dialog_existing_tags, composer)
                        val theme = MaterialThemeKt._localMaterialTheme
                        val labelMedium = (composer.consume(theme) as `MaterialTheme$Values`).typography.labelMedium
                        val weight = FontWeight.Medium
                        TextKt.Text_Nvy7gAk(
                            existingTitle, null,
                            (composer.consume(theme) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant, null,
                            0L, weight, null, 0L, null, null, 0L, 0, false, 0, 0, labelMedium, composer,
                            1572864, 0, 131002
                        )
                        OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
                        // The chips are spaced 8 dp apart within a row and 4 dp apart between
                        // wrapped rows, and the FlowRow fills the full width.
                        val horizontalArrangement = `Arrangement$SpacedAligned`(
                            8.0f, true,
                            `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte())
                        )
                        val verticalArrangement = `Arrangement$SpacedAligned`(
                            4.0f, true,
                            `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte())
                        )
                        // The chips are built by TagListKtLambda12 from the same lists and states
                        // as this dialog, wrapped in rememberComposableLambda under a fixed key so
                        // the wrapper survives recomposition.
                        OffsetKt.FlowRow(
                            SizeKt.FillWholeMaxWidth, horizontalArrangement, verticalArrangement, null, 0, 0,
                            Expect_jvmKt.rememberComposableLambda(
                                1876563330,
                                TagListKtLambda12(
                                    allTags, onCreateOrReuseTag, existingAssistantTags, availableTags, tagState,
                                    newTagName, tagExists, 0.toByte()
                                ), composer
                            ), composer, 1573302, 56
                        )
                        // A 16 dp gap separates the chip area from the create-new heading, while
                        // the headings themselves get 8 dp below them.
                        OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0f))
                        val createTitle = CharsKt.stringResource(R.string.tag_input_dialog_create_new, composer)
                        val labelMediumCreate = (composer.consume(theme) as `MaterialTheme$Values`).typography.labelMedium
                        TextKt.Text_Nvy7gAk(
                            createTitle, null,
                            (composer.consume(theme) as `MaterialTheme$Values`).colorScheme.onSurfaceVariant, null,
                            0L, weight, null, 0L, null, null, 0L, 0, false, 0, 0, labelMediumCreate, composer,
                            1572864, 0, 131002
                        )
                        OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
                        composer.end(false)
                    } else {
                        // An empty group with a different key keeps the group structure parallel
                        // to the non-empty case.
                        composer.startReplaceGroup(1654469856)
                        composer.end(false)
                    }
                    // newTagName must hold a String and tagExists a Boolean, otherwise these casts
                    // throw.
                    val value = newTagName.value as String
                    val element = SizeKt.FillWholeMaxWidth
                    val isError = tagExists.value as Boolean
                    // The value-change handler captures newTagName and tagExists. It is created
                    // only on first composition and reused on every recomposition after that.
                    var remembered = composer.rememberedValue()
                    if (remembered === policy) {
                        remembered = TagListKtLambda13(newTagName, tagExists, 0.toByte())
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function1<Any?, Any?>
                    // The label and placeholder composables are stored in static fields of
                    // DiffViewKt. They are created the first time either is null and then shared
                    // by every later composition.
                    var label = DiffViewKt.`lambda$1006043944`
                    if (label == null) {
                        val lambda = ExportKtLambda1(11.toByte())
                        label = ComposableLambdaImpl(1006043944, false, lambda)
                        DiffViewKt.`lambda$1006043944` = label
                    }
                    var placeholder = DiffViewKt.`lambda$448059881`
                    if (placeholder == null) {
                        val lambda = ExportKtLambda1(10.toByte())
                        placeholder = ComposableLambdaImpl(448059881, false, lambda)
                        DiffViewKt.`lambda$448059881` = placeholder
                    }
                    // The field shows newTagName and spans the full width. tagExists drives its
                    // error state, so a duplicate name is flagged both on the field and by the
                    // message below.
                    TabKt.OutlinedTextField(
                        value, onValueChange, element, false, false, null, label, placeholder, null, null,
                        null, null, isError, null, null, null, true, 0, 0, null, null, composer, 14156208,
                        12582912, 0, 8249144
                    )
                    // The duplicate message is placed 4 dp under the field, in the theme's error
                    // color and bodySmall style, and only while tagExists is true.
                    if (tagExists.value as Boolean) {
                        composer.startReplaceGroup(1655113447)
                        OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 4.0f))
                        val existsMessage = CharsKt.stringResource(R.string.tag_input_dialog_tag_exists, composer)
                        val theme = MaterialThemeKt._localMaterialTheme
                        TextKt.Text_Nvy7gAk(
                            existsMessage, null,
                            (composer.consume(theme) as `MaterialTheme$Values`).colorScheme.error, null, 0L, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0,
                            (composer.consume(theme) as `MaterialTheme$Values`).typography.bodySmall, composer, 0,
                            0, 131066
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1655444992)
                        composer.end(false)
                    }
                    // Passing true closes the column node opened by startReusableNode, after all
                    // of its children have been emitted.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val backupName = slot0 as String
                val backupData = slot1 as UiState<*>
                val displayName = slot2 as String
                val onFileClick = slot3 as Function1<Any?, Any?>
                val delete = slot4 as Function1<Any?, Any?>
                val onDismiss = slot5 as Function1<Any?, Any?>
                val backup = slot6 as Function0<Any?>
                val composer = p1 as GapComposer
                // The slots are passed straight to BackupFilesSheet. The changed flags come from
                // updateChangedFlags on a fixed value rather than from p2.
                Mod.BackupFilesSheet(
                    backupName, backupData, displayName, onFileClick, delete, onDismiss, backup, composer,
                    Stack.updateChangedFlags(1575937)
                )
                Unit
            }
            2 -> {
                val workspace = slot0 as WorkspaceEntity
                val rootfsProgress = slot2 as RootfsInstallProgress
                val onMountDisk = slot3 as Function0<Any?>
                val onRootfsRegenerated = slot1 as Function2<Any?, Any?, Any?>
                val onServiceRepairRequested = slot4 as Function1<Any?, Any?>
                val onPrimaryActionClick = slot5 as Function1<Any?, Any?>
                val onManageServicesClick = slot6 as Function0<Any?>
                val composer = p1 as GapComposer
                // The same pattern is used for WorkspaceBasicPage: the seven slots are passed in
                // constructor order, with flags taken from updateChangedFlags.
                Credentials.WorkspaceBasicPage(
                    workspace, rootfsProgress, onMountDisk, onRootfsRegenerated, onServiceRepairRequested,
                    onPrimaryActionClick, onManageServicesClick, composer, Stack.updateChangedFlags(385)
                )
                Unit
            }
            3 -> {
                val filesManager = slot0 as FilesManager
                val scope = slot1 as CoroutineScope
                val file = slot2 as ManagedFileEntity
                val toaster = slot3 as ToasterState
                val firstText = slot5 as String
                val secondText = slot6 as String
                val state = slot4 as MutableState<*>
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(1 and changed, (changed and 3) != 2)) {
                    // The click handler is rebuilt whenever the scope, files manager, file,
                    // toaster or either text changes, so a click always acts on the current
                    // inputs. The state in slot4 is handed to it unchanged.
                    val inputsChanged = composer.changedInstance(scope) or composer.changedInstance(filesManager) or
                        composer.changedInstance(file) or composer.changed(toaster) or composer.changed(firstText) or
                        composer.changed(secondText)
                    var remembered = composer.rememberedValue()
                    // The handler is also built on first composition, when rememberedValue still
                    // returns the Empty sentinel, even if no input is reported as changed.
                    if (inputsChanged || remembered === policy) {
                        val lambda = TagListKtLambda15(
                            scope, filesManager, file, toaster, firstText, secondText, state, 4.toByte()
                        )
                        composer.updateRememberedValue(lambda)
                        remembered = lambda
                    }
                    val onClick = remembered as Function0<Any?>
                    // The button content composable is cached in a static field of Composer$1 and
                    // is built only the first time that field is null.
                    var content = `Composer$1`.`lambda$1155065026`
                    if (content == null) {
                        val lambda = ComposableSingletonsSearchPageKtLambda1(4.toByte())
                        content = ComposableLambdaImpl(1155065026, false, lambda)
                        `Composer$1`.`lambda$1155065026` = content
                    }
                    TabKt.TextButton(onClick, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // webServerState must wrap a WebServerState, which the cast on isRunning relies
                // on, and slot4 is passed to the click handler.
                val webServerState = slot0 as State<*>
                val permissionState = slot1 as PermissionState
                val context = slot2 as Context
                val settings = slot3 as Settings
                val scope = slot5 as CoroutineScope
                val settingsStore = slot6 as SettingsStore
                val state = slot4 as MutableState<*>
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(1 and changed, (changed and 3) != 2)) {
                    // Running server shows the error container color, stopped server the primary one
                    val containerColor: androidx.compose.ui.graphics.Color
                    if ((webServerState.value as WebServerState).isRunning) {
                        // Each color branch reads the theme inside its own replace group, keyed
                        // differently, so a change in running state swaps the group cleanly.
                        composer.startReplaceGroup(403850895)
                        containerColor = (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.errorContainer
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(403936269)
                        containerColor = (composer.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`).colorScheme.primaryContainer
                        composer.end(false)
                    }
                    // The text and icon composables both capture webServerState and are remembered
                    // under fixed keys, so the same wrappers are kept across recompositions.
                    val text = Expect_jvmKt.rememberComposableLambda(
                        -826144937,
                        `ListItemKt$$ExternalSyntheticLambda14`(webServerState, 4.toByte()), composer
                    )
                    val icon = Expect_jvmKt.rememberComposableLambda(
                        -1787770152,
                        `ListItemKt$$ExternalSyntheticLambda14`(webServerState, 5.toByte()), composer
                    )
                    // The click handler is rebuilt when any of the six captured inputs changes. It
                    // also receives the MutableState from slot4.
                    val inputsChanged = composer.changed(webServerState) or composer.changed(permissionState) or
                        composer.changedInstance(context) or composer.changedInstance(settings) or
                        composer.changedInstance(scope) or composer.changedInstance(settingsStore)
                    var remembered = composer.rememberedValue()
                    if (inputsChanged || remembered === policy) {
                        val lambda = TagListKtLambda15(
                            permissionState, context, scope, webServerState, settings, settingsStore, state,
                            5.toByte()
                        )
                        composer.updateRememberedValue(lambda)
                        remembered = lambda
                    }
                    // The button gets the text, icon and remembered click handler, with the
                    // container color chosen above, which follows the server's running state.
                    TabKt.ExtendedFloatingActionButton_ElI5_7k(
                        text, icon, remembered as Function0<Any?>, null, false, null,
                        containerColor, 0L, null, composer, 54, 952
                    )
                } else {
                    // When the composer has nothing to run, the previously emitted button stays as
                    // it was.
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}

/*
 * Draws one of two Compose screens from a single callable, picked by which constructor built the
 * instance: the chat input bar with its queue, voice and background-task wiring, or a scrollable
 * login/register form. invoke receives the composer and the changed-bit mask, then hands off to
 * one of two private renderers that read only the fields their constructor filled. Both renderers
 * depend on a fixed order of remembered slots and groups across recompositions: every
 * rememberedValue/updateRememberedValue pair and every startReplaceGroup/end pair must run in the
 * same sequence each time. Callbacks are cached in slots and rebuilt only when the inputs they
 * capture change.
 */
package me.quanebex.rikkahub.ui.pages.chat

import android.content.Context
import androidx.collection.`FloatFloatPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.`BottomSheetKt$$ExternalSyntheticLambda5`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import com.dousha.cat.R
import dev.chrisbanes.haze.HazeState
import me.quanebex.r8.io.ktor.util.StringValuesKt
import kotlin.Unit
import kotlin.collections.SetsKt
import kotlin.text.CharsKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import me.quanebex.ai.provider.Model
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.service.BackgroundShellStatus
import me.quanebex.rikkahub.service.BackgroundShellTask
import me.quanebex.rikkahub.service.InboxState
import me.quanebex.rikkahub.ui.components.ai.ChatInputKt
import me.quanebex.rikkahub.ui.components.ui.`TagListKt$$ExternalSyntheticLambda1`
import me.quanebex.rikkahub.ui.hooks.ChatInputState
import me.quanebex.rikkahub.ui.pages.auth.AuthMode
import me.quanebex.rikkahub.ui.pages.auth.`TeamAuthScreenKt$$ExternalSyntheticLambda1`
import me.quanebex.rikkahub.ui.pages.auth.`TeamAuthScreenKt$$ExternalSyntheticLambda4`
import me.quanebex.rikkahub.ui.pages.log.`LogPageKt$$ExternalSyntheticLambda31`
import me.quanebex.rikkahub.ui.pages.log.`LogPageKt$$ExternalSyntheticLambda34`
import me.quanebex.ui.crop.`ImageCropDialogKt$$ExternalSyntheticLambda5`
import me.quanebex.ui.toast.ToasterState
import me.quanebex.r8.okhttp3.Credentials
import org.jsoup.parser.`Token$TokenType$EnumUnboxingLocalUtility`
import org.slf4j.helpers.Util

// Mode 0 renders the chat input bar, mode 1 renders the team login / register form.
class ChatPageLambda7 : Function2<Any?, Any?, Any?> {
    /**
     * Set once by the constructor, 0 for the chat input and 1 for the auth form; invoke branches
     * on it and treats any non-zero value as the form.
     */
    private val mode: Int
    /**
     * Fields from vm to panelVisibleState are filled only by the chat constructor, and fields from
     * authState onward only by the form constructor; the other group stays null, which is why each
     * renderer unwraps only its own group with !!.
     */
    private var vm: ChatVM? = null
    /**
     * Nullable even in chat mode; it is read only to compute whether a job exists.
     */
    private var job: Job? = null
    private var inputState: ChatInputState? = null
    private var settings: Settings? = null
    private var assistant: Assistant? = null
    private var model: Model? = null
    private var hazeState: HazeState? = null
    private var list: List<*>? = null
    private var toasterState: ToasterState? = null
    private var scrollAnchorState: ChatScrollAnchorState? = null
    private var conversation: Conversation? = null
    private var onBack: (() -> Unit)? = null
    private var panelVisibleState: MutableState<Boolean>? = null
    /**
     * Read in several places during one pass (description text, register-only fields, the extra
     * login-only button), so every one of those branches flips together when the mode changes.
     */
    private var authState: MutableState<AuthMode>? = null
    private var scope: CoroutineScope? = null
    private var context: Context? = null
    private var nameState: MutableState<String>? = null
    private var emailState: MutableState<String>? = null
    private var codeState: MutableState<String>? = null
    private var sendingCodeState: MutableState<Boolean>? = null
    private var accountState: MutableState<String>? = null
    private var passwordState: MutableState<String>? = null
    /**
     * A null value in errorState or messageState hides that text line and its spacer; a non-null
     * value shows it.
     */
    private var errorState: MutableState<String?>? = null
    private var messageState: MutableState<String?>? = null
    /**
     * While true, every text field and the submit button are disabled, and so are the send-code
     * and extra-action buttons.
     */
    private var loadingState: MutableState<Boolean>? = null
    /**
     * Has its own loading flag so the extra login-only action can show progress apart from the
     * main submit.
     */
    private var extraActionLoadingState: MutableState<Boolean>? = null

    /**
     * Chat-mode constructor; it sets mode to 0 and stores every argument, leaving all form-state
     * fields null.
     */
    constructor(
        vm: ChatVM,
        job: Job?,
        inputState: ChatInputState,
        settings: Settings,
        assistant: Assistant,
        model: Model,
        hazeState: HazeState,
        list: List<*>,
        toasterState: ToasterState,
        scrollAnchorState: ChatScrollAnchorState,
        conversation: Conversation,
        onBack: () -> Unit,
        panelVisibleState: MutableState<Boolean>
    ) {
        this.mode = 0
        this.vm = vm
        this.job = job
        this.inputState = inputState
        this.settings = settings
        this.assistant = assistant
        this.model = model
        this.hazeState = hazeState
        this.list = list
        this.toasterState = toasterState
        this.scrollAnchorState = scrollAnchorState
        this.conversation = conversation
        this.onBack = onBack
        this.panelVisibleState = panelVisibleState
    }

    /**
     * Form-mode constructor; it sets mode to 1. Its parameter order differs from the field order,
     * so arguments must be passed by their meaning, not by matching the field list.
     */
    constructor(
        scope: CoroutineScope,
        context: Context,
        authState: MutableState<AuthMode>,
        nameState: MutableState<String>,
        loadingState: MutableState<Boolean>,
        emailState: MutableState<String>,
        codeState: MutableState<String>,
        sendingCodeState: MutableState<Boolean>,
        errorState: MutableState<String?>,
        messageState: MutableState<String?>,
        accountState: MutableState<String>,
        passwordState: MutableState<String>,
        extraActionLoadingState: MutableState<Boolean>
    ) {
        this.mode = 1
        this.scope = scope
        this.context = context
        this.authState = authState
        this.nameState = nameState
        this.loadingState = loadingState
        this.emailState = emailState
        this.codeState = codeState
        this.sendingCodeState = sendingCodeState
        this.errorState = errorState
        this.messageState = messageState
        this.accountState = accountState
        this.passwordState = passwordState
        this.extraActionLoadingState = extraActionLoadingState
    }

    /**
     * Compose calls this with the composer and the changed mask as untyped arguments; both casts
     * throw if it is called any other way. The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        val changed = p2 as Int
        return when (this.mode) {
            0 -> invokeChatInput(composer, changed)
            else -> invokeAuthForm(composer, changed)
        }
    }

    /**
     * Reads the view model's queue, voice-session and background-task flows as state. It
     * optionally shows the task sheet, builds or reuses each callback from its slot, counts
     * running tasks, and passes everything to ChatInput.
     */
    private fun invokeChatInput(composer: GapComposer, changed: Int): Any {
        // Sentinel that rememberedValue returns for a slot that has never been written; every "===
        // empty" test below means first composition of that slot.
        val empty = Composer.Empty
        // These unwraps throw if the instance came from the form constructor, so this path
        // requires mode 0.
        val vm = this.vm!!
        val job = this.job
        val inputState = this.inputState!!
        val settings = this.settings!!
        val assistant = this.assistant!!
        val model = this.model!!
        val hazeState = this.hazeState!!
        val list = this.list!!
        val toasterState = this.toasterState!!
        val scrollAnchorState = this.scrollAnchorState!!
        val conversation = this.conversation!!
        val onBack = this.onBack!!
        // The low bits of changed say whether the parameters are known to be unchanged: with
        // changed = 2, (2 and 3) != 2 is false, so the composer may skip the body and jump to
        // skipToGroupEnd; with changed = 1 the body is forced to run.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            // Each flow is collected as lifecycle-aware state, so reading .value below subscribes
            // this scope and recomposes it when the flow emits.
            val queueState = SetsKt.collectAsStateWithLifecycle(vm.messageQueue, composer, 0, 7)
            val voiceState = SetsKt.collectAsStateWithLifecycle(vm.voiceSession.state, composer, 0, 7)
            val tasksState = SetsKt.collectAsStateWithLifecycle(vm.backgroundTasks, composer, 0, 7)
            // The sheet-visibility flag lives in a slot and starts false; because the slot is read
            // in the same position every pass, the flag survives recomposition.
            var showTasksValue = composer.rememberedValue()
            if (showTasksValue === empty) {
                showTasksValue = Stack.`mutableStateOf$default`(false)
                composer.updateRememberedValue(showTasksValue)
            }
            @Suppress("UNCHECKED_CAST")
            val showTasksState = showTasksValue as MutableState<Boolean>
            // The two branches use different group keys so the sheet's slots are inserted or
            // removed as a unit when the flag flips, without shifting the slots read afterward.
            if (showTasksState.value) {
                composer.startReplaceGroup(-131288095)
                val sheetTasks = tasksState.value as List<*>
                // changedInstance compares by identity; if a different vm arrives, the bound
                // reference is rebuilt so the sheet never calls a method on an old view model.
                val vmChanged = composer.changedInstance(vm)
                var stopTask = composer.rememberedValue()
                if (vmChanged || stopTask === empty) {
                    stopTask = vm::stopBackgroundTask
                    composer.updateRememberedValue(stopTask)
                }
                var closeTasks = composer.rememberedValue()
                // Captures only the remembered visibility state, whose object never changes, so it
                // is built on the first pass and needs no keys.
                if (closeTasks === empty) {
                    closeTasks = `ChatListKt$$ExternalSyntheticLambda3`(showTasksState, 24.toByte())
                    composer.updateRememberedValue(closeTasks)
                }
                // Gets the task list, the stop callback as a two-argument function and the close
                // callback.
                StringValuesKt.BackgroundTasksSheet(
                    sheetTasks,
                    stopTask as Function2<*, *, *>,
                    closeTasks as Function0<*>,
                    composer,
                    384
                )
                composer.end(false)
            } else {
                // An empty group with its own key keeps the group structure in step with the
                // branch that shows the sheet.
                composer.startReplaceGroup(-131040157)
                composer.end(false)
            }
            // Read here, before ChatInput, so a voice-state emission recomposes this scope and
            // passes the new state down.
            val voiceSessionState = voiceState.value as VoiceSessionState
            val voiceSession = vm.voiceSession
            // Keyed on the voice session object itself, not on vm, so the stop reference follows
            // the session instance.
            val voiceChanged = composer.changedInstance(voiceSession)
            var stopVoice = composer.rememberedValue()
            if (voiceChanged || stopVoice === empty) {
                stopVoice = voiceSession::stop
                composer.updateRememberedValue(stopVoice)
            }
            // The queue flow's value is passed to ChatInput as the inbox state, together with the
            // four queue callbacks built next.
            val inboxState = queueState.value as InboxState
            // Each queue callback has its own slot and its own identity check on vm; all four
            // checks run every pass, so slot positions stay aligned.
            val removeChanged = composer.changedInstance(vm)
            var removeQueued = composer.rememberedValue()
            if (removeChanged || removeQueued === empty) {
                removeQueued = vm::removeQueuedMessage
                composer.updateRememberedValue(removeQueued)
            }
            val beginEditChanged = composer.changedInstance(vm)
            var beginEdit = composer.rememberedValue()
            if (beginEditChanged || beginEdit === empty) {
                beginEdit = vm::beginEditQueuedMessage
                composer.updateRememberedValue(beginEdit)
            }
            val finishEditChanged = composer.changedInstance(vm)
            var finishEdit = composer.rememberedValue()
            if (finishEditChanged || finishEdit === empty) {
                finishEdit = vm::finishEditQueuedMessage
                composer.updateRememberedValue(finishEdit)
            }
            val resumeChanged = composer.changedInstance(vm)
            var resumeQueue = composer.rememberedValue()
            if (resumeChanged || resumeQueue === empty) {
                resumeQueue = vm::resumeMessageQueue
                composer.updateRememberedValue(resumeQueue)
            }
            // Number of background shell tasks that are still running.
            val tasks = tasksState.value as List<*>
            // Stays 0 for an empty list. For three tasks of which two have status RUNNING, the
            // loop ends with runningCount = 2.
            var runningCount = 0
            if (!tasks.isEmpty()) {
                for (task in tasks) {
                    // The increment sits inside the condition, so each running task adds one; if
                    // the count ever wrapped below zero, Util.throwCountOverflow is called and the
                    // throw after it ends the loop.
                    if ((task as BackgroundShellTask).status == BackgroundShellStatus.RUNNING && ++runningCount < 0) {
                        Util.throwCountOverflow()
                        throw NullPointerException()
                    }
                }
            }
            // ChatInput only learns whether a job exists, never the job itself.
            val hasJob = job != null
            val modelChanged = composer.changedInstance(vm)
            var setChatModel = composer.rememberedValue()
            if (modelChanged || setChatModel === empty) {
                setChatModel = vm::setChatModel
                composer.updateRememberedValue(setChatModel)
            }
            val assistantChanged = composer.changedInstance(vm)
            var updateAssistant = composer.rememberedValue()
            if (assistantChanged || updateAssistant === empty) {
                updateAssistant = vm::updateAssistant
                composer.updateRememberedValue(updateAssistant)
            }
            // Captures panelVisibleState as read on the first pass and has no keys, so it is never
            // rebuilt after that.
            var showPanel = composer.rememberedValue()
            if (showPanel === empty) {
                showPanel = `ChatListKt$$ExternalSyntheticLambda3`(this.panelVisibleState, 25.toByte())
                composer.updateRememberedValue(showPanel)
            }
            // Built from vm with a selector byte and rebuilt whenever vm's identity changes.
            val vmActionChanged = composer.changedInstance(vm)
            var vmAction = composer.rememberedValue()
            if (vmActionChanged || vmAction === empty) {
                vmAction = `ChatPageKt$$ExternalSyntheticLambda31`(vm, 0.toByte())
                composer.updateRememberedValue(vmAction)
            }
            // The plain `or` (not ||) makes every changed/changedInstance call run on every pass;
            // each of those calls reads and writes its own slot, so short-circuiting would
            // misalign the slots. changed compares with equals, changedInstance by identity.
            val sendChanged = composer.changedInstance(model) or composer.changed(toasterState) or
                composer.changedInstance(inputState) or composer.changedInstance(vm) or
                composer.changed(scrollAnchorState) or composer.changed(conversation)
            var onSend = composer.rememberedValue()
            if (sendChanged || onSend === empty) {
                // Captures model, toaster, input state, vm, scroll anchor and conversation,
                // exactly the six values tested above, so a stale capture cannot survive a change
                // to any of them.
                onSend = `ImageCropDialogKt$$ExternalSyntheticLambda5`(
                    model, toasterState, inputState, vm, scrollAnchorState, conversation, 7.toByte()
                )
                composer.updateRememberedValue(onSend)
            }
            // The second send callback does not capture model or toaster, so its key set leaves
            // them out too.
            val altSendChanged = composer.changedInstance(inputState) or composer.changedInstance(vm) or
                composer.changed(scrollAnchorState) or composer.changed(conversation)
            var onAltSend = composer.rememberedValue()
            if (altSendChanged || onAltSend === empty) {
                onAltSend = `BottomSheetKt$$ExternalSyntheticLambda5`(
                    inputState, vm, scrollAnchorState, conversation, 18.toByte()
                )
                composer.updateRememberedValue(onAltSend)
            }
            // Opening the task sheet only sets the remembered flag; the sheet then appears on the
            // next pass through the branch above.
            var showTasksAction = composer.rememberedValue()
            if (showTasksAction === empty) {
                showTasksAction = `ChatListKt$$ExternalSyntheticLambda3`(showTasksState, 26.toByte())
                composer.updateRememberedValue(showTasksAction)
            }
            // The final argument packs stability bits: 8 plus the stable markers of Settings,
            // Assistant and Model shifted into their parameter positions in the changed mask.
            ChatInputKt.ChatInput(
                inputState, hasJob, settings, assistant, model, hazeState, null, list,
                setChatModel as Function1<*, *>,
                updateAssistant as Function1<*, *>,
                showPanel as Function0<*>,
                vmAction as Function0<*>,
                onSend as Function0<*>,
                onAltSend as Function0<*>,
                inboxState,
                removeQueued as Function1<*, *>,
                beginEdit as Function1<*, *>,
                finishEdit as Function2<*, *, *>,
                resumeQueue as Function0<*>,
                runningCount,
                showTasksAction as Function0<*>,
                onBack,
                voiceSessionState,
                stopVoice as Function0<*>,
                composer,
                8 or (Settings.`$stable` shl 6) or (Assistant.`$stable` shl 9) or (Model.`$stable` shl 12)
            )
        } else {
            // Reached only when the mask allows skipping; the previous output stays in place and
            // no slot in this body is read.
            composer.skipToGroupEnd()
        }
        return Unit.INSTANCE
    }

    /**
     * Emits a vertically scrolling column with a title, a description, mode-dependent fields, a
     * password field, optional message and error lines, a mode-switch row, a submit button and, in
     * login mode, an extra action. Each layout node is created or reused by hand, and every field
     * writes back into its own state.
     */
    private fun invokeAuthForm(composer: GapComposer, changed: Int): Any {
        val empty = Composer.Empty
        // As in the chat path, these unwraps require the form constructor (mode 1).
        val scope = this.scope!!
        val context = this.context!!
        val authState = this.authState!!
        val nameState = this.nameState!!
        val loadingState = this.loadingState!!
        val emailState = this.emailState!!
        val codeState = this.codeState!!
        val sendingCodeState = this.sendingCodeState!!
        val errorState = this.errorState!!
        val messageState = this.messageState!!
        val accountState = this.accountState!!
        val passwordState = this.passwordState!!
        val extraActionLoadingState = this.extraActionLoadingState!!
        // Same skip rule as the chat path: a mask with low bits equal to 2 lets the whole form be
        // skipped.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val companion = Modifier
            // Fills the screen, then scrolls vertically with a remembered scroll state, then pads
            // 24 dp horizontally and 56 dp vertically; because of this order the padding scrolls
            // along with the content.
            val columnModifier = OffsetKt.padding_VpY3zN4(
                ScrollKt.`verticalScroll$default`(
                    SizeKt.fillMaxSize(companion, 1.0f),
                    ScrollKt.rememberScrollState(0, 1, composer),
                    14
                ),
                24.0f,
                56.0f
            )
            // Children stack from the top and are centered horizontally.
            val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.CenterHorizontally, composer, 48)
            // The key hash, the composition locals and the materialized modifier are captured
            // before the node starts, because they are applied to the node right after it is
            // created or reused.
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalScope()
            val materializedModifier = SetsKt.materializeModifier(composer, columnModifier)
            // When inserting, a new layout node is created, otherwise the existing one is reused;
            // then the measure policy, locals, key hash and modifier are written in that order.
            // This node stays open until the end(true) near the end of this method.
            composer.startReusableNode()
            val inserting = composer.inserting
            val constructor = LayoutNode.Constructor
            if (inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            Stack.set_impl(composer, columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            Stack.set_impl(composer, localMap, setLocals)
            val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            Stack.set_impl(composer, keyHash, setKeyHash)
            Stack.reconcile_impl(composer)
            val setModifier = ComposeUiNode.Companion.SetModifier
            Stack.set_impl(composer, materializedModifier, setModifier)
            // The title uses headlineMedium; everything below it in the column is centered under
            // it.
            TextKt.Text_Nvy7gAk(
                CharsKt.stringResource(R.string.dousha_app_name, composer), null, 0L, null,
                0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                MaterialTheme.getTypography(composer).headlineMedium, composer, 0, 0, 131070
            )
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
            val loginMode = AuthMode.LOGIN
            // Only LOGIN chooses the login description; any other AuthMode value chooses the
            // register description.
            val description = if (authState.value == loginMode) {
                `Token$TokenType$EnumUnboxingLocalUtility`.m(
                    composer, 1090467770, R.string.dousha_auth_login_desc, composer, false
                )
            } else {
                `Token$TokenType$EnumUnboxingLocalUtility`.m(
                    composer, 1090469469, R.string.dousha_auth_register_desc, composer, false
                )
            }
            // The description uses bodyMedium in onSurfaceVariant color, with an explicit text
            // alignment.
            val bodyMedium = MaterialTheme.getTypography(composer).bodyMedium
            TextKt.Text_Nvy7gAk(
                description, null, MaterialTheme.getColorScheme(composer).onSurfaceVariant, null, 0L,
                null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, bodyMedium, composer, 0, 0,
                130042
            )
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 24.0f))
            // Assigned in both branches below, so the password field and the submit button after
            // them always get full width.
            val fillWidth: FillElement
            // Only REGISTER shows name, email and verification code; any other mode falls to the
            // account-only branch.
            if (authState.value == AuthMode.REGISTER) {
                composer.startReplaceGroup(-554820391)
                val name = nameState.value
                // Each field reads loadingState itself, so all of them lock and unlock together.
                val nameEnabled = !loadingState.value
                fillWidth = SizeKt.FillWholeMaxWidth
                // The change handler captures only nameState, which is a stable object, so it is
                // built on the first pass and has no keys.
                var onNameChange = composer.rememberedValue()
                if (onNameChange === empty) {
                    onNameChange = `ChatListKt$$ExternalSyntheticLambda4`(nameState, 6.toByte())
                    composer.updateRememberedValue(onNameChange)
                }
                // The label content is cached in a static field on Credentials on first use and
                // shared by every composition afterward; the null check is the only thing that
                // decides when to build it.
                var nameLabel = Credentials.`lambda$186023808`
                if (nameLabel == null) {
                    val labelContent = `TeamAuthScreenKt$$ExternalSyntheticLambda1`(18.toByte())
                    nameLabel = ComposableLambdaImpl(186023808, false, labelContent)
                    Credentials.`lambda$186023808` = nameLabel
                }
                TabKt.OutlinedTextField(
                    name, onNameChange as Function1<*, *>, fillWidth, nameEnabled, false, null, nameLabel, null, null, null,
                    null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573296,
                    12582912, 0, 8257456
                )
                OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 12.0f))
                val email = emailState.value
                val emailEnabled = !loadingState.value
                var onEmailChange = composer.rememberedValue()
                if (onEmailChange === empty) {
                    onEmailChange = `ChatListKt$$ExternalSyntheticLambda4`(emailState, 7.toByte())
                    composer.updateRememberedValue(onEmailChange)
                }
                var emailLabel = Credentials.`lambda$575302647`
                if (emailLabel == null) {
                    val labelContent = `TeamAuthScreenKt$$ExternalSyntheticLambda1`(17.toByte())
                    emailLabel = ComposableLambdaImpl(575302647, false, labelContent)
                    Credentials.`lambda$575302647` = emailLabel
                }
                TabKt.OutlinedTextField(
                    email, onEmailChange as Function1<*, *>, fillWidth, emailEnabled, false, null, emailLabel, null, null,
                    null, null, null, false, null, null, null, true, 0, 0, null, null, composer,
                    1573296, 12582912, 0, 8257456
                )
                OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 12.0f))
                // A horizontal row holding the code field and the send-code button, vertically
                // centered and full width; its node is created or reused with the same steps as
                // the column.
                val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start, Alignment.CenterVertically, composer, 48)
                val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                val rowLocalMap = composer.currentCompositionLocalScope()
                val rowModifier = SetsKt.materializeModifier(composer, fillWidth)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Stack.set_impl(composer, rowPolicy, setMeasurePolicy)
                Stack.set_impl(composer, rowLocalMap, setLocals)
                `FloatFloatPair$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, setKeyHash, composer)
                Stack.set_impl(composer, rowModifier, setModifier)
                val code = codeState.value
                val codeEnabled = !loadingState.value
                // Weight 1 with fill true lets the code field take all width left after the 8 dp
                // spacer and the button.
                val codeWeight = LayoutWeightElement(1.0f, true)
                var onCodeChange = composer.rememberedValue()
                if (onCodeChange === empty) {
                    onCodeChange = `ChatListKt$$ExternalSyntheticLambda4`(codeState, 8.toByte())
                    composer.updateRememberedValue(onCodeChange)
                }
                var codeLabel = Credentials.`lambda$242356580`
                if (codeLabel == null) {
                    val labelContent = `TeamAuthScreenKt$$ExternalSyntheticLambda1`(21.toByte())
                    codeLabel = ComposableLambdaImpl(242356580, false, labelContent)
                    Credentials.`lambda$242356580` = codeLabel
                }
                TabKt.OutlinedTextField(
                    code, onCodeChange as Function1<*, *>, codeWeight, codeEnabled, false, null, codeLabel, null, null,
                    null, null, null, false, null, null, null, true, 0, 0, null, null, composer,
                    1572912, 12582912, 0, 8257456
                )
                OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 8.0f))
                // Keyed on scope, context and a constant string; the closure also captures the
                // sending, error, message and email states, which are stable objects and do not
                // need keys.
                val sendCodeChanged = composer.changedInstance(scope) or composer.changedInstance(context) or
                    composer.changed("https://auth-server.example")
                var onSendCode = composer.rememberedValue()
                if (sendCodeChanged || onSendCode === empty) {
                    onSendCode = `ImageCropDialogKt$$ExternalSyntheticLambda5`(
                        scope, sendingCodeState, errorState, messageState, context, emailState, 5.toByte()
                    )
                    composer.updateRememberedValue(onSendCode)
                }
                // Disabled while the form is loading or a code is being sent; the button's content
                // reads sendingCodeState, so it can reflect the sending state.
                TabKt.Button(
                    onSendCode as Function0<*>, null,
                    !loadingState.value && !sendingCodeState.value, null, null, null, null, null,
                    Expect_jvmKt.rememberComposableLambda(
                        -1635478726,
                        `LogPageKt$$ExternalSyntheticLambda34`(sendingCodeState, 5.toByte()), composer
                    ),
                    composer, 805306368, 506
                )
                // end(true) closes the row's layout node; the end(false) two lines down closes the
                // register replace group.
                composer.end(true)
                OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 12.0f))
                composer.end(false)
            } else {
                // Login branch: a single account field followed by a spacer, inside its own
                // replace group.
                composer.startReplaceGroup(-553143539)
                val account = accountState.value
                val accountEnabled = !loadingState.value
                fillWidth = SizeKt.FillWholeMaxWidth
                var onAccountChange = composer.rememberedValue()
                if (onAccountChange === empty) {
                    onAccountChange = `ChatListKt$$ExternalSyntheticLambda4`(accountState, 4.toByte())
                    composer.updateRememberedValue(onAccountChange)
                }
                var accountLabel = Credentials.`_lambda$_1962756407`
                if (accountLabel == null) {
                    val labelContent = `TeamAuthScreenKt$$ExternalSyntheticLambda1`(20.toByte())
                    accountLabel = ComposableLambdaImpl(-1962756407, false, labelContent)
                    Credentials.`_lambda$_1962756407` = accountLabel
                }
                TabKt.OutlinedTextField(
                    account, onAccountChange as Function1<*, *>, fillWidth, accountEnabled, false, null, accountLabel,
                    null, null, null, null, null, false, null, null, null, true, 0, 0, null, null,
                    composer, 1573296, 12582912, 0, 8257456
                )
                OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 12.0f))
                composer.end(false)
            }
            // Shown in both modes; PasswordVisualTransformation masks the characters and the
            // KeyboardOptions are passed to the field together with it.
            val password = passwordState.value
            val passwordEnabled = !loadingState.value
            val transformation = PasswordVisualTransformation()
            val options = KeyboardOptions(7, 0, 123)
            var onPasswordChange = composer.rememberedValue()
            if (onPasswordChange === empty) {
                onPasswordChange = `ChatListKt$$ExternalSyntheticLambda4`(passwordState, 5.toByte())
                composer.updateRememberedValue(onPasswordChange)
            }
            var passwordLabel = Credentials.`lambda$1121626661`
            if (passwordLabel == null) {
                val labelContent = `TeamAuthScreenKt$$ExternalSyntheticLambda1`(19.toByte())
                passwordLabel = ComposableLambdaImpl(1121626661, false, labelContent)
                Credentials.`lambda$1121626661` = passwordLabel
            }
            TabKt.OutlinedTextField(
                password, onPasswordChange as Function1<*, *>, fillWidth, passwordEnabled, false, null, passwordLabel,
                null, null, null, null, null, false, transformation, options, null, true, 0, 0, null, null,
                composer, 1573296, 12779520, 0, 8208304
            )
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0f))
            // The message comes before the error; each null case still opens and closes an empty
            // group with its own key, so the slot layout matches either way.
            val message = messageState.value
            if (message == null) {
                composer.startReplaceGroup(-552174976)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-552174975)
                TextKt.Text_Nvy7gAk(
                    message, null, MaterialTheme.getColorScheme(composer).primary, null, 0L,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    MaterialTheme.getTypography(composer).bodySmall, composer, 0, 0, 131066
                )
                OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
                composer.end(false)
            }
            val error = errorState.value
            if (error == null) {
                composer.startReplaceGroup(-551915134)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-551915133)
                TextKt.Text_Nvy7gAk(
                    error, null, MaterialTheme.getColorScheme(composer).error, null, 0L,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    MaterialTheme.getTypography(composer).bodySmall, composer, 0, 0, 131066
                )
                OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
                composer.end(false)
            }
            // A centered row of two text buttons; each button's click closure captures authState,
            // errorState and messageState and is built on the first pass with no keys.
            val switchRowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Center, Alignment.Top, composer, 6)
            val switchRowKeyHash = composer.compositeKeyHashCode.hashCode()
            val switchRowLocalMap = composer.currentCompositionLocalScope()
            val switchRowModifier = SetsKt.materializeModifier(composer, companion)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Stack.set_impl(composer, switchRowPolicy, setMeasurePolicy)
            Stack.set_impl(composer, switchRowLocalMap, setLocals)
            `FloatFloatPair$$ExternalSyntheticOutline0`.m(switchRowKeyHash, composer, setKeyHash, composer)
            Stack.set_impl(composer, switchRowModifier, setModifier)
            var firstSwitch = composer.rememberedValue()
            if (firstSwitch === empty) {
                firstSwitch = `TagListKt$$ExternalSyntheticLambda1`(authState, errorState, messageState, 4.toByte())
                composer.updateRememberedValue(firstSwitch)
            }
            // The button content is a remembered composable that reads authState, so its text can
            // follow the current mode.
            TabKt.TextButton(
                firstSwitch as Function0<*>, null, false, null, null, null,
                Expect_jvmKt.rememberComposableLambda(
                    -1396523156,
                    `LogPageKt$$ExternalSyntheticLambda34`(authState, 6.toByte()), composer
                ),
                composer, 805306374, 510
            )
            var secondSwitch = composer.rememberedValue()
            if (secondSwitch === empty) {
                secondSwitch = `TagListKt$$ExternalSyntheticLambda1`(authState, errorState, messageState, 5.toByte())
                composer.updateRememberedValue(secondSwitch)
            }
            TabKt.TextButton(
                secondSwitch as Function0<*>, null, false, null, null, null,
                Expect_jvmKt.rememberComposableLambda(
                    -1178603613,
                    `LogPageKt$$ExternalSyntheticLambda34`(authState, 7.toByte()), composer
                ),
                composer, 805306374, 510
            )
            // Closes the switch row's layout node before the submit button is added to the column.
            composer.end(true)
            // Only loadingState gates submit; empty fields do not disable it.
            val submitEnabled = !loadingState.value
            val submitChanged = composer.changedInstance(scope) or composer.changedInstance(context) or
                composer.changed("https://auth-server.example")
            var onSubmit = composer.rememberedValue()
            if (submitChanged || onSubmit === empty) {
                // Captures every form state plus scope and context; only scope, context and the
                // constant string are keys, because the MutableState objects keep the same
                // identity while their values change.
                onSubmit = `TeamAuthScreenKt$$ExternalSyntheticLambda4`(
                    authState, scope, loadingState, errorState, context, accountState, passwordState,
                    messageState, emailState, nameState, codeState
                )
                composer.updateRememberedValue(onSubmit)
            }
            // Its content reads loadingState and authState, so the label can follow both the
            // loading state and the current mode.
            TabKt.Button(
                onSubmit as Function0<*>, fillWidth, submitEnabled, null, null, null, null, null,
                Expect_jvmKt.rememberComposableLambda(
                    -849697285,
                    `LogPageKt$$ExternalSyntheticLambda31`(loadingState, authState, 1.toByte()), composer
                ),
                composer, 805306416, 504
            )
            // The extra action exists only in login mode; register mode opens an empty group with
            // a different key instead.
            if (authState.value == loginMode) {
                composer.startReplaceGroup(-550473261)
                OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
                val extraChanged = composer.changedInstance(scope) or
                    composer.changed("https://auth-server.example") or composer.changedInstance(context)
                var onExtraAction = composer.rememberedValue()
                if (extraChanged || onExtraAction === empty) {
                    onExtraAction = `BottomSheetKt$$ExternalSyntheticLambda5`(
                        14.toByte(), extraActionLoadingState, errorState, context, scope, accountState
                    )
                    composer.updateRememberedValue(onExtraAction)
                }
                // Disabled while the main form or the extra action is loading, so it cannot run
                // alongside a submit.
                TabKt.TextButton(
                    onExtraAction as Function0<*>, null,
                    !loadingState.value && !extraActionLoadingState.value, null, null, null,
                    Expect_jvmKt.rememberComposableLambda(
                        29759770,
                        `LogPageKt$$ExternalSyntheticLambda34`(extraActionLoadingState, 8.toByte()), composer
                    ),
                    composer, 805306368, 506
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(-549577609)
                composer.end(false)
            }
            // Closes the column node opened at the start of the method; the ends before it must
            // all be matched first.
            composer.end(true)
        } else {
            // Skipped pass: no field, closure or label is rebuilt, and the existing form stays as
            // it is.
            composer.skipToGroupEnd()
        }
        return Unit.INSTANCE
    }
}

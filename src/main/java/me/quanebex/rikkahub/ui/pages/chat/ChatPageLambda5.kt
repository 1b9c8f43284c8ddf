/*
 * Stores the arguments of one of two composable calls and replays that call when invoked with a
 * composer. The first constructor takes the chat page content arguments and sets classId 0. The
 * second takes a text field layout's slots, producers and padding and sets classId 1. Both modes
 * share the same untyped fields, so invoke casts each field back to the type its constructor put
 * there, and both carry two changed words through to the target call.
 */
package me.quanebex.rikkahub.ui.pages.chat

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CardKt
import androidx.compose.material3.DrawerState
import androidx.compose.material3.internal.ShapeUtilKt
import androidx.compose.material3.internal.`TextFieldImplKt$sam$androidx_compose_material3_internal_FloatProducer$0`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import kotlinx.coroutines.Job
import me.quanebex.ai.provider.Model
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.ui.context.Navigator
import me.quanebex.rikkahub.ui.hooks.ChatInputState
import okhttp3.Headers

// Holds two different lambdas selected by classId; the shared fields are named after the chat page content lambda.
@Suppress("UNCHECKED_CAST")
class ChatPageLambda5 : Function2<GapComposer, Int, Unit> {
    /**
     * Set only by the constructors, to 0 for ChatPageContent or 1 for InsideTextFieldLayout;
     * invoke treats any value other than 0 like 1.
     */
    val classId: Byte
    val function: Function<*>
    /**
     * Fields are typed Any? because their content depends on classId; for example, inputState
     * holds a ChatInputState when classId is 0 but the first slot function when it is 1.
     */
    val inputState: Any?
    val job: Any?
    val text: Any?
    val settings: Any?
    val flag: Boolean
    val conversation: Any?
    val drawerState: Any?
    val navigator: Any?
    val vm: Any?
    val listState: Any?
    val assistant: Any?
    val model: Any?
    val list: Any?
    val valueCallback: Any?
    val callback: Any?
    val changed: Int
    /**
     * Second word of changed flags; unlike changed, it gets no extra bit before
     * Stack.updateChangedFlags.
     */
    val changed1: Int

    constructor(
        function: Function0<Unit>,
        inputState: ChatInputState,
        job: Job?,
        text: String,
        settings: Settings,
        flag: Boolean,
        conversation: Conversation,
        drawerState: DrawerState,
        navigator: Navigator,
        vm: ChatVM,
        listState: LazyListState,
        assistant: Assistant,
        model: Model,
        list: List<*>,
        valueCallback: Function1<Any?, Unit>,
        callback: Function0<Unit>,
        changed: Int,
        changed1: Int,
    ) {
        classId = 0
        this.function = function
        this.inputState = inputState
        this.job = job
        this.text = text
        this.settings = settings
        this.flag = flag
        this.conversation = conversation
        this.drawerState = drawerState
        this.navigator = navigator
        this.vm = vm
        this.listState = listState
        this.assistant = assistant
        this.model = model
        this.list = list
        this.valueCallback = valueCallback
        this.callback = callback
        this.changed = changed
        this.changed1 = changed1
    }

    /**
     * Its parameters go into fields named after the chat page arguments, so in this mode the field
     * names do not describe what they hold.
     */
    constructor(
        content: Function2<Any?, Any?, Any?>,
        sequence: CharSequence,
        firstSlot: Function2<Any?, Any?, Any?>,
        secondSlot: Function3<Any?, Any?, Any?, Any?>,
        thirdSlot: Function2<Any?, Any?, Any?>,
        fourthSlot: Function2<Any?, Any?, Any?>,
        fifthSlot: Function2<Any?, Any?, Any?>,
        sixthSlot: Function2<Any?, Any?, Any?>,
        flag: Boolean,
        card: CardKt,
        firstProducer: `TextFieldImplKt$sam$androidx_compose_material3_internal_FloatProducer$0`,
        secondProducer: `TextFieldImplKt$sam$androidx_compose_material3_internal_FloatProducer$0`,
        thirdProducer: `TextFieldImplKt$sam$androidx_compose_material3_internal_FloatProducer$0`,
        lambda: ComposableLambdaImpl,
        seventhSlot: Function2<Any?, Any?, Any?>,
        paddingValues: PaddingValues,
        changed: Int,
        changed1: Int,
    ) {
        classId = 1
        this.function = content
        // The CharSequence is stored in callback rather than in the next field in order, and
        // invoke reads it back from callback as the second argument of InsideTextFieldLayout.
        this.callback = sequence
        this.inputState = firstSlot
        this.job = secondSlot
        this.text = thirdSlot
        this.settings = fourthSlot
        this.conversation = fifthSlot
        this.drawerState = sixthSlot
        this.flag = flag
        this.navigator = card
        this.vm = firstProducer
        this.listState = secondProducer
        this.assistant = thirdProducer
        this.model = lambda
        this.list = seventhSlot
        // In this mode valueCallback carries the PaddingValues, and invoke casts it back to
        // PaddingValues.
        this.valueCallback = paddingValues
        this.changed = changed
        this.changed1 = changed1
    }

    /**
     * Dispatches on classId and ignores changedFlags. Each cast must match what the matching
     * constructor stored, or a ClassCastException is thrown when this is invoked.
     */
    override fun invoke(composer: GapComposer, changedFlags: Int) {
        when (classId.toInt()) {
            0 -> {
                // Only the first flag word gets its lowest bit set before conversion; changed1 is
                // converted as it is.
                val updateChangedFlags = Stack.updateChangedFlags(changed or 1)
                val updateChangedFlags1 = Stack.updateChangedFlags(changed1)
                Headers.Companion.ChatPageContent(
                    function as Function0<Unit>,
                    inputState as ChatInputState,
                    job as Job?,
                    text as String,
                    settings as Settings,
                    flag,
                    conversation as Conversation,
                    drawerState as DrawerState,
                    navigator as Navigator,
                    vm as ChatVM,
                    listState as LazyListState,
                    assistant as Assistant,
                    model as Model,
                    list as List<*>,
                    valueCallback as Function1<Any?, Unit>,
                    callback as Function0<Unit>,
                    composer,
                    updateChangedFlags,
                    updateChangedFlags1
                )
            }
            else -> {
                val updateChangedFlags = Stack.updateChangedFlags(changed or 1)
                val updateChangedFlags1 = Stack.updateChangedFlags(changed1)
                // Fields are read back in the second constructor's parameter order: content from
                // function, the CharSequence from callback, then the six slot fields, flag, card,
                // the three producers, the ComposableLambdaImpl, the seventh slot and the padding.
                ShapeUtilKt.InsideTextFieldLayout(
                    function as Function2<Any?, Any?, Any?>,
                    callback as CharSequence,
                    inputState as Function2<Any?, Any?, Any?>,
                    job as Function3<Any?, Any?, Any?, Any?>,
                    text as Function2<Any?, Any?, Any?>,
                    settings as Function2<Any?, Any?, Any?>,
                    conversation as Function2<Any?, Any?, Any?>,
                    drawerState as Function2<Any?, Any?, Any?>,
                    flag,
                    navigator as CardKt,
                    vm as `TextFieldImplKt$sam$androidx_compose_material3_internal_FloatProducer$0`,
                    listState as `TextFieldImplKt$sam$androidx_compose_material3_internal_FloatProducer$0`,
                    assistant as `TextFieldImplKt$sam$androidx_compose_material3_internal_FloatProducer$0`,
                    model as ComposableLambdaImpl,
                    list as Function2<Any?, Any?, Any?>,
                    valueCallback as PaddingValues,
                    composer,
                    updateChangedFlags,
                    updateChangedFlags1
                )
            }
        }
    }
}

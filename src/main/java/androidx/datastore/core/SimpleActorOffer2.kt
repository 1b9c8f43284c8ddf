/*
 * Runs nine unrelated coroutine bodies from one suspend lambda type, chosen by `$r8$classId`.
 * invoke casts the receiver and starts a new run. create copies the id and the two captures, `L$0`
 * and `this$0`, into that run. invokeSuspend then executes the body as a state machine: label
 * records where to continue, and `L$0` carries values that must survive a suspension. Whenever a
 * callee suspends, the body returns COROUTINE_SUSPENDED and is re-entered later with the callee's
 * result. The bodies are a counted message loop, a frame wait followed by a flow collection, a
 * cursor blink, a DataStore update, a produceState collection, a table refresh in a transaction, a
 * paging load with a row count, a memory-consolidation query and a workspace disk check.
 */
package androidx.datastore.core

import android.database.SQLException
import android.util.Log
import androidx.camera.core.`CameraState$Type$EnumUnboxingSharedUtility`
import androidx.compose.foundation.`ScrollState$$ExternalSyntheticLambda4`
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.runtime.`MonotonicFrameClockKt$withFrameMillis$2`
import androidx.compose.runtime.ProduceStateScopeImpl
import androidx.compose.runtime.Stack
import androidx.paging.ConflatedEventBus
import androidx.paging.`PageFetcher$flow$1`
import androidx.paging.PagingSource
import androidx.room.TransactionScope
import androidx.room.Transactor
import androidx.room.TriggerBasedInvalidationTracker
import androidx.room.paging.CommonLimitOffsetImpl
import androidx.room.paging.`CommonLimitOffsetImpl$1$1`
import androidx.tracing.PropagationToken
import io.ktor.events.Events
import io.ktor.http.`CookieKt$$ExternalSyntheticBUOutline0`
import io.ktor.util.CharsetKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelayKt
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.internal.ContextScope
import me.quanebex.ai.agent.`AgentKt$runAgent$1`
import me.quanebex.rikkahub.data.ai.MemoryConsolidator
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.db.dao.`MemoryConsolidationDAO_Impl$$ExternalSyntheticLambda0`
import me.quanebex.rikkahub.data.db.entity.WorkspaceEntity
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.repository.WorkspaceRepository
import okhttp3.Dispatcher
import okhttp3.internal.`_UtilJvmKt$$ExternalSyntheticLambda1`
import java.io.File
import java.nio.file.Files
import java.util.concurrent.atomic.AtomicInteger
import kotlin.KotlinNothingValueException
import kotlin.ResultKt
import kotlin.UnsignedKt
import kotlin.collections.CollectionsKt
import kotlin.collections.CollectionsKt__IterablesKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.io.CloseableKt
import kotlin.ranges.RangesKt

/**
 * Several two-argument suspend lambda bodies sharing one class; `$r8$classId` selects the body.
 */
public class `SimpleActor$offer$2` : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running body. It is 0 on first entry and is set to the next state before
     * each suspending call, so invokeSuspend continues after that call when resumed.
     */
    @JvmField
    public var label: Byte = 0

    /**
     * Chooses the branch in create, invoke and invokeSuspend. Ids 0 to 7 have their own branch,
     * and any other value runs the workspace check.
     */
    @JvmField
    public val `$r8$classId`: Byte

    /**
     * For most bodies, this holds the first capture. Case 5 stores the Transactor passed to create
     * here. Cases 0 and 7 and the workspace check reuse it to keep the consumer, the enabled
     * assistants or the iterator across a suspension.
     */
    @JvmField
    public var `L$0`: Any? = null

    /**
     * Second capture. Each body reads it back with the cast for its id, and it is never
     * reassigned.
     */
    @JvmField
    public val `this$0`: Any?

    public constructor(
        impl: DataStoreImpl<*>,
        update: Message.Update,
        token: PropagationToken?,
        continuation: Continuation<*>?,
    ) : super(2, continuation) {
        `$r8$classId` = 3
        `L$0` = impl
        `this$0` = update
    }

    public constructor(
        receiver: Any?,
        captured: Any?,
        continuation: Continuation<*>?,
        classId: Byte,
    ) : super(2, continuation) {
        // Two-capture form. create uses it to copy `L$0` and `this$0` into each new run.
        `$r8$classId` = classId
        `L$0` = receiver
        `this$0` = captured
    }

    public constructor(
        captured: Any?,
        continuation: Continuation<*>?,
        classId: Byte,
    ) : super(2, continuation) {
        // Single-capture form. `L$0` starts null and is filled by the body itself, or by create
        // for id 5.
        `$r8$classId` = classId
        `this$0` = captured
    }

    /**
     * Each call returns a new instance with the same id and captures, so every run has its own
     * label and `L$0`. Only id 5 keeps value, the Transactor; every other id ignores it.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> {
        val captured = `this$0`
        when (`$r8$classId`.toInt()) {
            0 -> return `SimpleActor$offer$2`(captured as Dispatcher, completion, 0)
            1 -> return `SimpleActor$offer$2`(`L$0` as MutableSharedFlow<*>, captured as ConflatedEventBus, completion, 1)
            2 -> return `SimpleActor$offer$2`(`L$0` as Job?, captured as CursorAnimationState, completion, 2)
            3 -> return `SimpleActor$offer$2`(`L$0` as DataStoreImpl<*>, captured as Message.Update, null, completion)
            4 -> return `SimpleActor$offer$2`(`L$0` as Flow<*>, captured as ProduceStateScopeImpl, completion, 4)
            5 -> {
                val lambda = `SimpleActor$offer$2`(captured as TriggerBasedInvalidationTracker, completion, 5)
                lambda.`L$0` = value
                return lambda
            }
            6 -> return `SimpleActor$offer$2`(
                `L$0` as CommonLimitOffsetImpl,
                captured as PagingSource.LoadParams,
                completion,
                6
            )
            7 -> return `SimpleActor$offer$2`(captured as MemoryConsolidator, completion, 7)
            else -> return `SimpleActor$offer$2`(captured as WorkspaceRepository, completion, 8)
        }
    }

    /**
     * Casts the receiver to the scope type for the id and starts a new run. For ids 1 and 2, the
     * value invokeSuspend returns is discarded and COROUTINE_SUSPENDED is returned instead.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (`$r8$classId`.toInt()) {
            0 -> return (create(receiver as CoroutineScope, completion as Continuation<*>) as `SimpleActor$offer$2`).invokeSuspend(Unit)
            1 -> {
                (create(receiver as CoroutineScope, completion as Continuation<*>) as `SimpleActor$offer$2`).invokeSuspend(Unit)
                return suspended
            }
            2 -> {
                (create(receiver as CoroutineScope, completion as Continuation<*>) as `SimpleActor$offer$2`).invokeSuspend(Unit)
                return suspended
            }
            3 -> return (create(receiver as CoroutineScope, completion as Continuation<*>) as `SimpleActor$offer$2`).invokeSuspend(Unit)
            4 -> return (create(receiver as CoroutineScope, completion as Continuation<*>) as `SimpleActor$offer$2`).invokeSuspend(Unit)
            5 -> return (create(receiver as Transactor, completion as Continuation<*>) as `SimpleActor$offer$2`).invokeSuspend(Unit)
            6 -> return (create(receiver as TransactionScope, completion as Continuation<*>) as `SimpleActor$offer$2`).invokeSuspend(Unit)
            7 -> return (create(receiver as CoroutineScope, completion as Continuation<*>) as `SimpleActor$offer$2`).invokeSuspend(Unit)
            else -> return (create(receiver as CoroutineScope, completion as Continuation<*>) as `SimpleActor$offer$2`).invokeSuspend(Unit)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (`$r8$classId`.toInt()) {
            // Message loop guarded by the counter reached through runningSyncCalls. A run must
            // start with a positive count; otherwise the helper is called with Check failed and
            // null is returned.
            0 -> {
                val dispatcher = `this$0` as Dispatcher
                when (label.toInt()) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        if (((dispatcher.runningSyncCalls as Events).handlers as AtomicInteger).get() <= 0) {
                            `_UtilJvmKt$$ExternalSyntheticLambda1`.`m$3`("Check failed.")
                            return null
                        }
                    }
                    // Resumed after receive. The result is the message, and it goes to the
                    // consumer saved in `L$0` before the suspension.
                    1 -> {
                        val consumer = `L$0` as `PageFetcher$flow$1`
                        ResultKt.throwOnFailure(result)
                        `L$0` = null
                        label = 2
                        if (consumer.invoke(result, this) === suspended) {
                            return suspended
                        }
                        if (((dispatcher.runningSyncCalls as Events).handlers as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                    }
                    2 -> {
                        ResultKt.throwOnFailure(result)
                        if (((dispatcher.runningSyncCalls as Events).handlers as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                    }
                    else -> {
                        `_UtilJvmKt$$ExternalSyntheticLambda1`.`m$3`("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Consume queued messages until the pending count drops to zero
                while (true) {
                    // The scope is checked for cancellation before every receive, so a cancelled
                    // scope stops the loop between messages.
                    DelayKt.ensureActive((dispatcher.executorServiceOrNull as ContextScope).coroutineContext)
                    val consumer = dispatcher.readyAsyncCalls as `PageFetcher$flow$1`
                    val queue = dispatcher.runningAsyncCalls as BufferedChannel<*>
                    // The consumer is held in `L$0` only across receive and is cleared before it
                    // runs.
                    `L$0` = consumer
                    label = 1
                    val message = queue.receive(this)
                    if (message === suspended) {
                        return suspended
                    }
                    `L$0` = null
                    label = 2
                    if (consumer.invoke(message, this) === suspended) {
                        return suspended
                    }
                    // Each handled message decrements the counter, and the run ends when the
                    // counter reaches zero. With a count of 3, exactly three messages are consumed
                    // before Unit is returned.
                    if (((dispatcher.runningSyncCalls as Events).handlers as AtomicInteger).decrementAndGet() == 0) {
                        return Unit
                    }
                }
            }
            // Waits for one frame of the context's frame clock, then collects the shared flow into
            // a collector over the ConflatedEventBus.
            1 -> {
                when (label.toInt()) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val onFrame = `ScrollState$$ExternalSyntheticLambda4`(25)
                        label = 1
                        if (Stack.getMonotonicFrameClock(context)
                                .withFrameNanos(`MonotonicFrameClockKt$withFrameMillis$2`(onFrame, 0), this) === suspended
                        ) {
                            return suspended
                        }
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    2 -> {
                        ResultKt.throwOnFailure(result)
                        `_UtilJvmKt$$ExternalSyntheticLambda1`.m()
                        return null
                    }
                    else -> {
                        `_UtilJvmKt$$ExternalSyntheticLambda1`.`m$3`("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val flow: Flow<*> = `L$0` as MutableSharedFlow<*>
                val collector = `CommonLimitOffsetImpl$1$1`(`this$0` as ConflatedEventBus, 1)
                label = 2
                // A SharedFlow collection does not complete normally, so the lines after it run
                // only if collect returns.
                if (flow.collect(collector, this) === suspended) {
                    return suspended
                }
                `_UtilJvmKt$$ExternalSyntheticLambda1`.m()
                return null
            }
            // Cursor blink. It first cancels and joins the previous blink job held in `L$0`, so
            // two loops never write cursorAlpha at the same time.
            2 -> {
                val cursorState = `this$0` as CursorAnimationState
                val cursorAlpha = cursorState.`cursorAlpha$delegate`
                val resumedLabel = label.toInt()
                when (resumedLabel) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val job = `L$0` as Job?
                        if (job != null) {
                            label = 1
                            if (DelayKt.cancelAndJoin(job, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> ResultKt.throwOnFailure(result)
                    // Labels 2 to 4 have no work here; they continue inside the try below.
                    2, 3, 4 -> {}
                    else -> {
                        `_UtilJvmKt$$ExternalSyntheticLambda1`.`m$3`("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    when (resumedLabel) {
                        0, 1 -> {
                            cursorAlpha.floatValue = 1.0f
                            // With animation off, the cursor stays fully visible and the body
                            // waits until it is cancelled.
                            if (!cursorState.animate) {
                                label = 2
                                DelayKt.awaitCancellation(this)
                                return suspended
                            }
                        }
                        2 -> {
                            ResultKt.throwOnFailure(result)
                            throw KotlinNothingValueException()
                        }
                        // Label 3 means the visible-phase delay just ended, so the first delay is
                        // skipped and the cursor is hidden next. Label 4 means the hidden-phase
                        // delay ended, so the cursor is shown and the visible delay runs again.
                        3 -> ResultKt.throwOnFailure(result)
                        4 -> {
                            ResultKt.throwOnFailure(result)
                            cursorAlpha.floatValue = 1.0f
                        }
                    }
                    // Keep the visible cursor for one period before blinking resumes
                    if (resumedLabel != 3) {
                        label = 3
                        if (DelayKt.delay(500L, this) === suspended) {
                            return suspended
                        }
                    }
                    // Each cycle is 500 ms hidden and 500 ms visible, one blink per second. label
                    // is set before each delay, so a resume continues in the matching phase.
                    do {
                        cursorAlpha.floatValue = 0.0f
                        label = 4
                        if (DelayKt.delay(500L, this) === suspended) {
                            break
                        }
                        cursorAlpha.floatValue = 1.0f
                        label = 3
                    } while (DelayKt.delay(500L, this) !== suspended)
                    return suspended
                } catch (e: Throwable) {
                    cursorAlpha.floatValue = 0.0f
                    throw e
                }
            }
            // Handles one update message against the cached state. A loaded value is transformed
            // and written under the coordinator lock, and that result is returned directly.
            3 -> {
                val update = `this$0` as Message.Update
                val impl = `L$0` as DataStoreImpl<*>
                when (label.toInt()) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val currentState = impl.inMemoryCache.currentState
                        if (currentState is Data<*>) {
                            val transform = update.transform
                            val callerContext = update.callerContext
                            label = 1
                            val written = impl.coordinator.lock(
                                `DataStoreImpl$transformAndWrite$2`(impl, null, callerContext, transform, null),
                                this
                            )
                            if (written === suspended) {
                                return suspended
                            }
                            return written
                        }
                        // A final state rethrows its stored exception. A no-value state, or any
                        // other state outside the handled ones, calls a helper and returns null.
                        if (currentState !is ReadException<*> && currentState !is UnInitialized) {
                            if (currentState is Final<*>) {
                                throw currentState.finalException
                            }
                            if (currentState is NoValueDataState) {
                                `_UtilJvmKt$$ExternalSyntheticLambda1`.`m$3`(
                                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                                )
                                return null
                            }
                            `CookieKt$$ExternalSyntheticBUOutline0`.`m$3`()
                            return null
                        }
                        // A read failure is retried only when it is the same state object the
                        // message recorded. Otherwise its read exception is thrown without another
                        // read.
                        if (currentState !== update.lastState) {
                            throw (currentState as ReadException<*>).readException
                        }
                        // Reads and initialises again, then writes under the lock with label 3.
                        // Labels 1 and 3 return the written result as soon as the lock call
                        // resumes.
                        label = 2
                        val initResult = FileStorageKt.trace(
                            `DataStoreImpl$readAndInitOrPropagateAndThrowFailure$2`(impl, null),
                            this
                        )
                        if (initResult === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                        return result
                    }
                    2 -> ResultKt.throwOnFailure(result)
                    3 -> {
                        ResultKt.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        `_UtilJvmKt$$ExternalSyntheticLambda1`.`m$3`("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val transform = update.transform
                val callerContext = update.callerContext
                label = 3
                val written = impl.coordinator.lock(
                    `DataStoreImpl$transformAndWrite$2`(impl, null, callerContext, transform, null),
                    this
                )
                if (written !== suspended) {
                    return written
                }
                return suspended
            }
            // Collects the flow into a collector for the produceState scope, and returns Unit once
            // the flow completes.
            4 -> {
                val producer = `this$0` as ProduceStateScopeImpl
                val flow = `L$0` as Flow<*>
                when (label.toInt()) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val collector = `CommonLimitOffsetImpl$1$1`(producer, 5)
                        label = 1
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1, 2 -> ResultKt.throwOnFailure(result)
                    else -> {
                        `_UtilJvmKt$$ExternalSyntheticLambda1`.`m$3`("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Refreshes the invalidation tracker inside a transaction and returns the set the
            // transaction block produces.
            5 -> {
                val tables: Any?
                when (label.toInt()) {
                    0, 1 -> {
                        val transactor: Transactor
                        val inTransaction: Any?
                        if (label.toInt() == 0) {
                            ResultKt.throwOnFailure(result)
                            transactor = `L$0` as Transactor
                            `L$0` = transactor
                            label = 1
                            inTransaction = transactor.inTransaction(this)
                            if (inTransaction === suspended) {
                                return suspended
                            }
                        } else {
                            transactor = `L$0` as Transactor
                            ResultKt.throwOnFailure(result)
                            inTransaction = result
                        }
                        // Inside an existing transaction, nothing is refreshed and an empty set is
                        // returned.
                        if (inTransaction as Boolean) {
                            return emptySet<Any?>()
                        }
                        // The refresh runs in an IMMEDIATE transaction. `L$0` is cleared first, so
                        // the Transactor is not held while the transaction runs.
                        tables = try {
                            val type = Transactor.SQLiteTransactionType.IMMEDIATE
                            val block = `PageFetcher$flow$1`(`this$0` as TriggerBasedInvalidationTracker, null, 21)
                            `L$0` = null
                            label = 2
                            val changed = transactor.withTransaction(type, block, this)
                            if (changed === suspended) {
                                return suspended
                            }
                            changed
                        } catch (e: SQLException) {
                            return emptySet<Any?>()
                        }
                    }
                    2 -> {
                        tables = try {
                            ResultKt.throwOnFailure(result)
                            result
                        } catch (e: SQLException) {
                            return emptySet<Any?>()
                        }
                    }
                    else -> {
                        `_UtilJvmKt$$ExternalSyntheticLambda1`.`m$3`("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return tables as Set<*>
            }
            // Paging load. It counts the rows of the source query, stores the count, then loads
            // the requested page using that count.
            6 -> {
                val impl = `L$0` as CommonLimitOffsetImpl
                val itemCount: Any?
                when (label.toInt()) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val sourceQuery = impl.sourceQuery
                        val db = impl.db
                        label = 1
                        // The source SQL is wrapped as a subquery. For example, SELECT * FROM t
                        // becomes SELECT COUNT(*) FROM ( SELECT * FROM t ).
                        val countQuery = `CameraState$Type$EnumUnboxingSharedUtility`.m(
                            StringBuilder("SELECT COUNT(*) FROM ( "),
                            sourceQuery.sql,
                            " )"
                        )
                        // The count query runs in the database's own coroutine context.
                        itemCount = DelayKt.withContext(
                            (db.coroutineScope as ContextScope).coroutineContext,
                            `AgentKt$runAgent$1`(db, countQuery, sourceQuery, null, 25),
                            this
                        )
                        if (itemCount === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                        itemCount = result
                    }
                    2 -> {
                        ResultKt.throwOnFailure(result)
                        return result
                    }
                    else -> {
                        `_UtilJvmKt$$ExternalSyntheticLambda1`.`m$3`("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val count = (itemCount as Number).toInt()
                // The count is stored on impl before it is passed to queryDatabase. Label 2 later
                // returns the loaded page straight from the resumed result.
                impl.itemCount.set(count)
                val params = `this$0` as PagingSource.LoadParams
                val sourceQuery = impl.sourceQuery
                val convertRows = impl.convertRows
                label = 2
                val page = UnsignedKt.queryDatabase(params, sourceQuery, count, convertRows, this)
                if (page !== suspended) {
                    return page
                }
                return suspended
            }
            // Lists the memory ids of memory-enabled assistants that have conversations waiting
            // for consolidation.
            7 -> {
                val consolidator = `this$0` as MemoryConsolidator
                // throwOnFailure runs before the label switch, so a failed settings load or query
                // rethrows on resume.
                ResultKt.throwOnFailure(result)
                val enabledAssistants: ArrayList<Any?>
                val activeAssistantIds: Any?
                when (label.toInt()) {
                    0, 1 -> {
                        val settings: Any?
                        if (label.toInt() == 0) {
                            val settingsStore = consolidator.settingsStore
                            label = 1
                            settings = settingsStore.awaitLoaded(this)
                            if (settings === suspended) {
                                return suspended
                            }
                        } else {
                            settings = result
                        }
                        val assistants: Iterable<*> = (settings as Settings).assistants
                        enabledAssistants = ArrayList()
                        for (assistant in assistants) {
                            if ((assistant as Assistant).enableMemory) {
                                enabledAssistants.add(assistant)
                            }
                        }
                        // With no memory-enabled assistant, an empty list is returned and no query
                        // runs.
                        if (enabledAssistants.isEmpty()) {
                            return emptyList<Any?>()
                        }
                        val consolidationDao = consolidator.consolidationDao
                        val assistantIds = ArrayList<Any?>(
                            CollectionsKt__IterablesKt.collectionSizeOrDefault(enabledAssistants, 10)
                        )
                        for (assistant in enabledAssistants) {
                            assistantIds.add((assistant as Assistant).id.toString())
                        }
                        // Only conversations updated within the last week (in milliseconds)
                        val since = System.currentTimeMillis() - 604800000L
                        // The enabled list is saved in `L$0` so it can still be filtered after the
                        // query resumes at label 2.
                        `L$0` = enabledAssistants
                        label = 2
                        val builder = StringBuilder()
                        builder.append("SELECT DISTINCT c.assistant_id FROM conversationentity AS c LEFT JOIN memory_consolidation AS m ON m.conversation_id = c.id WHERE c.assistant_id IN (")
                        val idCount = assistantIds.size
                        // One placeholder per assistant id is appended inside the IN list; three
                        // ids give three placeholders.
                        CloseableKt.appendPlaceholders(idCount, builder)
                        // A conversation counts when it was updated within the window and after
                        // its last consolidation. COALESCE to 0 makes never-consolidated
                        // conversations count as well.
                        val sql = builder.append(") AND c.update_at >= ").append("?")
                            .append(" AND c.update_at > COALESCE(m.consolidated_at, 0)").toString()
                        activeAssistantIds = RangesKt.performSuspending(
                            consolidationDao.__db, true, false,
                            `MemoryConsolidationDAO_Impl$$ExternalSyntheticLambda0`(sql, assistantIds, idCount, since, 0),
                            this
                        )
                        if (activeAssistantIds === suspended) {
                            return suspended
                        }
                    }
                    2 -> {
                        enabledAssistants = `L$0` as ArrayList<Any?>
                        activeAssistantIds = result
                    }
                    else -> {
                        `_UtilJvmKt$$ExternalSyntheticLambda1`.`m$3`("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Assistants keep their settings order and are matched by their id string against
                // the ids the query returned.
                val activeIdSet = CollectionsKt.toSet(activeAssistantIds as Iterable<*>)
                val pendingAssistants = ArrayList<Any?>()
                for (assistant in enabledAssistants) {
                    if (activeIdSet.contains((assistant as Assistant).id.toString())) {
                        pendingAssistants.add(assistant)
                    }
                }
                val memoryIds = ArrayList<Any?>(
                    CollectionsKt__IterablesKt.collectionSizeOrDefault(pendingAssistants, 10)
                )
                for (assistant in pendingAssistants) {
                    memoryIds.add(CharsetKt.getMemoryId(assistant as Assistant))
                }
                // Duplicate memory ids collapse through a set that keeps first-seen order. For
                // example, two assistants sharing one memory id yield a single entry.
                return CollectionsKt.toList(CollectionsKt.toMutableSet(memoryIds))
            }
            else -> {
                // Checks every stored workspace against the files on disk and updates its shell
                // status when the two disagree.
                val repository = `this$0` as WorkspaceRepository
                val manager = repository.manager
                ResultKt.throwOnFailure(result)
                val iterator: Iterator<*>
                when (label.toInt()) {
                    0 -> {
                        val dao = repository.dao
                        label = 1
                        val workspaces = dao.getAll(this)
                        if (workspaces === suspended) {
                            return suspended
                        }
                        iterator = (workspaces as List<*>).iterator()
                    }
                    1 -> iterator = (result as List<*>).iterator()
                    // After an update suspends, the iterator saved in `L$0` continues with the
                    // next workspace.
                    2, 3 -> iterator = `L$0` as Iterator<*>
                    else -> {
                        `_UtilJvmKt$$ExternalSyntheticLambda1`.`m$3`("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (iterator.hasNext()) {
                    val entity = iterator.next() as WorkspaceEntity
                    // Workspaces without the local-files capability are not checked.
                    if (!entity.capabilities().localFiles) {
                        continue
                    }
                    if (!manager.workspaceDir(entity.root).exists()) {
                        Log.w(
                            "WorkspaceRepository",
                            "Workspace directory missing, marking as broken: id=" + entity.id + ", root=" + entity.root
                        )
                        // A missing directory marks the workspace BROKEN. The update is skipped
                        // when it is already BROKEN.
                        if (entity.shellStatus != "BROKEN") {
                            val id = entity.id
                            `L$0` = iterator
                            label = 2
                            if (repository.updateShellState(id, "BROKEN", this) === suspended) {
                                return suspended
                            }
                        }
                    } else {
                        val shellStatus = entity.shellStatus
                        // Only READY and INSTALLING workspaces have their rootfs checked; other
                        // statuses are left unchanged.
                        if (shellStatus != "READY" && shellStatus != "INSTALLING") {
                            continue
                        }
                        val root = entity.root
                        val linuxDir: File = manager.linuxDir(root)
                        // An installed rootfs needs a shell at bin/sh, either a file or a symlink
                        if (linuxDir.isDirectory) {
                            val shell = File(linuxDir, "bin/sh")
                            if (shell.isFile || Files.isSymbolicLink(shell.toPath())) {
                                continue
                            }
                        }
                        // A missing linux directory, or one without bin/sh, resets the status to
                        // DISABLED.
                        Log.w("WorkspaceRepository", "Rootfs missing, resetting shell status: id=" + entity.id)
                        val id = entity.id
                        `L$0` = iterator
                        label = 3
                        if (repository.updateShellState(id, "DISABLED", this) === suspended) {
                            return suspended
                        }
                    }
                }
                return Unit
            }
        }
    }
}

/*
 * Runs one of several coroutine bodies, picked by kind: executing and caching an image request,
 * decoding, a three-part zoom animation, limited JavaScript evaluation, cleanup of queued chat
 * attachments, a template preview, workspace export and save, and deletion of generated images.
 * invoke calls create to copy the captured values into a fresh instance, then starts invokeSuspend
 * with Unit. field1..field7 carry the captured values and anything a body needs after it resumes.
 * label tells invokeSuspend whether this is the first entry or a resume after callSuspending
 * returned COROUTINE_SUSPENDED. Kind 9 runs kind 10 on the IO dispatcher to delete images one by
 * one, then reports the failures that kind 10 returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package coil3.intercept

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.room.util.performSuspending
import coil3.ComponentRegistry
import coil3.EventListener
import coil3.RealImageLoader
import coil3.fetch.SourceFetchResult
import coil3.memory.MemoryCache
import coil3.memory.RealMemoryCache
import coil3.request.ImageRequest
import coil3.request.Options
import coil3.request.SuccessResult
import coil3.util.toImmutableMap
import com.dokar.quickjs.QuickJs
import com.dousha.cat.R
import com.prileza.scale.zoomable.zoomable.ZoomableViewState
import com.prileza.scale.zoomable.zoomable.`ZoomableViewState$reset$2$1`
import com.prileza.scale.zoomable.zoomable.`ZoomableViewState$scaleToMax$2$1`
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import me.quanebex.ai.provider.Model
import me.quanebex.rikkahub.data.ai.tools.local.`JavascriptToolKt$evaluateJavascript$2$1$invokeSuspend$lambda$0$$inlined$function$1`
import me.quanebex.rikkahub.data.ai.transformers.TemplateTransformer
import me.quanebex.rikkahub.data.ai.transformers.TransformerContext
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.db.dao.`FolderDAO_Impl$$ExternalSyntheticLambda0`
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.data.repository.WorkspaceRepository
import me.quanebex.rikkahub.service.ChatService
import me.quanebex.rikkahub.service.ConversationSession
import me.quanebex.rikkahub.service.InboxState
import me.quanebex.rikkahub.service.QueuedMessage
import me.quanebex.rikkahub.service.unreferencedQueuedAttachmentUrls
import me.quanebex.rikkahub.ui.pages.extensions.workspace.WorkspaceDetailVM
import me.quanebex.rikkahub.ui.pages.extensions.workspace.`WorkspaceDetailVM$exportFilesToDirectory$3$1`
import me.quanebex.rikkahub.ui.pages.imggen.GeneratedImage
import me.quanebex.rikkahub.ui.pages.imggen.ImgGenVM
import me.quanebex.rikkahub.utils.JsonInstant
import me.quanebex.rikkahub.utils.UiState
import me.quanebex.ui.toast.ToastType
import me.quanebex.ui.toast.ToasterState
import me.quanebex.workspace.WorkspaceFileEntry
import me.quanebex.workspace.WorkspaceStorageArea
import me.quanebex.workspace.ssh.`SshWorkspaceBackend$$ExternalSyntheticLambda7`

/**
 * Coroutine body shared by several suspend lambdas; [kind] selects which body runs and
 * field1..field7 hold its captured values and the state kept across a suspension.
 */
class `EngineInterceptor$intercept$2` : SuspendLambda, Function2<Any?, Any?, Any?> {
	/**
	 * Fixed at construction; create passes it on, so every copy runs the same branch of
	 * invokeSuspend.
	 */
	private val kind: Int
	/**
	 * False on the first entry. Each body sets it to true just before its suspending call, so the
	 * resume takes the branch that reads the result instead of starting the work again.
	 */
	private var label: Boolean = false
	/**
	 * Which field holds what depends on kind; create and invokeSuspend must agree on that layout
	 * for every kind.
	 */
	private var field1: Any? = null
	private var field2: Any? = null
	private var field3: Any? = null
	private var field4: Any? = null
	private var field5: Any? = null
	private var field6: Any? = null
	private var field7: Any? = null

	/**
	 * Used for kind 1 only. Each Ref is unwrapped when the body runs, not here, so a value
	 * assigned to a Ref after this point is still the one the decode sees.
	 */
	constructor(
		interceptor: EngineInterceptor, options: Ref.ObjectRef<*>, cacheKey: Ref.ObjectRef<*>, request: ImageRequest,
		mappedData: Any?, chain: Ref.ObjectRef<*>, eventListener: EventListener, completion: Continuation<Any?>?,
	) : super(2, completion) {
		kind = 1
		field1 = interceptor
		field4 = options
		field6 = cacheKey
		field2 = request
		field3 = mappedData
		field7 = chain
		field5 = eventListener
	}

	/**
	 * Used for kinds 3 and 4, which need only field5..field7: the code, log buffer and truncation
	 * flag for kind 3, or the queued URLs, the ChatService and the QueuedMessage for kind 4.
	 */
	constructor(
		kind: Byte, first: Serializable, second: Any?, third: Any?, completion: Continuation<Any?>?,
	) : super(2, completion) {
		this.kind = kind.toInt()
		field5 = first
		field6 = second
		field7 = third
	}

	/**
	 * Used for kinds 2 and 8; field3 is left empty here so create can put the lambda's receiver in
	 * it.
	 */
	constructor(
		outer: Any?, request: Serializable?, options: Any?, eventListener: Any?, cacheKey: Any?, chain: Any?,
		completion: Continuation<Any?>?, kind: Byte,
	) : super(2, completion) {
		this.kind = kind.toInt()
		field1 = outer
		field2 = request
		field4 = options
		field5 = eventListener
		field6 = cacheKey
		field7 = chain
	}

	/**
	 * Used for kinds 0 and 9, which fill all seven fields from the arguments in this order.
	 */
	constructor(
		outer: Any?, request: Any?, mappedData: Any?, options: Any?, eventListener: Any?, cacheKey: Any?,
		chain: Any?, completion: Continuation<Any?>?, kind: Byte,
	) : super(2, completion) {
		this.kind = kind.toInt()
		field1 = outer
		field2 = request
		field3 = mappedData
		field4 = options
		field5 = eventListener
		field6 = cacheKey
		field7 = chain
	}

	/**
	 * Kind 0 in the form coil's own EngineInterceptor.intercept builds it, as this class stands in
	 * for coil's lambda of the same name.
	 */
	constructor(
		interceptor: EngineInterceptor, request: ImageRequest, mappedData: Any?, options: Options,
		eventListener: EventListener, cacheKey: MemoryCache.Key?, chain: Interceptor.Chain, completion: Continuation<Any?>?,
	) : this(interceptor, request, mappedData, options, eventListener, cacheKey, chain, completion, 0)

	/**
	 * Builds the kind 10 body that kind 9 runs on the IO dispatcher: field6 holds the images to
	 * delete and field7 holds the ImgGenVM.
	 */
	constructor(list: List<*>, vm: ImgGenVM, completion: Continuation<Any?>?) : super(2, completion) {
		kind = 10
		field6 = list
		field7 = vm
	}

	/**
	 * Kind 7: field5 is the parent directory of the share folder and field4 gets the exported file
	 * on success.
	 */
	constructor(
		onExported: (File) -> Unit, file: File, entry: WorkspaceFileEntry, vm: WorkspaceDetailVM,
		completion: Continuation<Any?>?,
	) : super(2, completion) {
		kind = 7
		field4 = onExported
		field5 = file
		field6 = entry
		field7 = vm
	}

	/**
	 * Kind 5: field7 holds the messages handed to the transformer; create puts the
	 * ProduceStateScope in field3.
	 */
	constructor(
		transformer: TemplateTransformer, context: Context, assistant: Assistant, settings: Settings, list: List<*>,
		completion: Continuation<Any?>?,
	) : super(2, completion) {
		kind = 5
		field2 = transformer
		field4 = context
		field5 = assistant
		field6 = settings
		field7 = list
	}

	/**
	 * Kind 6: field4 is the destination Uri and field5 the entries to export; the export block
	 * also receives the resolver and storage area.
	 */
	constructor(
		vm: WorkspaceDetailVM, uri: Uri, list: List<*>, resolver: ContentResolver,
		area: WorkspaceStorageArea, completion: Continuation<Any?>?,
	) : super(2, completion) {
		kind = 6
		field3 = vm
		field4 = uri
		field5 = list
		field6 = resolver
		field7 = area
	}

	/**
	 * Every branch calls result.getOrThrow() first, so a failure passed in on resume is thrown
	 * inside that branch's try blocks and handled there.
	 */
	override fun invokeSuspend(result: Result<Any?>): Any? {
		when (kind) {
			// Runs the request through execute and registers system callbacks. It then writes the
			// image to the strong memory cache when that is allowed, and builds the SuccessResult.
			0 -> {
				val value = result.getOrThrow()
				val executed: Any?
				if (label) {
					executed = value
				} else {
					val interceptor = field1 as EngineInterceptor
					val request = field2 as ImageRequest
					val mappedData = field3
					val options = field4 as Options
					val eventListener = field5 as EventListener
					label = true
					// If execute suspends, COROUTINE_SUSPENDED goes back to the caller; the resume
					// re-enters with label set and takes the execute result as value.
					executed = callSuspending { interceptor.execute(request, mappedData, options, eventListener) }
					if (executed === COROUTINE_SUSPENDED) return executed
				}
				val executeResult = executed as EngineInterceptor.ExecuteResult
				val interceptor = field1 as EngineInterceptor
				val systemCallbacks = interceptor.systemCallbacks
				// The lock stops two concurrent requests from both seeing application as null and
				// registering the component callbacks twice.
				synchronized(systemCallbacks) {
					val realImageLoader: RealImageLoader? = systemCallbacks.imageLoader.get()
					when {
						// Once the loader reference yields null there is nothing left to report
						// memory events to, so the callbacks are shut down instead of registered.
						realImageLoader == null -> systemCallbacks.shutdown()
						systemCallbacks.application == null -> {
							val context = realImageLoader.options.application
							systemCallbacks.application = context
							context.registerComponentCallbacks(systemCallbacks.componentCallbacks)
						}
					}
				}
				val memoryCacheService = interceptor.memoryCacheService
				val cacheKey = field6 as MemoryCache.Key?
				val imageRequest = field2 as ImageRequest
				var cached = false
				// All three must hold: for example, a request with a cache key whose write policy
				// is disabled gets its image, but nothing is stored and the result carries no
				// memory cache key.
				if (cacheKey != null && imageRequest.memoryCachePolicy.writeEnabled && executeResult.image.shareable) {
					val memoryCache = memoryCacheService.imageLoader.memoryCache as RealMemoryCache?
					if (memoryCache != null) {
						val extras = LinkedHashMap<String, Any>()
						// These extras are stored with the cache entry, so a later cache hit can
						// learn whether the image was sampled and which disk cache key it came
						// from.
						extras["coil#is_sampled"] = executeResult.isSampled
						val diskCacheKey = executeResult.diskCacheKey
						if (diskCacheKey != null) {
							extras["coil#disk_cache_key"] = diskCacheKey
						}
						val image = executeResult.image
						val immutableExtras = extras.toImmutableMap()
						synchronized(memoryCache.lock) {
							val size = image.size
							// Checked under the cache lock so a negative size never reaches the
							// strong cache's size accounting.
							if (size < 0L) throw IllegalStateException(
								"Image size must be non-negative: $size".toString()
							)
							memoryCache.strongMemoryCache.set(cacheKey, image, immutableExtras, size)
							cached = true
						}
					}
				}
				// Without a RealInterceptorChain, isPlaceholderCached falls back to false.
				val chain = field7 as RealInterceptorChain?
				val isPlaceholderCached = chain != null && chain.isPlaceholderCached
				// The memory cache key is reported only when the write above happened; a skipped
				// or unavailable cache gives null.
				return SuccessResult(
					executeResult.image,
					field2 as ImageRequest,
					executeResult.dataSource,
					if (cached) field6 as MemoryCache.Key? else null,
					executeResult.diskCacheKey,
					executeResult.isSampled,
					isPlaceholderCached
				)
			}

			// Unwraps the fetch result, component registry and options from their Refs, then
			// returns whatever decode produces. A resume returns the decoded value unchanged.
			1 -> {
				val value = result.getOrThrow()
				if (label) return value
				val interceptor = field1 as EngineInterceptor
				val fetchResult = (field4 as Ref.ObjectRef<*>).element as SourceFetchResult
				val components = (field6 as Ref.ObjectRef<*>).element as ComponentRegistry
				val request = field2 as ImageRequest
				val mappedData = field3
				val options = (field7 as Ref.ObjectRef<*>).element as Options
				val listener = field5 as EventListener
				label = true
				return callSuspending {
					interceptor.decode(fetchResult, components, request, mappedData, options, listener)
				}
			}

			// field3 holds the CoroutineScope that create received as the receiver. The three
			// animation blocks are started in it at the same time.
			2 -> {
				if (label) return result.getOrThrow()
				result.getOrThrow()
				val coroutineScope = field3 as CoroutineScope
				val zoomableViewState = field1 as ZoomableViewState
				val animationSpec = field4 as AnimationSpec<*>
				// Both scaleToMax blocks share one AnimationSpec but take their own FloatRef and
				// Pair, and are told apart by their last argument, 0 or 1.
				val deferreds = listOf(
					coroutineScope.async(
						block = `ZoomableViewState$scaleToMax$2$1`(
							zoomableViewState, field2 as Ref.FloatRef, animationSpec, field5 as Pair<*, *>, null, 0
						) as suspend CoroutineScope.() -> Any?
					),
					coroutineScope.async(
						block = `ZoomableViewState$scaleToMax$2$1`(
							zoomableViewState, field6 as Ref.FloatRef, animationSpec, field7 as Pair<*, *>, null, 1
						) as suspend CoroutineScope.() -> Any?
					),
					coroutineScope.async(
						block = `ZoomableViewState$reset$2$1`(
							zoomableViewState, animationSpec, null, 4
						) as suspend CoroutineScope.() -> Any?
					)
				)
				// awaitAll resumes with the list of all three results once they finish, or with
				// the first failure if any of them fails.
				label = true
				return callSuspending { deferreds.awaitAll() }
			}

			// Evaluates the JavaScript in field5 in a new QuickJs engine with capped memory, stack
			// and run time, and returns a JSON object of logs and result. The engine is closed on
			// every path.
			3 -> {
				val js: QuickJs
				val evaluated: Any?
				val logs: StringBuilder
				val truncated: Ref.BooleanRef
				// On resume, the engine, logs and flag come back from field1..field3, where they
				// were stored before evaluate suspended.
				if (label) {
					js = field3 as QuickJs
					truncated = field2 as Ref.BooleanRef
					logs = field1 as StringBuilder
					evaluated = try {
						result.getOrThrow()
					} catch (e: Throwable) {
						js.close()
						throw e
					}
				} else {
					result.getOrThrow()
					val code = field5 as String
					logs = field6 as StringBuilder
					truncated = field7 as Ref.BooleanRef
					// Each call gets its own engine, so no globals or console state survive from
					// one evaluation to the next.
					js = QuickJs.create(Dispatchers.Default)
					evaluated = try {
						// 67108864 bytes is 64 MiB of heap and 262144 is 256 KiB of stack;
						// evaluation stops after 10000 ms.
						js.memoryLimit = 67108864L
						js.maxStackSize = 262144L
						js.evaluationTimeoutMillis = 10000L
						// The binding receives the log buffer and truncation flag, so lines
						// written by the script's console end up in logs.
						js.defineBinding(
							"__rikkahubLog",
							`JavascriptToolKt$evaluateJavascript$2$1$invokeSuspend$lambda$0$$inlined$function$1`(
								js, logs, truncated
							)
						)
						// Installs a console that forwards to the log binding, then evaluates the code as a string literal
						val script = ("\n                    (() => {\n                        const log = globalThis.__rikkahubLog;\n                        delete globalThis.__rikkahubLog;\n                        const stringify = JSON.stringify;\n                        const toString = String;\n                        const format = value => {\n                            if (value !== null && typeof value === 'object') {\n                                try { return stringify(value); } catch (_) {}\n                            }\n                            return toString(value);\n                        };\n                        globalThis.console = {};\n                        for (const level of ['log', 'info', 'warn', 'error', 'debug']) {\n                            console[level] = (...args) => {\n                                let line = '[' + (level === 'debug' ? 'LOG' : level.toUpperCase()) + ']';\n                                for (const arg of args) {\n                                    line += ' ' + format(arg);\n                                    if (line.length > 65536) {\n                                        line = line.slice(0, 65536) + ' [truncated]';\n                                        break;\n                                    }\n                                }\n                                log(line);\n                            };\n                        }\n                        const result = (0, eval)("
								+ JsonPrimitive(code)
								+ ");\n                        if (result == null) return null;\n                        const type = typeof result;\n                        const text = type === 'object' || type === 'function'\n                            ? stringify(result) : toString(result);\n                        if (text != null && text.length > 1048576) {\n                            throw new Error('JavaScript result exceeds output limit');\n                        }\n                        return text == null ? null : text;\n                    })()\n                    ").trimIndent()
						// Saved before the call so the resume branch can finish building the
						// output and close the engine.
						field1 = logs
						field2 = truncated
						field3 = js
						field4 = js
						label = true
						callSuspending { js.evaluate<String?>(script) }
					} catch (e: Throwable) {
						js.close()
						throw e
					}
					// Checked after the try, so a suspension is not caught as an error and the
					// engine stays open until the resume.
					if (evaluated === COROUTINE_SUSPENDED) return evaluated
				}
				val output: String
				try {
					val text = evaluated as String?
					val linkedHashMap = LinkedHashMap<String, JsonElement>()
					// The logs key is left out when nothing was logged; a set truncation flag
					// appends a marker line.
					if (logs.length > 0) {
						linkedHashMap["logs"] = JsonPrimitive(
							logs.toString() + if (truncated.element) "\n[Logs truncated]" else ""
						)
					}
					// For example, code "1+1" with no console output evaluates to the text 2 and
					// produces {"result":"2"}; a null or undefined result gives "result":null.
					val jsonElement: JsonElement = if (text == null) JsonNull else JsonPrimitive(text)
					linkedHashMap["result"] = jsonElement
					output = JsonObject(linkedHashMap).toString()
				} catch (e: Throwable) {
					js.close()
					throw e
				}
				js.close()
				return output
			}

			// Checks which queued attachment URLs are still stored in messages, and deletes the
			// rest of the URLs that unreferencedQueuedAttachmentUrls reports. Any failure other
			// than cancellation is only logged.
			4 -> {
				if (!label) result.getOrThrow()
				try {
					val service: ChatService
					val referenced: MutableList<String>
					val iterator: Iterator<*>
					var url = ""
					var checked: Any? = null
					var resumed: Boolean
					// The loop runs one database query per URL. Each suspension saves the service,
					// the referenced list, the iterator and the current URL, so the resume goes on
					// with the next URL.
					if (label) {
						url = field3 as String
						iterator = field4 as Iterator<*>
						referenced = field2 as MutableList<String>
						service = field1 as ChatService
						checked = result.getOrThrow()
						resumed = true
					} else {
						val queuedUrls = field5 as Iterable<*>
						service = field6 as ChatService
						referenced = ArrayList()
						iterator = queuedUrls.iterator()
						resumed = false
					}
					while (true) {
						// On resume, and after a query that did not suspend, checked holds that
						// query's Boolean. A true value keeps the URL out of deletion.
						if (resumed) {
							if (checked as Boolean) {
								referenced.add(url)
							}
							resumed = false
							continue
						}
						if (!iterator.hasNext()) break
						url = iterator.next() as String
						val conversationRepo = service.conversationRepo
						field1 = service
						field2 = referenced
						field4 = iterator
						field3 = url
						label = true
						val messageNodeDAO = conversationRepo.messageNodeDAO
						val encodedUrl = JsonInstant.encodeToString(String.serializer(), url)
						checked = callSuspending {
							performSuspending(
								messageNodeDAO.__db, true, false,
								`FolderDAO_Impl$$ExternalSyntheticLambda0`(encodedUrl, 24) as (Any?) -> Any?
							)
						}
						if (checked === COROUTINE_SUSPENDED) return checked
						resumed = true
					}
					// As a set, the referenced URLs can be subtracted from the unreferenced
					// candidates in one step.
					val referencedUrls = referenced.toSet()
					// Sessions come from one snapshot, so the conversations and the inbox contents
					// below describe the same moment.
					val conversationSessions = (field6 as ChatService).sessionManager.snapshot()
					val message = field7 as QueuedMessage
					val conversations = ArrayList<Conversation>()
					for (session in conversationSessions) {
						conversations.add((session as ConversationSession).state.value as Conversation)
					}
					val queuedMessages = ArrayList<QueuedMessage>()
					for (session in conversationSessions) {
						val inboxState = (session as ConversationSession).inbox.state.value as InboxState
						// A message that is being submitted counts along with those waiting in the
						// inbox, so its attachments are never deleted.
						queuedMessages.addAll(inboxState.messages + listOfNotNull(session.submittingMessage))
					}
					// For example, if the helper returns {a, b} and b was found in a stored
					// message, only a is deleted.
					val unreferenced =
						unreferencedQueuedAttachmentUrls(message, conversations, queuedMessages) - referencedUrls
					if (unreferenced.isNotEmpty()) {
						val filesManager = (field6 as ChatService).filesManager
						filesManager.deleteChatFiles(unreferenced.map { Uri.parse(it) })
					}
				} catch (th: Exception) {
					// Cancellation is rethrown so the coroutine really stops; any other exception
					// is logged and the method still returns Unit.
					if (th is CancellationException) {
						throw th
					}
					Log.w("ChatService", "Failed to clean queued attachments", th)
				}
				return Unit
			}

			// Runs the assistant's messages through the TemplateTransformer. Publishes
			// UiState.Success with the transformed value, or UiState.Error with the failure, as
			// the produced state.
			5 -> {
				val produceStateScope = (if (label) field1 else field3) as ProduceStateScope<Any?>
				val outcome: Result<Any?>
				if (label) {
					outcome = runCatching { UiState.Success(result.getOrThrow()) }
				} else {
					result.getOrThrow()
					val transformer = field2 as TemplateTransformer
					val context = field4 as Context
					val assistant = field5 as Assistant
					val settings = field6 as Settings
					val messages = field7 as List<Nothing>
					outcome = try {
						// The transformer runs against a fixed Model built here, not a model
						// chosen elsewhere.
						val transformerContext = TransformerContext(
							context, Model("gpt-4o", "GPT-4o"), assistant, settings
						)
						// The scope moves from field3 to field1 before the suspension, and the
						// resume branch reads it from there.
						field3 = null
						field1 = produceStateScope
						label = true
						val transformed = callSuspending { transformer.transform(transformerContext, messages) }
						if (transformed === COROUTINE_SUSPENDED) return transformed
						Result.success(UiState.Success(transformed))
					} catch (e: Throwable) {
						Result.failure(e)
					}
				}
				val error = outcome.exceptionOrNull()
				// A failure that arrives on resume is wrapped by runCatching, so it also ends up
				// as UiState.Error instead of being thrown.
				produceStateScope.value = if (error != null) UiState.Error(error) else outcome.getOrNull()
				return Unit
			}

			// Exports the entries in field5 to the Uri in field4 on the IO dispatcher. Afterwards
			// it writes a summary message to the view model's state and clears isExporting.
			6 -> {
				val workspaceDetailVM = field3 as WorkspaceDetailVM
				val stateFlow = workspaceDetailVM._state
				var suspended = false
				try {
					val counter: Ref.IntRef
					val failures: ArrayList<String>
					if (label) {
						failures = field2 as ArrayList<String>
						counter = field1 as Ref.IntRef
						result.getOrThrow()
					} else {
						result.getOrThrow()
						counter = Ref.IntRef()
						failures = ArrayList()
						// The block counts successes in counter and adds failure text to failures;
						// both are saved in field1 and field2 so the summary can read them after a
						// resume.
						val exportBlock = `WorkspaceDetailVM$exportFilesToDirectory$3$1`(
							field4 as Uri, field5 as List<*>, field6 as ContentResolver, counter, failures,
							workspaceDetailVM, field7 as WorkspaceStorageArea, null
						)
						field1 = counter
						field2 = failures
						label = true
						val exported = callSuspending {
							withContext(Dispatchers.IO, exportBlock as suspend CoroutineScope.() -> Any?)
						}
						if (exported === COROUTINE_SUSPENDED) {
							suspended = true
							return exported
						}
					}
					// The summary compares successes with the total, for example 3 of 5, and lists
					// each failure on its own line below.
					val files = field5 as List<*>
					stateFlow.update { state ->
						val message = StringBuilder()
						message.append("已导出 ${counter.element}/${files.size} 个文件")
						if (failures.isNotEmpty()) {
							message.append("\n\n" + failures.joinToString("\n"))
						}
						state.copy(exportMessage = message.toString())
					}
				} catch (e: CancellationException) {
					throw e
				} catch (e: Exception) {
					// Any other exception, thrown on the first entry or on resume, replaces the
					// summary with an export-failed message plus the exception text.
					stateFlow.update { it.copy(exportMessage = "导出失败：" + e.message) }
				} finally {
					// a suspension leaves the export running, so the flag is only cleared once it ends
					if (!suspended) {
						stateFlow.update { it.copy(isExporting = false) }
					}
				}
				return Unit
			}

			// Copies a workspace entry into the workspace_share folder under field5 and passes the
			// file to the callback in field4; any failure becomes the view model's error message.
			7 -> {
				val workspaceDetailVM = field7 as WorkspaceDetailVM
				var outcome: Result<File>? = null
				var target: File? = null
				var stream: FileOutputStream? = null
				var exportError: Throwable? = null
				if (!label) {
					result.getOrThrow()
					val file = field5 as File
					val entry = field6 as WorkspaceFileEntry
					try {
						// mkdirs is harmless when the folder already exists, so the same share
						// folder is used again on later calls.
						val file2 = File(file, "workspace_share")
						file2.mkdirs()
						target = File(file2, entry.name)
						val basePath = file2.canonicalPath + File.separator
						if (!target.canonicalPath.startsWith(basePath)) {
							throw IllegalArgumentException("Invalid file name: " + entry.name)
						}
						// When the path check or the open fails, outcome is set and stream stays
						// null, so no export is tried and closeExportStream is skipped.
						stream = FileOutputStream(target)
					} catch (e: Throwable) {
						outcome = Result.failure(e)
					}
					// The export writes straight into this stream; target and stream are saved in
					// field1 and field2 so the resume can close them.
					val openedStream = stream
					if (openedStream != null) {
						try {
							val repository = workspaceDetailVM.repository
							val workspaceId = workspaceDetailVM.id
							val area = workspaceDetailVM.state.value.area
							val path = entry.path
							field3 = null
							field1 = target
							field2 = openedStream
							label = true
							val exported = callSuspending {
								repository.exportFile(workspaceId, area, path, openedStream)
							}
							if (exported === COROUTINE_SUSPENDED) return exported
						} catch (e: Throwable) {
							exportError = e
						}
					}
				} else {
					// An export failure delivered on resume is kept as exportError, so the stream
					// is still closed before the error is reported.
					stream = field2 as FileOutputStream
					target = field1 as File
					try {
						result.getOrThrow()
					} catch (e: Throwable) {
						exportError = e
					}
				}
				// stream and target are set whenever outcome is still null, because outcome stays
				// null only after the stream opened.
				val finished = outcome ?: closeExportStream(stream!!, target!!, exportError)
				val onExported = field4 as (File) -> Unit
				// The callback runs only for a successfully closed export; a failure goes to the
				// state's error field, with a fallback text when the exception has no message.
				finished.onSuccess { onExported(it) }
				val error = finished.exceptionOrNull()
				if (error != null) {
					workspaceDetailVM._state.update { it.copy(error = error.message ?: "导出文件失败") }
				}
				return Unit
			}

			// Saves the editor text in field5 to the path in field4 through the repository's
			// backend, shows a success or error toast, and clears the boolean state in field7.
			8 -> {
				val toasterState = field6 as ToasterState
				val outcome: Result<Any?>
				if (label) {
					outcome = runCatching { result.getOrThrow() as WorkspaceFileEntry }
				} else {
					result.getOrThrow()
					val repository = field1 as WorkspaceRepository
					val workspaceId = field2 as String
					val path = field4 as String
					val textFieldState = field5 as TextFieldState
					outcome = try {
						val content = textFieldState.text.toString()
						field3 = null
						label = true
						val saved = callSuspending {
							// The text is read before this call, so edits made while the save is
							// in progress are not part of the save.
							repository.withBackend(
								workspaceId, `SshWorkspaceBackend$$ExternalSyntheticLambda7`(path, content, 12)
							)
						}
						if (saved === COROUTINE_SUSPENDED) return saved
						Result.success(saved as WorkspaceFileEntry)
					} catch (e: Throwable) {
						Result.failure(e)
					}
				}
				// A failure delivered on resume reaches this point through runCatching, so it is
				// shown as an error toast rather than thrown.
				if (outcome.isSuccess) {
					toasterState.show("已保存", ToastType.Success)
				}
				val error = outcome.exceptionOrNull()
				if (error != null) {
					toasterState.show(error.message ?: "保存失败", ToastType.Error)
				}
				(field7 as MutableState<Boolean>).value = false
				// field7 is cleared whether the save worked or not; an exception thrown on the
				// first entry is also caught into outcome.
				return Unit
			}

			// Deletes the images in field2 through a kind 10 body on the IO dispatcher. It then
			// records the images that failed, shows a count toast, and clears the deleting state.
			9 -> {
				val deletingState = field7 as MutableState<Boolean>
				val images = field2 as List<GeneratedImage>
				val deleted: Any?
				if (label) {
					deleted = try {
						result.getOrThrow()
					} catch (e: Throwable) {
						deletingState.value = false
						throw e
					}
				} else {
					result.getOrThrow()
					// An exception here clears the deleting state before it is rethrown, so that
					// state is false after success and after every failure.
					deleted = try {
						val imgGenVM = field1 as ImgGenVM
						label = true
						callSuspending {
							// The kind 10 body returns the images it could not delete; that list
							// is this branch's result.
							withContext(
								Dispatchers.IO,
								`EngineInterceptor$intercept$2`(images, imgGenVM, null)
									as suspend CoroutineScope.() -> Any?
							)
						}
					} catch (e: Throwable) {
						deletingState.value = false
						throw e
					}
					if (deleted === COROUTINE_SUSPENDED) return deleted
				}
				try {
					// Failed images are keyed by id in field5 and field6 records whether any
					// failed, so the caller can show them again.
					val failed = deleted as List<GeneratedImage>
					(field5 as MutableState<Map<Int, GeneratedImage>>).value = failed.associateBy { it.id }
					(field6 as MutableState<Boolean>).value = failed.isNotEmpty()
					val toasterState = field3 as ToasterState
					val context = field4 as Context
					// For example, deleting 5 images with 2 failures shows the failed message with
					// 3 deleted and 2 failed.
					val message = if (failed.isEmpty()) {
						context.getString(R.string.imggen_page_delete_images_success, images.size)
					} else {
						context.getString(
							R.string.imggen_page_delete_images_failed, images.size - failed.size, failed.size
						)
					}
					toasterState.show(message, if (failed.isEmpty()) ToastType.Success else ToastType.Error)
				} catch (e: Throwable) {
					deletingState.value = false
					throw e
				}
				deletingState.value = false
				return Unit
			}

			else -> {
				val failed: MutableList<Any?>
				val iterator: Iterator<*>
				val imgGenVM: ImgGenVM
				// On resume, the deleteMedia failure for the image saved in field5 is logged and
				// that image is added to failed before the loop goes on.
				if (label) {
					val image = field5 as GeneratedImage
					val current = field3
					iterator = field4 as Iterator<*>
					failed = field2 as MutableList<Any?>
					imgGenVM = field1 as ImgGenVM
					try {
						result.getOrThrow()
					} catch (e: CancellationException) {
						throw e
					} catch (e: Exception) {
						Log.e("ImgGenVM", "Failed to delete image " + image.id, e)
						failed.add(current)
					}
				} else {
					result.getOrThrow()
					val images = field6 as List<*>
					imgGenVM = field7 as ImgGenVM
					failed = ArrayList()
					iterator = images.iterator()
				}
				// Each image is handled alone: a failure adds it to failed and the loop carries
				// on, so one bad file never stops the other deletions.
				while (iterator.hasNext()) {
					val current = iterator.next()
					val image = current as GeneratedImage
					try {
						val file = File(image.filePath)
						// A file that is already gone is not an error; only a file that exists and
						// cannot be deleted is.
						if (file.exists() && !file.delete()) {
							throw IllegalStateException("Failed to delete image file")
						}
						val genMediaRepository = imgGenVM.genMediaRepository
						val id = image.id
						field1 = imgGenVM
						field2 = failed
						field4 = iterator
						field3 = current
						field5 = image
						label = true
						// The file is deleted before the repository record; the loop state is
						// saved before the call so a suspension resumes with the next image.
						val removed = callSuspending { genMediaRepository.deleteMedia(id) }
						if (removed === COROUTINE_SUSPENDED) return removed
					} catch (e: CancellationException) {
						throw e
					} catch (e: Exception) {
						Log.e("ImgGenVM", "Failed to delete image " + image.id, e)
						failed.add(current)
					}
				}
				// An empty list means every image was removed; kind 9 relies on this to choose
				// between its two toasts.
				return failed
			}
		}
	}

	/**
	 * Makes a fresh instance that carries the same captured fields and the given completion; kinds
	 * 2, 5, 7 and 8 also put the lambda's receiver in field3.
	 */
	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
		val continuation = completion as Continuation<Any?>
		val created = when (kind) {
			// Kinds 0 and 9 copy all seven fields in order through the general constructor.
			0 -> `EngineInterceptor$intercept$2`(
				field1, field2, field3, field4, field5, field6, field7, continuation, 0
			)

			1 -> `EngineInterceptor$intercept$2`(
				field1 as EngineInterceptor,
				field4 as Ref.ObjectRef<*>,
				field6 as Ref.ObjectRef<*>,
				field2 as ImageRequest,
				field3,
				field7 as Ref.ObjectRef<*>,
				field5 as EventListener,
				continuation
			)

			2 -> `EngineInterceptor$intercept$2`(
				field1, field2 as Serializable?, field4, field5, field6, field7, continuation, 2
			).also { it.field3 = value }

			3 -> `EngineInterceptor$intercept$2`(3, field5 as Serializable, field6, field7, continuation)

			4 -> `EngineInterceptor$intercept$2`(4, field5 as Serializable, field6, field7, continuation)

			5 -> `EngineInterceptor$intercept$2`(
				field2 as TemplateTransformer,
				field4 as Context,
				field5 as Assistant,
				field6 as Settings,
				field7 as List<*>,
				continuation
			).also { it.field3 = value }

			6 -> `EngineInterceptor$intercept$2`(
				field3 as WorkspaceDetailVM,
				field4 as Uri,
				field5 as List<*>,
				field6 as ContentResolver,
				field7 as WorkspaceStorageArea,
				continuation
			)

			7 -> `EngineInterceptor$intercept$2`(
				field4 as (File) -> Unit,
				field5 as File,
				field6 as WorkspaceFileEntry,
				field7 as WorkspaceDetailVM,
				continuation
			).also { it.field3 = value }

			8 -> `EngineInterceptor$intercept$2`(
				field1, field2 as Serializable?, field4, field5, field6, field7, continuation, 8
			).also { it.field3 = value }

			9 -> `EngineInterceptor$intercept$2`(
				field1, field2, field3, field4, field5, field6, field7, continuation, 9
			)

			else -> `EngineInterceptor$intercept$2`(field6 as List<*>, field7 as ImgGenVM, continuation)
		}
		// Every instance is both a Continuation and a Function2, so the cast only changes the
		// declared type for the caller.
		return created as Continuation<Unit>
	}

	/**
	 * Each call makes a new instance through create, so a reused lambda never shares label or
	 * saved fields between runs.
	 */
	override fun invoke(p1: Any?, p2: Any?): Any? =
		(create(p1, p2 as Continuation<*>) as `EngineInterceptor$intercept$2`).invokeSuspend(Result.success<Any?>(Unit))

	// Runs a suspending call with this lambda as its completion, so a suspension later resumes invokeSuspend
	private fun callSuspending(block: suspend () -> Any?): Any? =
		block.startCoroutineUninterceptedOrReturn(this)

	// Closes the export stream the way `use` does and yields the shared file or the failure
	private fun closeExportStream(stream: FileOutputStream, target: File, error: Throwable?): Result<File> {
		// When the export failed, a failure from close is attached to the export error as
		// suppressed, so the original cause is kept.
		if (error != null) {
			try {
				stream.close()
			} catch (closeError: Throwable) {
				error.addSuppressed(closeError)
			}
			return Result.failure(error)
		}
		// With no earlier error, a failing close is itself the failure and no file is handed to
		// the callback.
		return try {
			stream.close()
			Result.success(target)
		} catch (closeError: Throwable) {
			Result.failure(closeError)
		}
	}
}

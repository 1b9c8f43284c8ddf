/*
 * Packs about thirty unrelated one-argument callbacks into one Function1 class. The callback to
 * run is picked by classId, and the two captured values are read from arg0 and arg1. Each branch
 * casts arg0, arg1 and the call argument p0 to the types it needs, so the classId a caller passes
 * must match the types it captures, or invoke fails with a cast error. The branches cover
 * switching speech recognition controllers, resolving font typefaces through a two-table cache,
 * raising lifecycle observers, reference-counting view model entries, database inserts, stream
 * chunk and conversation updates, and effect setups that return dispose handles such as
 * ASRKtDisposeEffect. Branches that fail pass a message to a helper and return null. Branches run
 * only for side effects return Unit.
 */
package me.quanebex.rikkahub.ui.hooks

import android.net.Uri
import androidx.collection.`FloatFloatPair$$ExternalSyntheticOutline0`
import androidx.collection.LruCache
import androidx.collection.MutableScatterMap
import androidx.compose.animation.core.`Transition$animateTo$lambda$2$0$$inlined$onDispose$1`
import androidx.compose.material3.`ThumbNode$onAttach$1`
import androidx.compose.material3.ripple.RippleHostMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.text.font.AsyncFontListLoader
import androidx.compose.ui.text.font.AsyncTypefaceCache
import androidx.compose.ui.text.font.DefaultFontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.LoadedFontFamily
import androidx.compose.ui.text.font.PlatformTypefaces
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
import androidx.emoji2.text.flatbuffer.Utf8Safe
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.compose.ComposeLifecycleOwner
import androidx.lifecycle.compose.`LifecycleEffectKt$LifecycleStartEffectImpl$lambda$0$0$$inlined$onDispose$1`
import androidx.lifecycle.viewmodel.ViewModelStoreProvider
import androidx.lifecycle.viewmodel.`ViewModelStoreProvider$$ExternalSyntheticLambda1`
import androidx.lifecycle.viewmodel.ViewModelStoreProvider.Entry
import androidx.lifecycle.viewmodel.ViewModelStoreProvider.ProviderMarkerKey
import androidx.navigation3.runtime.EntryClassProvider
import androidx.navigation3.runtime.EntryProvider
import androidx.navigation3.runtime.NavEntry
import androidx.paging.ConflatedEventBus
import androidx.paging.compose.LazyPagingItems
import androidx.room.`TransactionExecutor$$ExternalSyntheticLambda0`
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao_Impl
import com.pelvetix.floatingx.compose.FxComposeContent
import dev.chrisbanes.haze.CanvasKt
import dev.chrisbanes.haze.HazeSourceNode
import io.ktor.http.`CookieKt$$ExternalSyntheticBUOutline0`
import io.ktor.http.QueryKt
import kotlin.io.CloseableKt
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelayKt
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.internal.Symbol
import kotlinx.serialization.json.JsonElement
import me.quanebex.ai.agent.AgentEvent
import me.quanebex.ai.agent.AgentEvent.MessageUpdated
import me.quanebex.ai.core.MessageRole
import me.quanebex.ai.ui.StreamChunk
import me.quanebex.ai.ui.StreamChunkHandlerKt
import me.quanebex.ai.ui.UIMessage
import me.quanebex.ai.ui.UIMessagePart
import me.quanebex.ai.util.RequestFetchBodyLambda
import me.quanebex.asr.ASRProviderSetting
import me.quanebex.asr.ASRState
import me.quanebex.asr.providers.DashScopeASRController
import me.quanebex.asr.providers.DeepSeekASRController
import me.quanebex.asr.providers.MiMoASRController
import me.quanebex.asr.providers.OpenAIRealtimeASRController
import me.quanebex.asr.providers.StepASRController
import me.quanebex.asr.providers.SystemASRController
import me.quanebex.asr.providers.TeamASRController
import me.quanebex.asr.providers.VolcengineASRController
import me.quanebex.bettertext.highlight.core.Keywords
import me.quanebex.bettertext.highlight.core.Mode
import me.quanebex.bettertext.markdown.MarkdownInline
import me.quanebex.bettertext.markdown.MarkdownInline.Link
import me.quanebex.bettertext.markdown.MarkdownInline.Styled
import me.quanebex.bettertext.text.BetterTextDisposeEffect
import me.quanebex.bettertext.text.SelectionRegistry
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.db.dao.MessageNodeDAO_Impl
import me.quanebex.rikkahub.data.db.dao.UsageRecordDAO_Impl
import me.quanebex.rikkahub.data.db.entity.UsageRecordEntity
import me.quanebex.rikkahub.data.files.FilesManager
import me.quanebex.rikkahub.data.model.Assistant
import me.quanebex.rikkahub.data.model.Avatar
import me.quanebex.rikkahub.data.model.Conversation
import me.quanebex.rikkahub.data.model.toMessageNode
import me.quanebex.rikkahub.di.AppModuleLambda
import me.quanebex.rikkahub.service.ChatService
import me.quanebex.rikkahub.service.ConversationSession
import me.quanebex.rikkahub.service.ConversationSessionManager
import me.quanebex.rikkahub.service.QueuedMessage
import me.quanebex.rikkahub.ui.components.ui.permission.PermissionState
import me.quanebex.rikkahub.ui.pages.chat.ChatListDisposeEffect
import me.quanebex.rikkahub.ui.pages.chat.VoiceModeLambda
import okhttp3.OkHttpClient.Builder
import okhttp3.internal.`_UtilJvmKt$$ExternalSyntheticLambda1`
import org.slf4j.helpers.Util

/**
 * Holds two captured values and the classId that picks one branch of invoke. classId is a val, so
 * an instance always runs the same branch. Callers building one directly must pass arg0 and arg1
 * in the order that branch casts them.
 */
class ASRKtLambda0(
    val arg0: Any?,
    val arg1: Any?,
    val classId: Byte
) : Function1<Any?, Any?> {
    /**
     * Sets up the clipped-draw branch with classId 11. rect becomes arg0 and scope becomes arg1.
     * layer is taken as a parameter but is not forwarded to the primary constructor.
     */
    constructor(rect: Rect?, scope: LayoutNodeDrawScope, layer: GraphicsLayer) : this(
        rect,
        scope,
        11
    )

    /**
     * Sets up the conversation-append branch with classId 24. parts becomes arg0 and newParts
     * becomes arg1, and service is not forwarded. Example: parts [text] and newParts [image] later
     * append two user message nodes, in that order.
     */
    constructor(
        parts: List<UIMessagePart>,
        service: ChatService,
        newParts: ArrayList<UIMessagePart>
    ) : this(parts, newParts, 24)

    /**
     * Converts classId to Int and matches it against 0 to 28. Any other byte value, including
     * negative ones, runs the final else branch.
     */
    override fun invoke(p0: Any?): Any? {
        when (classId.toInt()) {
            // Rebuilds the speech recognition controller for the provider currently selected in
            // settings. It returns a dispose handle, so the caller can run it as an effect each
            // time the settings state changes.
            0 -> {
                val customAsrStateImpl = arg0 as CustomAsrStateImpl
                val settingsState = arg1 as MutableState<*>
                // Reads the settings snapshot held in the MutableState. A null result means no
                // provider is selected and leads to the no-controller path below.
                val provider = CloseableKt.getSelectedASRProvider(settingsState.value as Settings)

                // The old state job and fallback job are cancelled and the old controller is
                // disposed before any replacement is built. As a result, the previous controller's
                // work is stopped before controller is reassigned.
                customAsrStateImpl.stateJob?.cancel()
                customAsrStateImpl.fallbackJob?.cancel()
                customAsrStateImpl.controller?.dispose()
                // The provider is stored even when it yields no controller. For example, a
                // DashScope setting with a blank key is recorded as the provider while controller
                // stays null.
                customAsrStateImpl.provider = provider
                // Providers that need an API key are skipped while the key is blank
                val controller = when (provider) {
                    // A null provider gives no controller. The System and Team variants are built
                    // without any key check, so they always produce a controller.
                    null -> null
                    is ASRProviderSetting.OpenAIRealtime -> provider
                        .takeIf { it.apiKey.isNotBlank() }
                        ?.let { OpenAIRealtimeASRController(customAsrStateImpl.context, customAsrStateImpl.httpClient, it) }
                    is ASRProviderSetting.DashScope -> provider
                        .takeIf { it.apiKey.isNotBlank() }
                        ?.let { DashScopeASRController(customAsrStateImpl.context, customAsrStateImpl.httpClient, it) }
                    is ASRProviderSetting.Volcengine -> provider
                        .takeIf { it.apiKey.isNotBlank() }
                        ?.let { VolcengineASRController(customAsrStateImpl.context, customAsrStateImpl.httpClient, it) }
                    is ASRProviderSetting.MiMo -> provider
                        .takeIf { it.apiKey.isNotBlank() }
                        ?.let { MiMoASRController(customAsrStateImpl.context, customAsrStateImpl.httpClient, it) }
                    is ASRProviderSetting.Step -> provider
                        .takeIf { it.apiKey.isNotBlank() }
                        ?.let { StepASRController(customAsrStateImpl.context, customAsrStateImpl.httpClient, it) }
                    is ASRProviderSetting.DeepSeek -> provider
                        .takeIf { it.apiKey.isNotBlank() }
                        ?.let { DeepSeekASRController(customAsrStateImpl.context, customAsrStateImpl.httpClient, it) }
                    is ASRProviderSetting.System -> SystemASRController(customAsrStateImpl.context)
                    is ASRProviderSetting.Team -> TeamASRController(
                        customAsrStateImpl.context,
                        customAsrStateImpl.httpClient,
                        provider
                    )
                }
                // controller is assigned before the state job is launched, so the job, the next
                // rebuild and ASRKtDisposeEffect all see this same controller.
                customAsrStateImpl.controller = controller

                if (controller == null) {
                    // With no controller, the idle state is reset to a fresh ASRState and no job
                    // is launched. stateJob then still refers to the job cancelled above.
                    customAsrStateImpl.idleState.updateState(null, ASRState(null, 63))
                } else {
                    // Launches the controller's state handling in the state object's own scope,
                    // with the controller and the state object as inputs. The job is kept in
                    // stateJob so the next rebuild or the dispose effect can cancel it.
                    customAsrStateImpl.stateJob =
                        DelayKt.`launch$default`(
                            customAsrStateImpl.scope, null, null, RequestFetchBodyLambda(
                                controller,
                                customAsrStateImpl,
                                null,
                                29
                            ), 3
                        )
                }

                return `Transition$animateTo$lambda$2$0$$inlined$onDispose$1`(1)
            }

            // Resolves a TypefaceRequest. A font-list family is matched and loaded inside this
            // branch. Any other family falls through to the platform typeface handlers further
            // down. p0 is the callback handed to an async loader when some fonts still need
            // loading.
            1 -> {
                val fontFamilyResolverImpl = arg0 as FontFamilyResolverImpl
                val typefaceRequest = arg1 as TypefaceRequest
                val function1 = p0 as Function1<Any?, Unit>
                val fontListFontFamilyTypefaceAdapter =
                    fontFamilyResolverImpl.fontListFontFamilyTypefaceAdapter
                val androidFontLoader = fontFamilyResolverImpl.platformFontLoader
                val createDefaultTypeface = fontFamilyResolverImpl.createDefaultTypeface

                val fontFamily = typefaceRequest.fontFamily
                // typefaceResult stays null for every family that is not a FontListFontFamily. A
                // null value sends control to the platform fallback after this block.
                val typefaceResult: Any? = if (fontFamily is FontListFontFamily) {
                    val fonts: List<Font> = fontFamily.fonts
                    val fontWeight = typefaceRequest.fontWeight
                    val fontStyle = typefaceRequest.fontStyle
                    // The first pass keeps only fonts whose weight and style both equal the
                    // request. If any font survives, all weight searching below is skipped.
                    var matchingStyleFonts = ArrayList<Font>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if (font.weight == fontWeight && font.style___LCdwA == fontStyle) {
                            matchingStyleFonts.add(font)
                        }
                    }

                    // No exact match: pick the closest weight among fonts of the requested style
                    if (matchingStyleFonts.isEmpty()) {
                        // Narrows the list to fonts in the requested style. If the family has none
                        // in that style, the whole list is searched instead, so a font of another
                        // style can still be chosen.
                        matchingStyleFonts = ArrayList(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if (font.style___LCdwA == fontStyle) {
                                matchingStyleFonts.add(font)
                            }
                        }

                        val fonts2 = if (matchingStyleFonts.isNotEmpty()) {
                            matchingStyleFonts
                        } else {
                            fonts
                        }

                        // The requested weight is compared with W400, and then with W500, to pick
                        // one of three search rules: below 400, above 500, or 400 to 500
                        // inclusive.
                        val requestedWeight = fontWeight.compareTo(FontWeight.W400)
                        val requestedWeightValue = fontWeight.weight
                        if (requestedWeight < 0) {
                            // Light weights prefer the closest lighter one
                            var closestLighter: FontWeight? = null
                            var closestHeavier: FontWeight? = null
                            // One scan tracks the heaviest weight below the request and the
                            // lightest weight above it. An exact weight match sets both and stops
                            // the scan. Example: a request of 300 with fonts at 200, 400 and 600
                            // gives lighter 200 and heavier 400.
                            for (i in 0 until fonts2.size) {
                                val weight = fonts2[i].weight
                                val weightValue = weight.weight
                                if (weightValue < requestedWeightValue) {
                                    if (closestLighter == null || weightValue > closestLighter.weight) {
                                        closestLighter = weight
                                    }
                                } else if (weightValue <= requestedWeightValue) {
                                    closestLighter = weight
                                    closestHeavier = closestLighter
                                    break
                                } else if (closestHeavier == null || weightValue < closestHeavier.weight) {
                                    closestHeavier = weight
                                }
                            }

                            // For light requests the lighter candidate wins, and the heavier one
                            // is used only when nothing lighter exists. In the 300 example, 200 is
                            // chosen. Every font with that weight is kept, so several files of the
                            // same weight can remain.
                            val bestWeight = closestLighter ?: closestHeavier
                            matchingStyleFonts = ArrayList(fonts2.size)
                            for (i in 0 until fonts2.size) {
                                val font = fonts2[i]
                                if (font.weight == bestWeight) {
                                    matchingStyleFonts.add(font)
                                }
                            }
                        } else {
                            val weight500 = FontWeight.W500
                            // Requests above W500 use the same scan but prefer the heavier side.
                            // Example: a request of 700 with fonts at 400 and 900 picks 900.
                            if (fontWeight.compareTo(weight500) > 0) {
                                // Bold weights prefer the closest heavier one
                                var closestLighter: FontWeight? = null
                                var closestHeavier: FontWeight? = null
                                for (i in 0 until fonts2.size) {
                                    val weight = fonts2[i].weight
                                    val weightValue = weight.weight
                                    if (weightValue < requestedWeightValue) {
                                        if (closestLighter == null || weightValue > closestLighter.weight) {
                                            closestLighter = weight
                                        }
                                    } else if (weightValue <= requestedWeightValue) {
                                        closestLighter = weight
                                        closestHeavier = closestLighter
                                        break
                                    } else if (closestHeavier == null || weightValue < closestHeavier.weight) {
                                        closestHeavier = weight
                                    }
                                }

                                // When nothing is at or above the request, the nearest lighter
                                // weight is used. Example: a request of 800 with fonts at 400 and
                                // 500 gives 500, because the scan keeps the heaviest weight below
                                // the request.
                                val bestWeight = closestHeavier ?: closestLighter
                                matchingStyleFonts = ArrayList(fonts2.size)
                                for (i in 0 until fonts2.size) {
                                    val font = fonts2[i]
                                    if (font.weight == bestWeight) {
                                        matchingStyleFonts.add(font)
                                    }
                                }
                            } else {
                                // Regular weights look up to W500 first, then above it
                                var closestLighter: FontWeight? = null
                                var closestHeavier: FontWeight? = null
                                // In this first pass, only weights up to W500 take part, and the
                                // heavier side is preferred. Example: a request of 400 with fonts
                                // at 300 and 500 picks 500 over 300.
                                for (i in 0 until fonts2.size) {
                                    val weight = fonts2[i].weight
                                    if (weight.weight <= weight500.weight) {
                                        val weightValue = weight.weight
                                        if (weightValue < requestedWeightValue) {
                                            if (closestLighter == null || weightValue > closestLighter.weight) {
                                                closestLighter = weight
                                            }
                                        } else if (weightValue <= requestedWeightValue) {
                                            closestLighter = weight
                                            closestHeavier = closestLighter
                                            break
                                        } else if (closestHeavier == null || weightValue < closestHeavier.weight) {
                                            closestHeavier = weight
                                        }
                                    }
                                }

                                val bestWeight = closestHeavier ?: closestLighter
                                matchingStyleFonts = ArrayList(fonts2.size)
                                for (i in 0 until fonts2.size) {
                                    val font = fonts2[i]
                                    if (font.weight == bestWeight) {
                                        matchingStyleFonts.add(font)
                                    }
                                }

                                // This list can be empty only when every font is heavier than
                                // W500, because any weight at or below W500 would have produced a
                                // candidate above. The second pass then searches weights from W500
                                // up. Example: a request of 450 with fonts at 600 and 800 picks
                                // 600.
                                if (matchingStyleFonts.isEmpty()) {
                                    val minWeight: FontWeight? = FontWeight.W500
                                    var lighterAbove: FontWeight? = null
                                    var heavierAbove: FontWeight? = null
                                    for (i in 0 until fonts2.size) {
                                        val weight = fonts2[i].weight
                                        if (minWeight == null || weight.weight >= minWeight.weight) {
                                            val weightValue = weight.weight
                                            if (weightValue < requestedWeightValue) {
                                                if (lighterAbove == null || weightValue > lighterAbove.weight) {
                                                    lighterAbove = weight
                                                }
                                            } else if (weightValue <= requestedWeightValue) {
                                                lighterAbove = weight
                                                heavierAbove = lighterAbove
                                                break
                                            } else if (heavierAbove == null || weightValue < heavierAbove.weight) {
                                                heavierAbove = weight
                                            }
                                        }
                                    }

                                    val bestWeightAbove = heavierAbove ?: lighterAbove
                                    matchingStyleFonts = ArrayList(fonts2.size)
                                    for (i in 0 until fonts2.size) {
                                        val font = fonts2[i]
                                        if (font.weight == bestWeightAbove) {
                                            matchingStyleFonts.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Tries the matched fonts in order. The first font that yields a typeface ends
                    // the loop. Deferred fonts seen earlier that had no cache entry travel along
                    // in pendingFonts.
                    val asyncTypefaceCache = fontListFontFamilyTypefaceAdapter
                        .asyncTypefaceCache
                    val fontListSize = matchingStyleFonts.size
                    var i = 0
                    // Async fonts without a cached result are collected for later loading
                    var pendingFonts: MutableList<Font>? = null
                    // Holds the pending deferred fonts paired with the typeface to use right now.
                    var pair: Pair<MutableList<Font>?, Any?>
                    while (true) {
                        if (i < fontListSize) {
                            val font = matchingStyleFonts[i]
                            // The font's loading strategy value selects one of three branches
                            // below. Any value they do not handle ends the whole resolution with
                            // null.
                            when (font.loadingStrategy_PKNRLFQ) {
                                // Blocking load whose failure is tolerated. The cache is checked
                                // first. On a miss the font is loaded and the result is stored,
                                // whether or not it is null.
                                1 -> {
                                    // The lookup holds the cache's lock object and checks the root
                                    // table first, then the current map, so an entry in either
                                    // table counts as a hit.
                                    val cached = synchronized(asyncTypefaceCache.stack as Utf8Safe) {
                                        val key = AsyncTypefaceCache.Key(font)
                                        (asyncTypefaceCache.root as LruCache<Any, Any>).get(key) as AsyncTypefaceCache.AsyncTypefaceResult?
                                            ?: (asyncTypefaceCache.current as MutableScatterMap<Any, Any>)[key] as AsyncTypefaceCache.AsyncTypefaceResult?
                                    }

                                    val result: Any?
                                    if (cached != null) {
                                        result = cached.result
                                    } else {
                                        // runCatching turns any loader exception into a null
                                        // result. The check just below then skips to the next
                                        // font.
                                        result = runCatching { androidFontLoader.loadBlocking(font) }.getOrNull()
                                        asyncTypefaceCache.put(font, androidFontLoader, result)
                                    }

                                    if (result == null) {
                                        i += 1
                                        continue
                                    }

                                    // The typeface is passed through synthesis with the requested
                                    // synthesis flags, weight and style before it becomes the
                                    // current result.
                                    pair = Pair(
                                        pendingFonts,
                                        Util.synthesizeTypeface_FxwP2eA(
                                            typefaceRequest.fontSynthesis,
                                            result,
                                            font,
                                            typefaceRequest.fontWeight,
                                            typefaceRequest.fontStyle
                                        )
                                    )
                                }

                                // Deferred font. A cache miss only appends the font to
                                // pendingFonts and moves on, so a later async load can replace
                                // whatever typeface is chosen now.
                                2 -> {
                                    val key = AsyncTypefaceCache.Key(font)
                                    val cached = synchronized(asyncTypefaceCache.stack as Utf8Safe) {
                                        (asyncTypefaceCache.root as LruCache<Any, Any>).get(key) as AsyncTypefaceCache.AsyncTypefaceResult?
                                            ?: (asyncTypefaceCache.current as MutableScatterMap<Any, Any>)[key] as AsyncTypefaceCache.AsyncTypefaceResult?
                                    }

                                    if (cached == null) {
                                        // pendingFonts is created lazily, so it stays null when no
                                        // deferred font misses the cache. That null is what later
                                        // makes the result immutable.
                                        val listBuilder = pendingFonts
                                        if (listBuilder == null) {
                                            pendingFonts = mutableListOf(font)
                                        } else {
                                            listBuilder.add(font)
                                        }
                                        i += 1
                                        continue
                                    }

                                    val typeface = cached.result
                                    // A cache entry holding a null result skips this font, just as
                                    // a miss would, but without adding it to the pending list.
                                    if (typeface == null) {
                                        i += 1
                                        continue
                                    }

                                    pair = Pair(
                                        pendingFonts,
                                        Util.synthesizeTypeface_FxwP2eA(
                                            typefaceRequest.fontSynthesis,
                                            typeface,
                                            font,
                                            typefaceRequest.fontWeight,
                                            typefaceRequest.fontStyle
                                        )
                                    )
                                }

                                // Blocking load that always produces a typeface. A loader
                                // exception is replaced by the default typeface for the request,
                                // and that replacement is what gets cached for this font.
                                0 -> {
                                    val cached = synchronized(asyncTypefaceCache.stack as Utf8Safe) {
                                        val key = AsyncTypefaceCache.Key(font)
                                        (asyncTypefaceCache.root as LruCache<Any, Any>).get(key) as AsyncTypefaceCache.AsyncTypefaceResult?
                                            ?: (asyncTypefaceCache.current as MutableScatterMap<Any, Any>)[key] as AsyncTypefaceCache.AsyncTypefaceResult?
                                    }

                                    val typeface: Any?
                                    if (cached != null) {
                                        typeface = cached.result
                                    } else {
                                        typeface = try {
                                            androidFontLoader.loadBlocking(font)
                                        } catch (e: Exception) {
                                            createDefaultTypeface.invoke(typefaceRequest)
                                        }

                                        asyncTypefaceCache.put(font, androidFontLoader, typeface)
                                    }

                                    // A cached null result also falls back to the default
                                    // typeface, so reaching this branch always ends the loop with
                                    // a typeface.
                                    val result = typeface ?: createDefaultTypeface.invoke(typefaceRequest)
                                    pair = Pair(
                                        pendingFonts,
                                        Util.synthesizeTypeface_FxwP2eA(
                                            typefaceRequest.fontSynthesis,
                                            result,
                                            font,
                                            typefaceRequest.fontWeight,
                                            typefaceRequest.fontStyle
                                        )
                                    )
                                }

                                else -> {
                                    // Any other strategy value is reported together with the font,
                                    // and the whole resolution returns null.
                                    `CookieKt$$ExternalSyntheticBUOutline0`.`m$1`("Unknown font type ", font)
                                    return null
                                }
                            }
                        } else {
                            // The list ran out without a usable typeface, including when
                            // matchingStyleFonts is empty. The default typeface is used, and any
                            // pending fonts are still kept.
                            pair = Pair(pendingFonts, createDefaultTypeface.invoke(typefaceRequest))
                        }
                        // Every path that sets pair reaches this break. Skipped fonts use continue
                        // instead, so the loop runs at most once per matched font plus a final
                        // pass.
                        break
                    }

                    val first = pair.first
                    val second = pair.second
                    // No pending fonts means the chosen typeface is final, and it is returned as a
                    // cacheable immutable result.
                    if (first == null) {
                        TypefaceResult.Immutable(second, true)
                    } else {
                        // Pending fonts get a loader that starts from the current typeface, shares
                        // the adapter's cache and platform loader, and reports through p0.
                        val asyncFontListLoader = AsyncFontListLoader(
                            first,
                            second,
                            typefaceRequest,
                            fontListFontFamilyTypefaceAdapter.asyncTypefaceCache,
                            function1,
                            androidFontLoader
                        )
                        // Starting undispatched runs the loading coroutine in the current thread
                        // up to its first suspension point. Only then is the Async result,
                        // wrapping the same loader, returned.
                        DelayKt.`launch$default`(
                            fontListFontFamilyTypefaceAdapter.asyncLoadScope, null, CoroutineStart.UNDISPATCHED, `ThumbNode$onAttach$1`(
                                asyncFontListLoader,
                                null,
                                26
                            ), 1
                        )
                        TypefaceResult.Async(asyncFontListLoader)
                    }
                } else null

                if (typefaceResult != null) {
                    return typefaceResult
                }

                // Platform fallback for families not handled above. Default, generic and
                // already-loaded families become cacheable immutable results.
                val handlers = fontFamilyResolverImpl.platformFamilyTypefaceAdapter.handlers as PlatformTypefaces
                val requestFontFamily = typefaceRequest.fontFamily
                val fontStyle = typefaceRequest.fontStyle
                val fontWeight = typefaceRequest.fontWeight
                // A null family is treated the same as the default family and uses the default
                // typeface for the requested weight and style.
                val androidTypefaceResult = if (requestFontFamily == null || requestFontFamily is DefaultFontFamily) {
                    TypefaceResult.Immutable(handlers.createDefault_FO1MlWM(fontWeight, fontStyle), true)
                } else if (requestFontFamily is GenericFontFamily) {
                    TypefaceResult.Immutable(
                        handlers.createNamed_RetOiIg(requestFontFamily, fontWeight, fontStyle),
                        true
                    )
                } else if (requestFontFamily is LoadedFontFamily) {
                    TypefaceResult.Immutable(requestFontFamily.typeface.getNativeTypeface_PYhJU0U(), true)
                } else {
                    null
                }

                if (androidTypefaceResult != null) {
                    return androidTypefaceResult
                }
                // Any other family type gets a load-failure message, and the branch returns null.
                `_UtilJvmKt$$ExternalSyntheticLambda1`.`m$3`("Could not load font")
                return null
            }

            // Records a finished resolution. A cacheable result is stored under its request, and a
            // non-cacheable one removes any earlier entry for that request, all while the lock
            // object is held.
            2 -> {
                val conflatedEventBus = arg0 as ConflatedEventBus<*>
                val typefaceRequest = arg1 as TypefaceRequest
                val typefaceResult = p0 as TypefaceResult

                synchronized(conflatedEventBus.state as Utf8Safe) {
                    val cacheable = typefaceResult.cacheable
                    val flow = conflatedEventBus.flow as LruCache<Any, Any>
                    if (cacheable) {
                        flow.put(typefaceRequest, typefaceResult)
                    } else {
                        flow.remove(typefaceRequest)
                    }
                }

                return Unit
            }

            // Brings one observer entry up to the registry's current state, sending one upward
            // event per step.
            3 -> {
                val lifecycleRegistry = arg0 as LifecycleRegistry
                val lifecycleOwner = arg1 as LifecycleOwner
                val entry = p0 as Map.Entry<*, *>

                val observer = entry.key as LifecycleObserver
                val observerWithState = entry.value as LifecycleRegistry.ObserverWithState

                // Raise the observer step by step up to the registry's state
                while (true) {
                    val parentStates = lifecycleRegistry.parentStates
                    // The loop stops once the observer is at or above the registry state. It also
                    // stops as soon as newEventOccurred is set, which abandons this pass partway.
                    if (observerWithState.state >= lifecycleRegistry.state || lifecycleRegistry.newEventOccurred) {
                        break
                    }
                    // An observer removed by an earlier dispatch in this loop is no longer in the
                    // map and receives no further events.
                    if (!(lifecycleRegistry.observerMap.root as MutableScatterMap<Any, Any>).containsKey(observer)) {
                        break
                    }

                    // The observer's current state is pushed onto parentStates while its event is
                    // dispatched and popped right after. The stack therefore grows by at most one
                    // entry per step.
                    parentStates.add(observerWithState.state)
                    // Lifecycle.State ordinals 1, 2 and 3 map to the next upward event. For
                    // example, an observer in CREATED receives ON_START and moves up one state.
                    val event = when (observerWithState.state.ordinal) {
                        1 -> Lifecycle.Event.ON_CREATE
                        2 -> Lifecycle.Event.ON_START
                        3 -> Lifecycle.Event.ON_RESUME
                        else -> null
                    }

                    // Any other ordinal has no upward event. The state is reported, and null is
                    // returned.
                    if (event == null) {
                        `_UtilJvmKt$$ExternalSyntheticLambda1`.`m$4`("no event up from ", observerWithState.state)
                        return null
                    }
                    observerWithState.dispatchEvent(lifecycleOwner, event)
                    parentStates.removeLastOrNull()
                }

                return Unit
            }

            // Links the compose lifecycle owner to a parent lifecycle through an observer. When
            // there is no parent, the compose owner is driven straight to the resumed state
            // instead.
            4 -> {
                val lifecycleOwner = arg0 as LifecycleOwner?
                val composeLifecycleOwner = arg1 as ComposeLifecycleOwner

                val voiceModeLambda = VoiceModeLambda(composeLifecycleOwner, 1)
                lifecycleOwner?.lifecycle?.addObserver(voiceModeLambda)
                if (lifecycleOwner == null) {
                    // targetState of ON_RESUME is the state after that event, so without a parent
                    // the compose owner behaves as if its parent were resumed.
                    composeLifecycleOwner.parentLifecycleState = Lifecycle.Event.ON_RESUME.targetState
                    composeLifecycleOwner.updateLifecycleState()
                }

                return `LifecycleEffectKt$LifecycleStartEffectImpl$lambda$0$0$$inlined$onDispose$1`(
                    lifecycleOwner,
                    voiceModeLambda,
                    composeLifecycleOwner,
                    2
                )
            }

            // Reference-counts the view model store entry for key arg1, creating it on first use.
            // The returned ASRKtDisposeEffect runs a lambda built from that entry, the provider
            // and the key.
            5 -> {
                val viewModelStoreProvider = arg0 as ViewModelStoreProvider
                val key = arg1

                val entries = viewModelStoreProvider.stateHolder.entries
                var any = entries[key]
                if (any == null) {
                    any = Entry(key)
                    entries[key] = any
                }

                val entry = any as Entry
                // Each call adds one reference to the same entry. For example, two effects using
                // one key share one Entry whose refCount is 2.
                entry.refCount += 1

                val viewModelStoreProviderLambda =
                    `ViewModelStoreProvider$$ExternalSyntheticLambda1`(entry, viewModelStoreProvider, key)
                return ASRKtDisposeEffect(viewModelStoreProviderLambda, 12)
            }

            // Same counting as for a plain key, but under the fixed ProviderMarkerKey. The
            // lifecycle registry is handed to the returned handle along with the lambda and
            // provider.
            6 -> {
                val viewModelStoreProvider = arg0 as ViewModelStoreProvider
                val lifecycleRegistry = arg1 as LifecycleRegistry

                val key = ProviderMarkerKey
                val entries = viewModelStoreProvider.stateHolder.entries
                var any = entries[key]
                if (any == null) {
                    any = Entry(key)
                    entries[key] = any
                }

                val entry = any as Entry
                entry.refCount += 1

                val viewModelStoreProviderLambda =
                    `ViewModelStoreProvider$$ExternalSyntheticLambda1`(entry, viewModelStoreProvider, key)
                return `LifecycleEffectKt$LifecycleStartEffectImpl$lambda$0$0$$inlined$onDispose$1`(
                    viewModelStoreProviderLambda,
                    lifecycleRegistry,
                    viewModelStoreProvider,
                    3
                )
            }

            // Builds a NavEntry for a screen key, using the provider registered for the key's
            // runtime class, else the one registered for the key itself.
            7 -> {
                val rippleHostMap = arg0 as RippleHostMap
                val metadataCache = arg1 as LinkedHashMap<Any?, Any?>

                // The lookup uses p0's runtime class, so p0 must not be null. Keys of different
                // classes can map to different providers.
                val provider = rippleHostMap.indicationToHostMap[p0!!::class]
                val entryClassProvider = provider as? EntryClassProvider<Any>
                val entryProvider = rippleHostMap.hostToIndicationMap[p0] as? EntryProvider<Any>

                // Metadata is computed at most once per key and then cached. When no provider or
                // metadata function exists, an empty map is cached instead.
                var metadata = metadataCache[p0]
                if (metadata == null) {
                    metadata = entryClassProvider?.metadata?.invoke(p0) as Map<*, *>? ?: emptyMap<Any?, Any?>()
                    metadataCache[p0] = metadata
                }

                if (entryClassProvider != null) {
                    return NavEntry(
                        p0,
                        entryClassProvider.clazzContentKey.invoke(p0),
                        metadata as Map<String, Any?>,
                        entryClassProvider.content
                    )
                }

                if (entryProvider != null) {
                    return NavEntry(p0, entryProvider.contentKey, entryProvider.metadata, entryProvider.content)
                }

                // A key with neither provider is reported as an unknown screen, and null is
                // returned. Its empty metadata stays in the cache.
                `_UtilJvmKt$$ExternalSyntheticLambda1`.`m$3`(
                    `FloatFloatPair$$ExternalSyntheticOutline0`.m("Unknown screen ", p0)
                )
                return null
            }

            // Gives a key for a paging index. An item present in the snapshot list is keyed by the
            // captured function, and a null slot gets a placeholder key built from the index
            // alone.
            8 -> {
                val function1 = arg0 as Function1<Any?, Any?>
                val lazyPagingItems = arg1 as LazyPagingItems<*>

                val index = p0 as Int
                val obj = lazyPagingItems.itemSnapshotList[index]

                return if (obj == null) {
                    QueryKt.getPagingPlaceholderKey(index)
                } else {
                    function1.invoke(obj)
                }
            }

            // Inserts one Preference row on the given connection through the DAO's insert adapter.
            9 -> {
                val preferenceDaoImpl = arg0 as PreferenceDao_Impl
                val preference = arg1 as Preference
                val connection = p0 as SQLiteConnection

                preferenceDaoImpl.__insertAdapterOfPreference.insert(connection, preference)
                return Unit
            }

            10 -> {
                val fxComposeContent = arg0 as FxComposeContent
                val registry = arg1 as SaveableStateRegistry

                return BetterTextDisposeEffect(
                    fxComposeContent,
                    registry,
                    9
                )
            }

            // Draws the layout content clipped to rect. When rect is null, it draws without any
            // clip.
            11 -> {
                val rect = arg0 as Rect?
                val layoutNodeDrawScope = arg1 as LayoutNodeDrawScope
                val drawScope = p0 as DrawScope

                if (rect == null) {
                    CanvasKt.drawContentSafely(layoutNodeDrawScope)
                    return Unit
                }

                val left = rect.left
                val top = rect.top
                val right = rect.right
                val bottom = rect.bottom

                val drawContext = drawScope.drawContext
                val size = drawContext.getSize_NH_jbRc()
                // The canvas is saved before clipping. The finally block passes the draw context
                // and its earlier size to a helper whether or not drawing throws.
                drawContext.canvas.save()
                try {
                    (drawContext.root as Symbol).clipRect_N_I0leg(
                        left,
                        top,
                        right,
                        bottom,
                        1
                    )
                    CanvasKt.drawContentSafely(layoutNodeDrawScope)
                } finally {
                    `FloatFloatPair$$ExternalSyntheticOutline0`.m(drawContext, size)
                }

                return Unit
            }

            // Places the child at the origin with a layer only when the haze state has source
            // demand and the area has capture consumers. Otherwise it uses plain placement with
            // zero z-index.
            12 -> {
                val hazeSourceNode = arg0 as HazeSourceNode
                val placeable = arg1 as Placeable
                val scope = p0 as PlacementScope

                if (hazeSourceNode.state.sourceDemand.isNotEmpty() && hazeSourceNode.area.captureConsumers.isNotEmpty()) {
                    scope.placeWithLayer(placeable, 0, 0)
                } else {
                    scope.place(placeable, 0, 0, 0.0f)
                }

                return Unit
            }

            // Applies two configurations to one OkHttp builder in order: arg0's function first,
            // then the AppModuleLambda. For a single-value setting made by both, the later call's
            // value is the one left on the builder.
            13 -> {
                val function1 = arg0 as Function1<Builder, Unit>
                val appModuleLambda = arg1 as AppModuleLambda
                val builder = p0 as Builder

                function1.invoke(builder)
                appModuleLambda.invoke(builder)
                return Unit
            }

            // Removes any pending posts of the captured runnable from the handler's queue, so it
            // does not run if it has not started yet.
            14 -> {
                val handlerContext = arg0 as HandlerContext
                val run = arg1 as `TransactionExecutor$$ExternalSyntheticLambda0`
                handlerContext.handler.removeCallbacks(run)
                return Unit
            }

            // Merges a server tool end chunk into the existing server tool part and returns an
            // updated copy.
            15 -> {
                val streamChunk = arg0 as StreamChunk
                val jsonElement = arg1 as JsonElement?
                val serverTool = p0 as UIMessagePart.ServerTool

                // arg0 must be a ServerToolEnd chunk, or this cast fails.
                val serverToolEnd = streamChunk as StreamChunk.ServerToolEnd
                // Input prefers the chunk's own input, then the captured JSON, then the part's
                // existing input. Example: a chunk with null input and a captured JSON object
                // gives the captured object.
                val input = serverToolEnd.input ?: jsonElement ?: serverTool.input
                val output = serverToolEnd.output
                // Output keeps the old value when the chunk has none. Status is always taken from
                // the chunk, and metadata is merged from both sides.
                return serverTool.copy(
                    input = input,
                    output = output ?: serverTool.output,
                    status = serverToolEnd.status,
                    metadata = StreamChunkHandlerKt.mergeMetadata(
                        serverTool.metadata,
                        serverToolEnd.metadata
                    )
                )
            }

            // Configures a highlight mode for a parenthesised group with optional leading
            // whitespace. The opening and closing delimiters are excluded, and the captured
            // keywords and child modes are applied inside.
            16 -> {
                val keywords = arg0 as Keywords
                val arrayList = arg1 as ArrayList<Mode>
                val mode = p0 as Mode

                mode.begin = "(\\s*)\\("
                mode.end = "\\)"
                mode.excludeBegin = true
                mode.excludeEnd = true
                mode.keywords = keywords
                mode.contains = arrayList
                return Unit
            }

            // Wraps the child inline in a new Styled node using the captured node's style, then
            // passes it to the transform. arg1 must be a Styled node, or the cast fails.
            17 -> {
                val function1 = arg0 as Function1<MarkdownInline, MarkdownInline>
                val styledMarkdownInline = arg1 as MarkdownInline
                val inline = p0 as MarkdownInline

                val styled = styledMarkdownInline as MarkdownInline.Styled
                return function1.invoke(
                    Styled(
                        styled.style,
                        listOf(inline)
                    )
                )
            }

            18 -> {
                val function1 = arg0 as Function1<MarkdownInline, MarkdownInline>
                val linkMarkdownInline = arg1 as MarkdownInline.Link
                val inline = p0 as MarkdownInline

                return function1.invoke(
                    Link(
                        linkMarkdownInline.destination,
                        listOf(inline),
                        linkMarkdownInline.title
                    )
                )
            }

            19 -> {
                val selectionRegistry = arg0 as SelectionRegistry
                val textToolbar = arg1 as TextToolbar

                return BetterTextDisposeEffect(
                    selectionRegistry,
                    textToolbar,
                    10
                )
            }

            // Inserts or replaces every message node entity through one prepared statement on the
            // given connection.
            20 -> {
                val messageNodeDaoImpl = arg0 as MessageNodeDAO_Impl
                val list = arg1 as ArrayList<*>
                val connection = p0 as SQLiteConnection

                val messageNodeEntityDaoAdapter = messageNodeDaoImpl.__insertAdapterOfMessageNodeEntity
                // The statement is prepared once and reused. Each row is bound, stepped and reset,
                // and use closes the statement afterward, even if a step throws.
                val sqLiteStatement = connection.prepare("INSERT OR REPLACE INTO `message_node` (`id`,`conversation_id`,`node_index`,`messages`,`select_index`) VALUES (?,?,?,?,?)")
                sqLiteStatement.use {
                    val size = list.size
                    var i = 0
                    while (i < size) {
                        val messageNodeEntity = list[i]
                        i++
                        if (messageNodeEntity != null) {
                            messageNodeEntityDaoAdapter.bind(sqLiteStatement, messageNodeEntity)
                            sqLiteStatement.step()
                            sqLiteStatement.reset()
                        }
                    }
                }

                return Unit
            }

            // Inserts one usage record on the given connection through the DAO's insert adapter.
            21 -> {
                val usageRecordDaoImpl = arg0 as UsageRecordDAO_Impl
                val usageRecordEntity = arg1 as UsageRecordEntity
                val connection = p0 as SQLiteConnection

                usageRecordDaoImpl.__insertAdapterOfUsageRecordEntity.insert(connection, usageRecordEntity)
                return Unit
            }

            // Completion handler for a queued message. A failure is forwarded to its reply when
            // one exists, and a null throwable leaves the reply untouched.
            22 -> {
                val queuedMessage = arg0 as QueuedMessage
                val session = arg1 as ConversationSession
                val throwable = p0 as Throwable?

                if (throwable != null) {
                    queuedMessage.reply?.completeExceptionally(throwable)
                }

                // The id check runs under the session lock, so completion of an older message
                // cannot clear a newer message that is now submitting.
                synchronized(session) {
                    if (session.submittingMessage?.id == queuedMessage.id) {
                        session.submittingMessage = null
                    }
                }

                return Unit
            }

            // Upserts the updated message into the conversation under uuid. The event must be
            // MessageUpdated, or the cast fails.
            23 -> {
                val uuid = arg0 as Uuid
                val event = arg1 as AgentEvent
                val conversation = p0 as Conversation

                return conversation.upsertMessage(uuid, (event as MessageUpdated).message)
            }

            // Appends user message nodes: one from arg0's parts when that list is non-empty, then
            // always one from arg1's parts. This gives one or two new nodes.
            24 -> {
                val messageParts = arg0 as List<UIMessagePart>
                val parts = arg1 as ArrayList<UIMessagePart>
                val conversation = p0 as Conversation

                val messageNodes = conversation.messageNodes
                // An empty leading part list adds no extra message
                val list2 = if (messageParts.isEmpty()) {
                    null
                } else {
                    messageParts
                }

                // Returns a copy with a new node list, so the incoming conversation keeps its old
                // nodes. Example: empty arg0 and arg1 [image] append a single node.
                return conversation.copy(
                    messageNodes = messageNodes + listOfNotNull(
                        if (list2 != null) UIMessage(
                            role = MessageRole.USER,
                            parts = list2
                        ).toMessageNode() else null
                    ) + UIMessage(
                        role = MessageRole.USER,
                        parts = parts
                    ).toMessageNode()
                )
            }

            // Asks the manager to remove the session if it is idle. The session reference must
            // have been set before this runs, or Kotlin's uninitialized-property exception is
            // raised.
            25 -> {
                val sessionManager = arg0 as ConversationSessionManager
                val sessionRef = arg1 as Ref.ObjectRef<*>

                val session = sessionRef.element
                if (session == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("session")
                    return null
                }

                sessionManager.removeIfIdle(session as ConversationSession)
                return Unit
            }

            26 -> {
                // Sets the boolean state to false before passing the chosen assistant to
                // onSelectAssistant.
                val assistantState = arg0 as AssistantState
                val mutableState = arg1 as MutableState<Boolean>
                val assistant = p0 as Assistant

                mutableState.value = false
                assistantState.onSelectAssistant.invoke(assistant)
                return Unit
            }

            27 -> {
                val queuedMessage = arg0 as QueuedMessage
                val state = arg1 as MutableState<*>

                return ChatListDisposeEffect(queuedMessage, state, 6)
            }

            // Copies the picked Uri into chat files. When a file comes back and a callback is
            // present, it passes an image avatar built from the file Uri's string form.
            28 -> {
                val filesManager = arg0 as FilesManager
                val function1 = arg1 as Function1<Any?, Any?>?
                val uri = p0 as Uri

                // Only the first created file is used. An empty result, or a null callback, leaves
                // everything unchanged.
                val fileUri = filesManager.createChatFilesByContents(listOf(uri)).firstOrNull()

                if (fileUri != null && function1 != null) {
                    function1.invoke(Avatar.Image(fileUri.toString()))
                }

                return Unit
            }

            else -> {
                // Adds a lifecycle observer built from the permission state to the owner. It
                // returns a dispose handle built from the owner and that observer.
                val lifecycleOwner = arg0 as LifecycleOwner
                val permissionState = arg1 as PermissionState

                val voiceModeLambda = VoiceModeLambda(permissionState, 5)
                lifecycleOwner.lifecycle.addObserver(voiceModeLambda)

                return BetterTextDisposeEffect(
                    lifecycleOwner,
                    voiceModeLambda,
                    11
                )
            }
        }
    }
}

/*
 * Provides the bodies of 28 composable slots that each need only one no-argument callback,
 * function. Most branches cache a static ComposableLambdaImpl for their content and emit a
 * TabKt.TextButton, CardKt.IconButton or CardKt.FilledIconButton with function as the click
 * handler. Branches 3, 10 and 23 hand function to a named composable instead. Branch 22 builds a
 * whole warning card node by node through the composer. The cached content lambdas sit in static
 * fields on other classes, so every instance with the same classId shares one content object. The
 * class holds no mutable state of its own.
 */
package me.quanebex.ui.sketch

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.`BadgeKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.`ScrimKt$$ExternalSyntheticLambda3`
import androidx.compose.material3.TabKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer.Companion.Empty
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import com.dousha.cat.R
import io.ktor.http.`CookieKt$$ExternalSyntheticBUOutline0`
import kotlin.collections.SetsKt
import kotlin.random.RandomKt
import kotlin.text.CharsKt
import me.quanebex.ai.core.`Tool$$ExternalSyntheticLambda5`
import me.quanebex.ai.provider.ModelKt
import me.quanebex.asr.WavKt
import me.quanebex.document.PptxParser
import me.quanebex.document.pdf.PdfFilters
import me.quanebex.rikkahub.ui.components.ai.`ComposableSingletons$McpPickerKt$$ExternalSyntheticLambda1`
import me.quanebex.rikkahub.ui.components.ai.ExtensionContentKt
import me.quanebex.rikkahub.ui.components.ai.`SearchPickerKt$$ExternalSyntheticLambda8`
import me.quanebex.rikkahub.ui.pages.chat.`ComposableSingletons$ChatPageKt$$ExternalSyntheticLambda1`
import me.quanebex.rikkahub.ui.pages.extensions.`PromptPageKt$$ExternalSyntheticLambda101`
import me.quanebex.rikkahub.ui.pages.extensions.skills.`ComposableSingletons$SkillsPageKt$$ExternalSyntheticLambda0`
import me.quanebex.rikkahub.ui.pages.log.`ComposableSingletons$LogPageKt$$ExternalSyntheticLambda3`
import me.quanebex.rikkahub.ui.pages.search.`ComposableSingletons$SearchPageKt$$ExternalSyntheticLambda1`
import me.quanebex.rikkahub.ui.pages.setting.`SettingMediaPageKt$$ExternalSyntheticLambda14`
import me.quanebex.rikkahub.ui.pages.setting.components.`ComposableSingletons$ProviderConfigureKt$$ExternalSyntheticLambda1`
import me.quanebex.rikkahub.web.dto.WebDtoKt
import me.quanebex.ui.components.`SelectKt$$ExternalSyntheticLambda1`
import me.quanebex.ui.richtext.DiffViewKt
import okhttp3.CacheControl
import okhttp3.Cookie
import me.quanebex.r8.okhttp3.WebSocketListener
import me.quanebex.r8.org.bouncycastle.math.raw.Mod
import me.quanebex.r8.org.bouncycastle.util.Arrays
import me.quanebex.r8.org.bouncycastle.util.Pack
import me.quanebex.r8.org.jsoup.nodes.NodeUtils
import me.quanebex.r8.org.unbescape.css.CssEscape
import me.quanebex.r8.org.yaml.snakeyaml.composer.`Composer$1`

// Shared body of several composable lambdas; classId selects which one runs.
class SketchTextInputLambda1(
    val function: () -> Unit,
    val classId: Byte,
) : (Any?, Any?) -> Any {

    constructor(function: () -> Unit, i: Int, classId: Byte) : this(function, classId)

    /**
     * Casts its arguments the same way as the other lambda classes. A wrong composer type or a
     * non-Int flag word throws ClassCastException before any branch runs.
     */
    override fun invoke(composerArg: Any?, flagsArg: Any?): Any {
        val composer = composerArg as GapComposer
        val flags = flagsArg as Int
        // classId values 0 to 26 select explicit branches. The value 27, and any other byte, falls
        // through to else.
        when (classId.toInt()) {
            0 -> {
                // Skip check: with flags 2 the body is skipped and skipToGroupEnd keeps the
                // previous output. With flags 3 or 0, the check gets a true second argument.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The first use finds null and stores a new ComposableLambdaImpl keyed
                    // -69689549 around SelectKt$$ExternalSyntheticLambda1 variant 22. Every later
                    // composition, from any instance, reuses it.
                    var content: ComposableLambdaImpl? = CssEscape.`_lambda$_69689549`
                    if (content == null) {
                        val contentBody = `SelectKt$$ExternalSyntheticLambda1`(22.toByte())
                        content = ComposableLambdaImpl(-69689549, false, contentBody)
                        CssEscape.`_lambda$_69689549` = content
                    }
                    // function goes straight in as onClick, so nothing is remembered here. Its
                    // identity depends only on whoever built this instance.
                    TabKt.TextButton(function, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Unlike most branches, the click handler is a
                    // ScrimKt$$ExternalSyntheticLambda3 wrapper (variant 11) around function. It
                    // is remembered, so a new wrapper is made only on the first composition or
                    // when function changes.
                    val changed = composer.changed(function)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Empty) {
                        remembered = `ScrimKt$$ExternalSyntheticLambda3`(function, 11.toByte())
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    // Content is Tool$$ExternalSyntheticLambda5 variant 19, keyed -2044663899 and
                    // cached on NodeUtils.
                    var content: ComposableLambdaImpl? = NodeUtils.`_lambda$_2044663899`
                    if (content == null) {
                        val contentBody = `Tool$$ExternalSyntheticLambda5`(19.toByte())
                        content = ComposableLambdaImpl(-2044663899, false, contentBody)
                        NodeUtils.`_lambda$_2044663899` = content
                    }
                    // CardKt.IconButton takes the composer fourth, the click handler seventh and
                    // the content eighth. This order differs from TextButton, so check positions
                    // when moving arguments between branches.
                    CardKt.IconButton(1572864, 62, null, composer, null, null, onClick, content, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Content is built from BadgeKt$$ExternalSyntheticLambda0 variant 24, keyed
                    // -550510803 and held on WavKt.
                    var content: ComposableLambdaImpl? = WavKt.`_lambda$_550510803`
                    if (content == null) {
                        val contentBody = `BadgeKt$$ExternalSyntheticLambda0`(24.toByte())
                        content = ComposableLambdaImpl(-550510803, false, contentBody)
                        WavKt.`_lambda$_550510803` = content
                    }
                    // A plain TextButton whose click handler is function itself.
                    TabKt.TextButton(function, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // Calls ExtensionContentKt.ManageButton directly, with no local skip check. The
                // incoming flags are never consulted, and the callee gets the value of
                // Stack.updateChangedFlags(1) instead.
                ExtensionContentKt.ManageButton(function, composer, Stack.updateChangedFlags(1))
                return Unit
            }
            4 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Branches 4 to 7 differ only in the McpPickerKt content variant (10, 13, 19
                    // and 21), its key, and the class that stores it. All of them emit an
                    // IconButton with function as onClick.
                    var content: ComposableLambdaImpl? = RandomKt.`_lambda$_349578109`
                    if (content == null) {
                        val contentBody = `ComposableSingletons$McpPickerKt$$ExternalSyntheticLambda1`(10.toByte())
                        content = ComposableLambdaImpl(-349578109, false, contentBody)
                        RandomKt.`_lambda$_349578109` = content
                    }
                    // Same IconButton call as branch 1, but function is passed unwrapped, so there
                    // is no remembered slot in this group.
                    CardKt.IconButton(1572864, 62, null, composer, null, null, function, content, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Variant 13 is cached on PdfFilters under key -1810900877.
                    var content: ComposableLambdaImpl? = PdfFilters.`_lambda$_1810900877`
                    if (content == null) {
                        val contentBody = `ComposableSingletons$McpPickerKt$$ExternalSyntheticLambda1`(13.toByte())
                        content = ComposableLambdaImpl(-1810900877, false, contentBody)
                        PdfFilters.`_lambda$_1810900877` = content
                    }
                    CardKt.IconButton(1572864, 62, null, composer, null, null, function, content, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Variant 19 is cached on ModelKt under key -420770150.
                    var content: ComposableLambdaImpl? = ModelKt.`_lambda$_420770150`
                    if (content == null) {
                        val contentBody = `ComposableSingletons$McpPickerKt$$ExternalSyntheticLambda1`(19.toByte())
                        content = ComposableLambdaImpl(-420770150, false, contentBody)
                        ModelKt.`_lambda$_420770150` = content
                    }
                    CardKt.IconButton(1572864, 62, null, composer, null, null, function, content, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Variant 21 also lives on ModelKt, in a separate field keyed 493991903, so it
                    // never collides with branch 6.
                    var content: ComposableLambdaImpl? = ModelKt.`lambda$493991903`
                    if (content == null) {
                        val contentBody = `ComposableSingletons$McpPickerKt$$ExternalSyntheticLambda1`(21.toByte())
                        content = ComposableLambdaImpl(493991903, false, contentBody)
                        ModelKt.`lambda$493991903` = content
                    }
                    CardKt.IconButton(1572864, 62, null, composer, null, null, function, content, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Branches 8 and 9 reuse the SearchPickerKt body, with variants 21 and 25,
                    // inside a TextButton.
                    var content: ComposableLambdaImpl? = WebSocketListener.`_lambda$_1809098369`
                    if (content == null) {
                        val contentBody = `SearchPickerKt$$ExternalSyntheticLambda8`(21.toByte())
                        content = ComposableLambdaImpl(-1809098369, false, contentBody)
                        WebSocketListener.`_lambda$_1809098369` = content
                    }
                    TabKt.TextButton(function, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Variant 25 is stored on Arrays under key 875586688.
                    var content: ComposableLambdaImpl? = Arrays.`lambda$875586688`
                    if (content == null) {
                        val contentBody = `SearchPickerKt$$ExternalSyntheticLambda8`(25.toByte())
                        content = ComposableLambdaImpl(875586688, false, contentBody)
                        Arrays.`lambda$875586688` = content
                    }
                    TabKt.TextButton(function, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                // Like branch 3, this calls CacheControl.Companion.MemoryDreamingEntry directly
                // with function and the flags from Stack.updateChangedFlags(1), bypassing the skip
                // check.
                CacheControl.Companion.MemoryDreamingEntry(function, composer, Stack.updateChangedFlags(1))
                return Unit
            }
            11 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The only branch that uses CardKt.FilledIconButton. Its content is ChatPageKt
                    // variant 19, keyed -2004409441.
                    var content: ComposableLambdaImpl? = DiffViewKt.`_lambda$_2004409441`
                    if (content == null) {
                        val contentBody = `ComposableSingletons$ChatPageKt$$ExternalSyntheticLambda1`(19.toByte())
                        content = ComposableLambdaImpl(-2004409441, false, contentBody)
                        DiffViewKt.`_lambda$_2004409441` = content
                    }
                    CardKt.FilledIconButton(1572864, 62, null, composer, null, null, function, content, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Branches 12 and 13 take PromptPageKt variants 17 and 26. Their caches sit on
                    // Pack and Cookie.Companion.
                    var content: ComposableLambdaImpl? = Pack.`lambda$1973575941`
                    if (content == null) {
                        val contentBody = `PromptPageKt$$ExternalSyntheticLambda101`(17.toByte())
                        content = ComposableLambdaImpl(1973575941, false, contentBody)
                        Pack.`lambda$1973575941` = content
                    }
                    TabKt.TextButton(function, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Cached on Cookie.Companion rather than on a top-level class. The null check
                    // still runs on every composition until the first store.
                    var content: ComposableLambdaImpl? = Cookie.Companion.`lambda$1748277744`
                    if (content == null) {
                        val contentBody = `PromptPageKt$$ExternalSyntheticLambda101`(26.toByte())
                        content = ComposableLambdaImpl(1748277744, false, contentBody)
                        Cookie.Companion.`lambda$1748277744` = content
                    }
                    TabKt.TextButton(function, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Branches 14 to 18 all use the SkillsPageKt body, with variants 1, 0, 11, 20
                    // and 28. Each key has its own static field, so no two variants share a cached
                    // object.
                    var content: ComposableLambdaImpl? = DiffViewKt.`lambda$2065933171`
                    if (content == null) {
                        val contentBody = `ComposableSingletons$SkillsPageKt$$ExternalSyntheticLambda0`(1.toByte())
                        content = ComposableLambdaImpl(2065933171, false, contentBody)
                        DiffViewKt.`lambda$2065933171` = content
                    }
                    TabKt.TextButton(function, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Variant 0 is cached on WebSocketListener under key -1607083850.
                    var content: ComposableLambdaImpl? = WebSocketListener.`_lambda$_1607083850`
                    if (content == null) {
                        val contentBody = `ComposableSingletons$SkillsPageKt$$ExternalSyntheticLambda0`(0.toByte())
                        content = ComposableLambdaImpl(-1607083850, false, contentBody)
                        WebSocketListener.`_lambda$_1607083850` = content
                    }
                    TabKt.TextButton(function, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Variant 11 is cached on CssEscape under key -167002104.
                    var content: ComposableLambdaImpl? = CssEscape.`_lambda$_167002104`
                    if (content == null) {
                        val contentBody = `ComposableSingletons$SkillsPageKt$$ExternalSyntheticLambda0`(11.toByte())
                        content = ComposableLambdaImpl(-167002104, false, contentBody)
                        CssEscape.`_lambda$_167002104` = content
                    }
                    TabKt.TextButton(function, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Variant 20 is stored on Arrays under key 2107666308.
                    var content: ComposableLambdaImpl? = Arrays.`lambda$2107666308`
                    if (content == null) {
                        val contentBody = `ComposableSingletons$SkillsPageKt$$ExternalSyntheticLambda0`(20.toByte())
                        content = ComposableLambdaImpl(2107666308, false, contentBody)
                        Arrays.`lambda$2107666308` = content
                    }
                    TabKt.TextButton(function, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Variant 28 is cached on `Composer$1` under key 1820279153.
                    var content: ComposableLambdaImpl? = `Composer$1`.`lambda$1820279153`
                    if (content == null) {
                        val contentBody = `ComposableSingletons$SkillsPageKt$$ExternalSyntheticLambda0`(28.toByte())
                        content = ComposableLambdaImpl(1820279153, false, contentBody)
                        `Composer$1`.`lambda$1820279153` = content
                    }
                    TabKt.TextButton(function, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    var content: ComposableLambdaImpl? = Pack.`lambda$1287173112`
                    if (content == null) {
                        // Branches 19 to 21 use the LogPageKt body, with variants 12, 13 and 17.
                        val contentBody = `ComposableSingletons$LogPageKt$$ExternalSyntheticLambda3`(12.toByte())
                        content = ComposableLambdaImpl(1287173112, false, contentBody)
                        Pack.`lambda$1287173112` = content
                    }
                    TabKt.TextButton(function, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Variant 13 is stored on Pack next to branch 19's field, under the negative
                    // key -555302602.
                    var content: ComposableLambdaImpl? = Pack.`_lambda$_555302602`
                    if (content == null) {
                        val contentBody = `ComposableSingletons$LogPageKt$$ExternalSyntheticLambda3`(13.toByte())
                        content = ComposableLambdaImpl(-555302602, false, contentBody)
                        Pack.`_lambda$_555302602` = content
                    }
                    TabKt.TextButton(function, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Variant 17 is cached on DiffViewKt under key 1536911556.
                    var content: ComposableLambdaImpl? = DiffViewKt.`lambda$1536911556`
                    if (content == null) {
                        val contentBody = `ComposableSingletons$LogPageKt$$ExternalSyntheticLambda3`(17.toByte())
                        content = ComposableLambdaImpl(1536911556, false, contentBody)
                        DiffViewKt.`lambda$1536911556` = content
                    }
                    TabKt.TextButton(function, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                // Builds a warning card by hand: an outer column holds a row (icon box plus text
                // column) and an end-aligned button. Each layout node opens with startReusableNode
                // and closes with composer.end(true). The four opens and four ends must stay
                // paired and nested.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val companion = androidx.compose.ui.Modifier.Companion
                    // Outer column: padding 16 on every side, children spaced 12 apart and aligned
                    // to the start.
                    val columnModifier = OffsetKt.padding_3ABfNKs(companion, 16.0f)
                    val columnArrangement = androidx.compose.foundation.layout.Arrangement.SpacedAligned(12.0f, true, `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte()))
                    val start = androidx.compose.ui.Alignment.Companion.Start
                    val columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, start, composer, 6)
                    // The key hash, composition locals and materialized modifier are captured
                    // before startReusableNode opens the node. They are written into the node
                    // below.
                    val columnKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnMaterialized = SetsKt.materializeModifier(composer, columnModifier)
                    composer.startReusableNode()
                    // On the first composition inserting is true, and createNode builds a new node
                    // from LayoutNode.Constructor. On recomposition, useNode reuses the node
                    // already in the tree.
                    val inserting = composer.inserting
                    val nodeFactory = LayoutNode.Constructor
                    if (inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // Node properties are set in a fixed order: measure policy, composition
                    // locals, key hash, then reconcile_impl, then the modifier. Each node below
                    // repeats this order.
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    Stack.set_impl(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Stack.set_impl(composer, columnLocals, setLocals)
                    val boxedKeyHash = columnKeyHash
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    Stack.set_impl(composer, boxedKeyHash, setKeyHash)
                    Stack.reconcile_impl(composer)
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Stack.set_impl(composer, columnMaterialized, setModifier)
                    val centerVertically = androidx.compose.ui.Alignment.Companion.CenterVertically
                    // Row: children spaced 16 apart and centered vertically, so the 56-sized icon
                    // box and the text column line up on their centers.
                    val rowPolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpacedAligned(16.0f, true, `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte())), centerVertically, composer, 54)
                    val rowKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val rowLocals = composer.currentCompositionLocalScope()
                    val rowMaterialized = SetsKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, rowLocals, setLocals)
                    Stack.set_impl(composer, rowKeyHash, setKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, rowMaterialized, setModifier)
                    // Icon box: a 56 square filled with the theme error color, drawn in the shape
                    // that CardKt.toShape makes from MaterialTheme.getCookie9Sided.
                    val iconBoxSize = SizeKt.size_3ABfNKs(companion, 56.0f)
                    val error = MaterialTheme.getColorScheme(composer).error
                    val shapes = androidx.compose.material3.MaterialShapes.Companion
                    val iconBoxModifier = ScrollKt.background_bw27NRU(iconBoxSize, error, CardKt.toShape(MaterialTheme.getCookie9Sided(), 0, composer, 1))
                    // The box centers its single child, the 28-sized alert icon tinted onError.
                    // That leaves (56 − 28) / 2 = 14 on each side.
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.Center, false)
                    val boxKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val boxLocals = composer.currentCompositionLocalScope()
                    val boxMaterialized = SetsKt.materializeModifier(composer, iconBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, boxPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, boxLocals, setLocals)
                    Stack.set_impl(composer, boxKeyHash, setKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, boxMaterialized, setModifier)
                    IconKt.Icon_ww6aTOc_2(PptxParser.getAlert01(), null, SizeKt.size_3ABfNKs(companion, 28.0f), MaterialTheme.getColorScheme(composer).onError, composer, 432, 0)
                    // Closes the icon box node. The row stays open for the text column.
                    composer.end(true)
                    // Weight 1 with fill true gives the text column whatever width the row has
                    // left. For example, a 300-wide row leaves 300 − 56 − 16 = 228.
                    val weight = LayoutWeightElement(1.0f, true)
                    // Title and description stack 2 apart, aligned to the start.
                    val textColumnPolicy = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpacedAligned(2.0f, true, `CookieKt$$ExternalSyntheticBUOutline0`(4.toByte())), start, composer, 6)
                    val textColumnKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val textColumnLocals = composer.currentCompositionLocalScope()
                    val textColumnMaterialized = SetsKt.materializeModifier(composer, weight)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, textColumnPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, textColumnLocals, setLocals)
                    Stack.set_impl(composer, textColumnKeyHash, setKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, textColumnMaterialized, setModifier)
                    // Both strings are resolved from resources through the composer. The title
                    // uses titleMediumEmphasized and the description uses bodyMedium from the
                    // theme typography.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_config_api_title, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(composer).titleMediumEmphasized, composer, 0, 0, 131070)
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_config_api_desc, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(composer).bodyMedium, composer, 0, 0, 131070)
                    // The first end closes the text column and the second closes the row. The
                    // outer column stays open for the button.
                    composer.end(true)
                    composer.end(true)
                    val end = androidx.compose.ui.Alignment.Companion.End
                    // The outer column aligns children to the start, so the button needs
                    // HorizontalAlignElement(End) to sit at the end edge.
                    val alignEnd = HorizontalAlignElement(end)
                    val contentPadding = ButtonDefaults.ContentPadding
                    // Button colors use error as the container and onError as the content,
                    // matching the icon box.
                    val colors = ButtonDefaults.buttonColors_ro_MJ88(MaterialTheme.getColorScheme(composer).error, MaterialTheme.getColorScheme(composer).onError, composer)
                    // Button label content is SearchPageKt variant 18, keyed -727336005 and cached
                    // on Mod.
                    var buttonContent: ComposableLambdaImpl? = Mod.`_lambda$_727336005`
                    if (buttonContent == null) {
                        val buttonContentBody = `ComposableSingletons$SearchPageKt$$ExternalSyntheticLambda1`(18.toByte())
                        buttonContent = ComposableLambdaImpl(-727336005, false, buttonContentBody)
                        Mod.`_lambda$_727336005` = buttonContent
                    }
                    TabKt.Button(function, alignEnd, false, null, colors, null, null, null, buttonContent, composer, 805306368, 492)
                    // Closes the outer column, which pairs with the first startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                // Hands function to Pack.ProviderConfigWarningCard in the same direct way that
                // branches 3 and 10 delegate.
                Pack.ProviderConfigWarningCard(function, composer, Stack.updateChangedFlags(1))
                return Unit
            }
            24 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Branches 24 and 25, and else, use the SettingMediaPageKt body, with variants
                    // 11, 17 and 26.
                    var content: ComposableLambdaImpl? = DiffViewKt.`lambda$794209629`
                    if (content == null) {
                        val contentBody = `SettingMediaPageKt$$ExternalSyntheticLambda14`(11.toByte())
                        content = ComposableLambdaImpl(794209629, false, contentBody)
                        DiffViewKt.`lambda$794209629` = content
                    }
                    TabKt.TextButton(function, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Variant 17 is cached on Mod under key 1334508532.
                    var content: ComposableLambdaImpl? = Mod.`lambda$1334508532`
                    if (content == null) {
                        val contentBody = `SettingMediaPageKt$$ExternalSyntheticLambda14`(17.toByte())
                        content = ComposableLambdaImpl(1334508532, false, contentBody)
                        Mod.`lambda$1334508532` = content
                    }
                    TabKt.TextButton(function, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Content is ProviderConfigureKt variant 14, shown in an IconButton and cached
                    // on WebDtoKt.
                    var content: ComposableLambdaImpl? = WebDtoKt.`lambda$580293499`
                    if (content == null) {
                        val contentBody = `ComposableSingletons$ProviderConfigureKt$$ExternalSyntheticLambda1`(14.toByte())
                        content = ComposableLambdaImpl(580293499, false, contentBody)
                        WebDtoKt.`lambda$580293499` = content
                    }
                    CardKt.IconButton(1572864, 62, null, composer, null, null, function, content, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Fallback for classId 27 and any other unmatched value. It emits a TextButton
                // whose content is keyed -156264241.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    var content: ComposableLambdaImpl? = Arrays.`_lambda$_156264241`
                    if (content == null) {
                        val contentBody = `SettingMediaPageKt$$ExternalSyntheticLambda14`(26.toByte())
                        content = ComposableLambdaImpl(-156264241, false, contentBody)
                        Arrays.`_lambda$_156264241` = content
                    }
                    TabKt.TextButton(function, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}

/*
 * Renders one of four small Compose bodies, picked by classId, whenever Compose calls this
 * Function3 with a scope or padding value, the composer and a change bitmask. Every branch reads
 * the two captured MutableState fields inside the call, so changes to those states trigger
 * recomposition. Each branch first asks the composer whether it must run, and otherwise skips to
 * the end of its group. Branch 0 shows the log list, branch 1 a spinner or an auth label, branch 2
 * an icon button, and the last branch a search test section.
 */
package me.quanebex.rikkahub.ui.pages.log

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import me.quanebex.r8.androidx.compose.material3.ComposerCalls.CircularProgressIndicator
import me.quanebex.r8.androidx.compose.material3.ComposerCalls.IconButton
import me.quanebex.r8.androidx.compose.material3.ComposerCalls.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import me.quanebex.r8.androidx.compose.material3.ComposerCalls.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.ui.components.ui.EmojiLambda5
import me.quanebex.rikkahub.ui.pages.auth.AuthMode
import me.quanebex.rikkahub.ui.pages.extensions.skills.SkillsPageLambda35
import me.quanebex.rikkahub.ui.pages.setting.SearchTestSection
import me.quanebex.search.SearchCommonOptions
import me.quanebex.search.SearchServiceOptions

// Cached content of the icon button, created on first use
private var iconButtonContent: ComposableLambdaImpl? = null

// Shared composable body; classId selects which of the four bodies runs
class LogPageLambda31 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The value's type depends on classId: a List of LogEntry for 0, a Boolean for 1 and
     * SearchServiceOptions for the last branch; branch 2 only hands the state object to its click
     * callback.
     */
    val firstState: MutableState<*>
    /**
     * Read as a Boolean for 0, an AuthMode for 1 and Settings for the last branch; branches 0 and
     * 2 also pass the state object itself into their callbacks.
     */
    val secondState: MutableState<*>

    /**
     * Any value other than 0, 1 or 2 falls into the last branch, so a new id must get its own case
     * before that branch.
     */
    val classId: Byte

    constructor(
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        classId: Byte,
    ) {
        this.firstState = firstState
        this.secondState = secondState
        this.classId = classId
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (classId.toInt()) {
            0 -> {
                val values = p1 as PaddingValues
                val composer = p2 as GapComposer
                var changed = p3 as Int
                // When the bitmask holds no information about the padding, the composer compares
                // it and sets 4 if it changed or 2 if not; for example, changed 0 with the same
                // padding becomes 2.
                if (changed and 6 == 0) {
                    changed = changed or (if (composer.changed(values)) 4 else 2)
                }
                // The masked comparison is false only when the bits report unchanged input, which
                // lets the composer skip the body.
                if (composer.shouldExecute(changed and 1, changed and 19 != 18)) {
                    val logs = firstState.value as List<LogEntry>
                    val isGlobal = secondState.value as Boolean
                    // The detail callback is built once and kept in the composer's slot. It is
                    // never rebuilt, which is sound because it holds the state object rather than
                    // its current value.
                    var onViewDetail = composer.rememberedValue()
                    if (onViewDetail == Composer.Empty) {
                        onViewDetail = LogPageLambda33(secondState, 0.toByte())
                        composer.updateRememberedValue(onViewDetail)
                    }
                    UnifiedLogList(
                        logs,
                        isGlobal,
                        onViewDetail as Function1<LogEntry?, Unit>,
                        Modifier.Companion.fillMaxSize(1.0f).padding(values),
                        composer,
                        384
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                p1 as RowScope
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(
                        changed and 1,
                        changed and 17 != 16
                    )
                ) {
                    // While the flag is true, a 20 dp spinner replaces the text label.
                    if (firstState.value as Boolean) {
                        // Each alternative gets its own replace group with a distinct key, so
                        // switching between the spinner and the label replaces the slot content
                        // instead of reusing it.
                        composer.startReplaceGroup(1205455230)
                        CircularProgressIndicator(
                            Modifier.Companion.width(20.dp).height(20.dp),
                            0L,
                            0.0f,
                            0,
                            0.0f,
                            composer,
                            6,
                            62
                        )
                        // This closes the group opened for the spinner, because every start must
                        // be matched by an end in the same order.
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1205567202)
                        val groupKey: Int
                        val auth_mode: Int
                        // Only AuthMode.LOGIN selects the login string; every other mode uses the
                        // register-login string.
                        if (secondState.value as AuthMode == AuthMode.LOGIN) {
                            groupKey = -515298555
                            auth_mode = R.string.dousha_auth_login
                        } else {
                            groupKey = -515297010
                            auth_mode = R.string.dousha_auth_register_login
                        }
                        // The resource read for each mode sits in its own nested group, which
                        // keeps the two lookups in separate slots.
                        composer.startReplaceGroup(groupKey)
                        val text = stringResource(auth_mode, composer, 0)
                        composer.end(false)
                        Text(
                            text, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142
                        )
                        // This closes the outer group opened before the mode check.
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                p1 as RowScope
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(
                        changed and 1,
                        changed and 17 != 16
                    )
                ) {
                    // Unlike branch 0, this callback is rebuilt whenever either state object
                    // differs from the last call, so it never holds a stale pair.
                    val statesChanged = composer.changed(firstState) or composer.changed(secondState)
                    var onClick = composer.rememberedValue()
                    if (statesChanged || onClick == Composer.Empty) {
                        onClick = EmojiLambda5(firstState, secondState, 6.toByte())
                        composer.updateRememberedValue(onClick)
                    }
                    val function = onClick as Function0<Unit>
                    // The content block is built only from a constant byte and captures nothing
                    // from this instance, so every instance shares one cached copy.
                    var content = iconButtonContent
                    if (content == null) {
                        val block = SkillsPageLambda35(27.toByte())
                        content = ComposableLambdaImpl(-1048749488, false, block)
                        iconButtonContent = content
                    }
                    IconButton(function, null, false, null, null, content, composer, 1572864, 62)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // This cast only checks the scope type; the item scope is not used afterwards.
                p1 as LazyItemScopeImpl
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(
                        changed and 1,
                        changed and 17 != 16
                    )
                ) {
                    // The last argument carries the stability flags of both option types, with the
                    // second shifted left by 3 into the next parameter's bit slot.
                    SearchTestSection(
                        firstState.value as SearchServiceOptions,
                        (secondState.value as Settings).searchCommonOptions,
                        composer,
                        SearchServiceOptions.`$stable` or (SearchCommonOptions.`$stable` shl 3)
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch ends here with Unit, which only satisfies the Function3 signature.
        return Unit
    }
}

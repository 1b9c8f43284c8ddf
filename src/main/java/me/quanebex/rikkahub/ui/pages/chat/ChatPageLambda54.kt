/*
 * Renders one of several small composable pieces for a UiApplier, chosen by classId. Cases 0, 2, 3
 * and the rest use ChatPageLambda53 action ids 9, 7, 6 and 8, while case 1 shows
 * Mod.AssistantCreationSheet. Button labels are ComposableLambdaImpl instances kept in static
 * fields, built from S3TabKtLambda13 the first time a field is found null and reused afterwards.
 */
package me.quanebex.rikkahub.ui.pages.chat

import androidx.compose.material3.TabKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import me.quanebex.rikkahub.ui.hooks.EditState as UiApplier
import me.quanebex.rikkahub.ui.pages.backup.tabs.S3TabKtLambda13
import okhttp3.MediaType
import org.bouncycastle.math.raw.Mod
import me.quanebex.r8.org.intellij.markdown.flavours.gfm.HighlightDelimiterParser

@Suppress("UNCHECKED_CAST")
class ChatPageLambda54(val applier: UiApplier, val classId: Byte) : Function2<GapComposer, Int, Unit> {

    // The given changed flags are not kept; this lambda always shows the assistant creation sheet.
    constructor(applier: UiApplier, changed: Int) : this(applier, 1.toByte())

    override fun invoke(composer: GapComposer, changedFlags: Int) {
        // Composer.Empty is the sentinel that rememberedValue returns when nothing has been stored
        // in the slot yet, so an identity check against it detects the first composition.
        val empty = Composer.Empty
        // Every case except 1 renders a TextButton whose click is remembered per applier.
        when (classId.toInt()) {
            0 -> {
                // shouldExecute receives bit 0 of changedFlags and whether the low two bits differ
                // from 2. For changedFlags 6 the second argument is false, and for 7 it is true.
                // When it returns false, the body is skipped through skipToGroupEnd.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // A new handler is stored when the composer reports a different applier
                    // instance or the slot is still empty, so the remembered handler always
                    // targets the current applier.
                    val changedInstance = composer.changedInstance(applier)
                    var remembered = composer.rememberedValue()
                    if (changedInstance || remembered === empty) {
                        // In ChatPageLambda53, action id 9 calls applier.confirm().
                        remembered = ChatPageLambda53(applier, 9)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    // The ComposableLambdaImpl with key 969222084 is built on the first call that
                    // finds this static field null, then reused by every later instance that
                    // reaches case 0.
                    var content = HighlightDelimiterParser.`lambda$969222084`
                    if (content == null) {
                        val lambda = S3TabKtLambda13(27.toByte())
                        content = ComposableLambdaImpl(969222084, false, lambda)
                        HighlightDelimiterParser.`lambda$969222084` = content
                    }
                    TabKt.TextButton(onClick, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Stack.updateChangedFlags(1) is passed instead of anything derived from
                // changedFlags, so the sheet gets the same flag value whatever the caller
                // supplies.
                Mod.AssistantCreationSheet(applier, composer, Stack.updateChangedFlags(1))
            }
            2 -> {
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    val changedInstance = composer.changedInstance(applier)
                    var remembered = composer.rememberedValue()
                    if (changedInstance || remembered === empty) {
                        // In ChatPageLambda53, action id 7 also calls applier.confirm().
                        remembered = ChatPageLambda53(applier, 7)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    // Uses the same build-once caching as case 0, with key -1470004829 and
                    // S3TabKtLambda13 id 16.
                    var content = MediaType.Companion.`_lambda$_1470004829`
                    if (content == null) {
                        val lambda = S3TabKtLambda13(16.toByte())
                        content = ComposableLambdaImpl(-1470004829, false, lambda)
                        MediaType.Companion.`_lambda$_1470004829` = content
                    }
                    TabKt.TextButton(onClick, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if (composer.shouldExecute(1 and changedFlags, (changedFlags and 3) != 2)) {
                    val changedInstance = composer.changedInstance(applier)
                    var remembered = composer.rememberedValue()
                    if (changedInstance || remembered === empty) {
                        // In ChatPageLambda53, action id 6 calls applier.dismiss().
                        remembered = ChatPageLambda53(applier, 6)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    var content = MediaType.Companion.`lambda$1970423009`
                    if (content == null) {
                        val lambda = S3TabKtLambda13(15.toByte())
                        content = ComposableLambdaImpl(1970423009, false, lambda)
                        MediaType.Companion.`lambda$1970423009` = content
                    }
                    TabKt.TextButton(onClick, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Every classId outside 0 to 3 lands here, and its button dismisses, because
                // action id 8 in ChatPageLambda53 calls applier.dismiss().
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    val changedInstance = composer.changedInstance(applier)
                    var remembered = composer.rememberedValue()
                    if (changedInstance || remembered === empty) {
                        remembered = ChatPageLambda53(applier, 8)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    var content = HighlightDelimiterParser.`_lambda$_1584102014`
                    if (content == null) {
                        val lambda = S3TabKtLambda13(28.toByte())
                        content = ComposableLambdaImpl(-1584102014, false, lambda)
                        HighlightDelimiterParser.`_lambda$_1584102014` = content
                    }
                    TabKt.TextButton(onClick, null, false, null, null, null, content, composer, 805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}

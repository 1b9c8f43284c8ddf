/*
 * Bundles many small two-argument callbacks into one class and picks which body runs by the byte
 * given at construction. Most ids are composable bodies: they take a composer and an int of change
 * flags, then draw one text, icon or app bar, or skip the group. A few ids are plain functions
 * instead: one forwards to a Tool helper, one adds headers to an HTTP request builder, one maps a
 * reasoning level to an effort value, and one rebuilds a node row with new messages. Id 18 builds
 * another instance with id 15 and caches it, so the ids depend on each other.
 */
package me.quanebex.ai.core

import androidx.compose.material3.AppBarKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle

import com.dousha.cat.R

import io.ktor.util.CharsetKt

import javax.jmdns.impl.ListenerStatus

import kotlin.collections.SetsKt
import kotlin.text.CharsKt
import kotlin.text.UStringsKt

import kotlinx.datetime.ConvertersKt

import me.quanebex.ai.provider.Model
import me.quanebex.ai.provider.ModelKt
import me.quanebex.ai.provider.OAuthCredential
import me.quanebex.asr.WavKt
import me.quanebex.rikkahub.data.db.migrations.NodeRow
import me.quanebex.rikkahub.ui.components.ai.AttachmentChipsKt

import okhttp3.Request

/**
 * A single Function2 serves every id, so callers see only Any? arguments and must pass the types
 * the chosen branch casts to; a mismatch fails with ClassCastException at the cast.
 */
class ToolLambda5(
    val classId: Byte,
) : Function2<Any?, Any?, Any?> {
    /**
     * Every branch returns Unit except ids 0, 6 and 12, which return the value computed in the
     * branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
        0.toByte() -> run {
            // Passes the model and list through unchanged and returns whatever the Tool helper
            // returns.
            Tool.`$r8$lambda$EIKECNXoXsoztAyDkRy2n6mdmWE`(p1 as Model, p2 as List<*>)
        }
        1.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            // The low bit and whether the two low bits differ from 2 go to shouldExecute; for
            // example, changed = 2 gives 0 and false, while changed = 3 gives 1 and true. The run
            // path here draws nothing.
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
            } else {
                // When the composer declines to run the body, skipToGroupEnd moves past this group
                // so its earlier output stays in place.
                composer.skipToGroupEnd()
            }
            Unit
        }
        2.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            // Same flag test as id 1 with an empty body, so this id only runs or skips an empty
            // group.
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        3.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            // Same empty body and flag test as ids 1 and 2.
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        4.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            // Same empty body and flag test as ids 1 to 3.
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        5.toByte() -> run {
            val builder = p1 as Request.Builder
            val credential = p2 as OAuthCredential
            val accountId = credential.accountId
            // The account ID header is added only when the credential has one; with a null id the
            // builder's existing headers are left as they were.
            if (accountId != null) {
                builder.header(name = "ChatGPT-Account-ID", value = accountId)
            }
            // The originator header is set on every call, with or without an account ID, and
            // OkHttp's header replaces any earlier value of that name rather than adding a second
            // one.
            builder.header(name = "originator", value = "codex_cli_rs")
            Unit
        }
        6.toByte() -> run {
            val level = p1 as ReasoningLevel
            p2 as String
            // AUTO yields null; every other level yields its effort property as is.
            if (level == ReasoningLevel.AUTO) null else level.effort
        }
        7.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Draws a fixed caption; all other Text arguments are the null, zero or false
                // values shown.
                TextKt.Text_Nvy7gAk(
                    "主要为 RP 玩家服务的站点",
                    null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        8.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Another fixed caption on the same skip path as id 7.
                TextKt.Text_Nvy7gAk(
                    "青柠 · 团队大模型",
                    null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        9.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Fixed caption, drawn only when the flag test passes.
                TextKt.Text_Nvy7gAk(
                    "青柠团队大模型，由团队网关提供",
                    null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        10.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // This replace group surrounds the string building, which reads the theme through
                // the composer; end(false) below closes it before Text is called.
                composer.startReplaceGroup(-2038656871)
                val text = AnnotatedString.Builder().apply {
                    // The fixed description comes first, and the newline puts the site label on
                    // its own line.
                    append("主打 DeepSeek 系列（v3.2 满血版；v4pro、4.1、1017 全天谷价），为角色扮演与长剧情打造")
                    append('\n')
                    append("官网：")
                    // The link annotation opened here covers everything appended until pop, so
                    // only the styled URL text is clickable.
                    pushLink(
                        LinkAnnotation.Url(url = "https://site.example")
                    )
                    try {
                        withStyle(
                            SpanStyle(
                                color = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary
                            )
                        ) {
                            append("https://site.example")
                        }
                    } finally {
                        // Closes the link annotation pushed above; being in finally, it runs even
                        // if the styled append throws.
                        pop()
                    }
                }.toAnnotatedString()
                composer.end(false)
                // The AnnotatedString overload of Text is used so that the link and its color
                // carry into what is drawn.
                TextKt.Text_Z58ophY(
                    text,
                    null, 0L, 0L, null, null, null, 0L, 0L, 0, false, 0, 0, null, null, null,
                    composer, 0, 0, 524286
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        11.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Fixed caption, a shorter description than id 10 with no link.
                TextKt.Text_Nvy7gAk(
                    "主打 DeepSeek 系列，为角色扮演与长剧情打造",
                    null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        12.toByte() -> run {
            val row = p1 as NodeRow
            val messages = p2 as List<Nothing>
            // Builds a new row that keeps the id and selected index of the given row and takes its
            // messages from the second argument; the given row itself is not changed.
            NodeRow(row.id, messages, row.selectIndex)
        }
        13.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // The text comes from a string resource looked up through the composer, so it
                // follows the current locale; unlike the literal captions, it passes 0 instead of
                // 6 as the first flags argument.
                TextKt.Text_Nvy7gAk(
                    CharsKt.stringResource(R.string.backup_page_import_overwrite_confirm, composer),
                    null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        14.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Fixed English caption, not a resource, so it is never translated.
                TextKt.Text_Nvy7gAk(
                    "Oversized data",
                    null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        15.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Id 18 wraps this body as its app bar title.
                TextKt.Text_Nvy7gAk(
                    CharsKt.stringResource(R.string.safe_mode_title, composer),
                    null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        16.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Caption from a string resource, on the same skip path as the other text ids.
                TextKt.Text_Nvy7gAk(
                    CharsKt.stringResource(R.string.backup_page_local_backup_import, composer),
                    null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        17.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Fixed English warning text, drawn only when the flag test passes.
                TextKt.Text_Nvy7gAk(
                    "This data is large enough to make the app run out of memory. Clearing resets it to the default and cannot be undone.",
                    null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        18.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // The title lambda is created once and cached for later compositions
                var title = CharsetKt.`_lambda$_507055880`
                if (title == null) {
                    // ToolLambda5(15) draws the safe mode title of id 15; the key -507055880 is
                    // the same number that appears in the cache field's name.
                    title = ComposableLambdaImpl(-507055880, false, ToolLambda5(15))
                    CharsetKt.`_lambda$_507055880` = title
                }
                // The cached title is given to TopAppBar as its first argument, and the remaining
                // app bar arguments are null or zero.
                AppBarKt.TopAppBar_gNPyAyM(
                    title, null, null, null, 0.0f, null, null, null, null,
                    composer, 6, 510
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        19.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Edit03 icon with a null content description.
                IconKt.Icon_ww6aTOc_2(
                    SetsKt.getEdit03(), null, null, 0L,
                    composer, 48, 12
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        20.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Leading icon for an attachment chip, using the Files02 image.
                AttachmentChipsKt.AttachmentLeadingIcon(ModelKt.getFiles02(), composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        21.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Attachment leading icon using the MusicNote03 image, on the same path as id 20.
                AttachmentChipsKt.AttachmentLeadingIcon(WavKt.getMusicNote03(), composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        22.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Attachment leading icon using the Video01 image.
                AttachmentChipsKt.AttachmentLeadingIcon(ListenerStatus.getVideo01(), composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        23.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Unlike id 19, this icon has a content description from a string resource, so
                // accessibility services can announce it.
                IconKt.Icon_ww6aTOc_2(
                    ConvertersKt.getPaintBoard(),
                    CharsKt.stringResource(R.string.sketch_draw_on_image, composer),
                    null, -4294967296L,
                    composer, 3072, 4
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        24.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Back arrow icon whose description comes from the back string resource.
                IconKt.Icon_ww6aTOc_2(
                    ListenerStatus.getArrowLeft01(),
                    CharsKt.stringResource(R.string.back, composer),
                    null, 0L,
                    composer, 0, 12
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        25.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Add01 icon paired with the more_options string as its description.
                IconKt.Icon_ww6aTOc_2(
                    UStringsKt.getAdd01(),
                    CharsKt.stringResource(R.string.more_options, composer),
                    null, 0L,
                    composer, 0, 12
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        26.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Title text for context compression, taken from a string resource.
                TextKt.Text_Nvy7gAk(
                    CharsKt.stringResource(R.string.chat_page_compress_context_title, composer),
                    null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        27.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // "Increase" is a literal description rather than a resource, so it stays in
                // English under every locale.
                IconKt.Icon_ww6aTOc_2(
                    UStringsKt.getAdd01(), "Increase", null, 0L,
                    composer, 48, 12
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        28.toByte() -> run {
            val composer = p1 as GapComposer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                // Hint text from a string resource, drawn on the same skip path as id 26.
                TextKt.Text_Nvy7gAk(
                    CharsKt.stringResource(R.string.chat_page_compress_additional_prompt_hint, composer),
                    null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> run {
            // Any classId outside 0 to 28 reaches this branch, so an unknown id draws this caption
            // instead of failing, as long as the arguments are a composer and an Int.
            val composer = p1 as GapComposer
            val changed = p2 as Int
            if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                TextKt.Text_Nvy7gAk(
                    CharsKt.stringResource(R.string.chat_page_compress_additional_prompt, composer),
                    null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 262142
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}

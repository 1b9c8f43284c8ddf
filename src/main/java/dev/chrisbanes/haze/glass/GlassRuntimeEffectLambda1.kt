/*
 * Bundles four unrelated single-argument callbacks into one function object, picked by classId:
 * launching a guarded attach task on the effect node's coroutine scope, placing a vertically
 * scrolled text field at its cursor-driven offset, reading media-creation sessions with stats from
 * a SQLite connection, and filling in a notification for a media-creation record. Each branch
 * casts first, second and the argument to the types that branch expects, so a mismatched
 * combination fails with a ClassCastException only when invoked. The number field carries a
 * branch-specific integer: an observer generation, a size passed to the scroller update, the count
 * of bound ids, or a string resource id.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dev.chrisbanes.haze.glass

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.VerticalScrollLayoutModifier
import androidx.compose.foundation.text.getCursorRectInScroller
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.sqlite.SQLiteConnection
import dev.chrisbanes.haze.HazeEffectLifecycleScopeImpl
import kotlin.text.getColumnIndexOrThrow
import kotlinx.coroutines.launch
import kotlinx.datetime.sessionPendingIntent
import me.quanebex.rikkahub.data.db.entity.MediaCreationSessionEntity
import me.quanebex.rikkahub.data.db.entity.MediaCreationSessionWithStats
import me.quanebex.rikkahub.data.model.MediaCreationRecord
import me.quanebex.rikkahub.data.model.MediaCreationStatus
import me.quanebex.rikkahub.service.MediaCreationService
import me.quanebex.rikkahub.utils.NotificationConfig

/**
 * Shared single-argument callback; [classId] selects which of the callbacks runs.
 */
internal class GlassRuntimeEffectLambda1(
    private val classId: Byte,
    private val number: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {

    /**
     * Builds the notification callback: classId 3 matches no explicit branch and so falls into
     * else, and titleRes is kept in number and resolved through the service context only at invoke
     * time.
     */
    constructor(service: MediaCreationService, titleRes: Int, record: MediaCreationRecord) :
        this(3.toByte(), titleRes, service, record)

    /**
     * Returns Unit from the side-effecting branches and the collected session list from the SQL
     * branch.
     */
    override fun invoke(arg: Any?): Any? {
        when (classId.toInt()) {
            0 -> {
                val impl = first as HazeEffectLifecycleScopeImpl
                val effect = second as GlassRuntimeEffect
                val command = arg as Function0<*>
                // The task re-checks attachment and generation when it runs, so a command queued
                // for an earlier attach is dropped rather than executed.
                impl.node.coroutineScope.launch(
                    block = GlassRuntimeEffectAttachTask(effect, impl, number, command),
                )
                return Unit
            }

            1 -> {
                val modifier = first as VerticalScrollLayoutModifier
                val placeable = second as Placeable
                val scope = arg as PlacementScope
                val cursorOffset = modifier.cursorOffset
                val scrollerPosition = modifier.scrollerPosition
                val transformedText = modifier.transformedText
                // The provider may return null; that null is passed on to the cursor-rect lookup
                // as is.
                val proxy = modifier.textLayoutResultProvider.invoke()
                val cursorRect = scope.getCursorRectInScroller(
                    cursorOffset,
                    transformedText,
                    proxy?.value,
                    false,
                    placeable.width,
                )
                // The offset must be updated before placing, because the placement below reads
                // scrollerPosition.offset and would otherwise use the previous value.
                scrollerPosition.update(Orientation.Vertical, cursorRect, number, placeable.height)
                with(scope) {
                    // Content shifts up by the scroll offset rounded to whole pixels; for example,
                    // an offset of 12.6 places the content at y = -13.
                    placeable.placeRelative(0, Math.round(-scrollerPosition.offset))
                }
                return Unit
            }

            2 -> {
                val sql = first as String
                val ids = second as ArrayList<*>
                val connection = arg as SQLiteConnection
                val statement = connection.prepare(sql)
                val sessions: ArrayList<MediaCreationSessionWithStats>
                try {
                    // SQLite parameters are 1-based, so the ids fill positions 1 through ids.size.
                    var argIndex = 1
                    for (id in ids) {
                        statement.bindText(argIndex, id as String)
                        argIndex++
                    }
                    // The status argument follows the bound ids.
                    statement.bindText(number + 1, "SUCCEEDED")
                    // Column positions are looked up once by name before stepping, so a missing
                    // column throws before any row is read.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val draftIndex = getColumnIndexOrThrow(statement, "draft")
                    val createAtIndex = getColumnIndexOrThrow(statement, "create_at")
                    val updateAtIndex = getColumnIndexOrThrow(statement, "update_at")
                    val nodeCountIndex = getColumnIndexOrThrow(statement, "node_count")
                    val activeCountIndex = getColumnIndexOrThrow(statement, "active_count")
                    val coverOutputsIndex = getColumnIndexOrThrow(statement, "cover_outputs")
                    sessions = ArrayList()
                    while (statement.step()) {
                        val nodeCount = statement.getLong(nodeCountIndex).toInt()
                        val activeCount = statement.getLong(activeCountIndex).toInt()
                        // cover_outputs is read only when non-null, while both count columns are
                        // read as longs and narrowed to Int.
                        val coverOutputs = if (statement.isNull(coverOutputsIndex)) {
                            null
                        } else {
                            statement.getText(coverOutputsIndex)
                        }
                        val id = statement.getText(idIndex)
                        val title = statement.getText(titleIndex)
                        val draft = statement.getText(draftIndex)
                        val createAt = statement.getLong(createAtIndex)
                        val updateAt = statement.getLong(updateAtIndex)
                        // The entity takes createAt first, then id, title, draft and updateAt.
                        val entity = MediaCreationSessionEntity(createAt, id, title, draft, updateAt)
                        sessions.add(MediaCreationSessionWithStats(entity, nodeCount, activeCount, coverOutputs))
                    }
                } finally {
                    // Closing in finally releases the statement even when binding, column lookup
                    // or stepping throws.
                    statement.close()
                }
                // A query with no rows returns an empty list, not null.
                return sessions
            }

            else -> {
                val service = first as MediaCreationService
                val record = second as MediaCreationRecord
                val config = arg as NotificationConfig
                config.title = service.context.getString(number)
                // A failed record shows its error; otherwise the prompt, or the model when the prompt is blank.
                val text = record.error?.takeIf { record.status == MediaCreationStatus.FAILED }
                    ?: record.prompt.ifBlank { record.modelId }
                config.content = text
                config.autoCancel = true
                config.useDefaults = true
                config.category = "status"
                // The content intent is built from the record's session id as a string.
                config.contentIntent = sessionPendingIntent(service.context, record.sessionId.toString())
                return Unit
            }
        }
    }
}

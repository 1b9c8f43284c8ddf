/*
 * Keeps the media creation page's generations: each is added to its session as a new node showing
 * its record (media_creation_node, media_creation_record), its record is rewritten as it goes, and
 * once it ends a notification (GlassRuntimeEffectLambda1's notification) tells how, opening the
 * session when tapped (sessionPendingIntent).
 */
package me.quanebex.rikkahub.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.room.util.performSuspending
import com.dousha.cat.R
import dev.chrisbanes.haze.glass.GlassRuntimeEffectLambda1
import me.quanebex.rikkahub.RouteActivity
import me.quanebex.rikkahub.data.db.AppDatabase
import me.quanebex.rikkahub.data.db.dao.SharedDeleteOrUpdateAdapter
import me.quanebex.rikkahub.data.model.MediaCreationRecord
import me.quanebex.rikkahub.data.model.MediaCreationStatus
import me.quanebex.rikkahub.utils.sendNotification

class MediaCreationService(val context: Context, private val database: AppDatabase) {
    /** Adds [record] to its session, as a new node that shows it. */
    suspend fun start(record: MediaCreationRecord) {
        val entity = record.toEntity()
        performSuspending(database, false, true) { connection ->
            connection.prepare("INSERT INTO media_creation_node (id, session_id, selected_record_id, create_at) VALUES (?, ?, ?, ?)").use {
                it.bindText(1, record.nodeId); it.bindText(2, record.sessionId); it.bindText(3, record.id)
                it.bindLong(4, record.createAt); it.step()
            }
            connection.prepare(
                "INSERT INTO media_creation_record (id, session_id, node_id, provider_id, provider_name, model_id, kind, prompt, " +
                    "params, inputs, status, task_id, error, outputs, create_at, update_at) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            ).use {
                val texts = listOf(entity.id, entity.sessionId, entity.nodeId, entity.providerId, entity.providerName, entity.modelId,
                    entity.kind, entity.prompt, entity.params, entity.inputs, entity.status)
                texts.forEachIndexed { index, text -> it.bindText(index + 1, text) }
                entity.taskId?.let { taskId -> it.bindText(12, taskId) } ?: it.bindNull(12)
                entity.error?.let { error -> it.bindText(13, error) } ?: it.bindNull(13)
                it.bindText(14, entity.outputs); it.bindLong(15, entity.createAt); it.bindLong(16, entity.updateAt)
                it.step()
            }
        }
    }

    /** Writes [record]'s new state; once it has ended, notifies. */
    suspend fun update(record: MediaCreationRecord) {
        performSuspending(database, false, true) { SharedDeleteOrUpdateAdapter(4).handle(it, record.toEntity()) }
        if (record.status == MediaCreationStatus.RUNNING) return
        val title = if (record.status == MediaCreationStatus.SUCCEEDED) R.string.media_creation_notification_done else R.string.media_creation_notification_failed
        context.sendNotification(CHANNEL, context.getString(R.string.media_creation_title), record.id.hashCode(), GlassRuntimeEffectLambda1(this, title, record))
    }

    private companion object {
        const val CHANNEL = "media_creation"
    }
}

/** Opens the media creation session [sessionId] (RouteActivity's ACTION_MEDIA_CREATION with the session). */
fun sessionPendingIntent(context: Context, sessionId: String): PendingIntent = PendingIntent.getActivity(
    context, sessionId.hashCode(),
    Intent(context, RouteActivity::class.java).setAction(RouteActivity.ACTION_MEDIA_CREATION)
        .putExtra(RouteActivity.EXTRA_MEDIA_SESSION, sessionId).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
)

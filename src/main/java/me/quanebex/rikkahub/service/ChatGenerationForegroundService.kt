/*
 * Keeps the app running while an answer is generated: the chat service starts it with the
 * conversation (ChatService.startGeneration, when background generation is on), and it shows a
 * notification with a Stop action until the conversation's generation ends. Stop stops the
 * generation through the chat service (stopGeneration); a tap opens the conversation. With the
 * live update switch on, the notification asks to be shown as a live update (promoted ongoing).
 * notifyGenerated tells, once an answer is written, with a tap that opens its conversation.
 */
package me.quanebex.rikkahub.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import com.dousha.cat.R
import kotlin.uuid.Uuid
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import me.quanebex.ai.util.stopGeneration
import me.quanebex.rikkahub.RouteActivity
import org.koin.core.context.GlobalContext

class ChatGenerationForegroundService : Service() {
    val chatService: ChatService by lazy { GlobalContext.get().get() }
    private val scope = MainScope()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val conversationId = intent?.getStringExtra(EXTRA_CONVERSATION)?.let(Uuid::parse) ?: return START_NOT_STICKY
        if (intent.action == ACTION_STOP) {
            scope.launch { stopGeneration(this@ChatGenerationForegroundService, conversationId) }
            return START_NOT_STICKY
        }
        startForeground(NOTIFICATION_ID, notification(conversationId))
        scope.launch {
            chatService.generations.first { conversationId !in it }
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private fun notification(conversationId: Uuid): Notification {
        val stop = PendingIntent.getService(
            this, 0, intent(this, conversationId).setAction(ACTION_STOP), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        return builder(this, conversationId)
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentTitle(getString(R.string.chat_generation_running))
            .setOngoing(true)
            .addExtras(bundleOf(NotificationCompat.EXTRA_REQUEST_PROMOTED_ONGOING to chatService.displaySetting.enableLiveUpdateNotification))
            .addAction(Notification.Action.Builder(null, getString(R.string.chat_generation_stop), stop).build())
            .build()
    }

    companion object {
        const val ACTION_STOP = "me.quanebex.rikkahub.action.STOP_GENERATION"
        const val EXTRA_CONVERSATION = "conversation_id"
        private const val CHANNEL = "chat_generation"
        private const val NOTIFICATION_ID = 1001
        private const val GENERATED_ID = 1002

        fun intent(context: Context, conversationId: Uuid): Intent =
            Intent(context, ChatGenerationForegroundService::class.java).putExtra(EXTRA_CONVERSATION, conversationId.toString())

        /** A notification on the generation's channel whose tap opens [conversationId]. */
        private fun builder(context: Context, conversationId: Uuid): Notification.Builder {
            val manager = context.getSystemService(NotificationManager::class.java)!!
            manager.createNotificationChannel(NotificationChannel(CHANNEL, context.getString(R.string.chat_generation_channel), NotificationManager.IMPORTANCE_LOW))
            return Notification.Builder(context, CHANNEL).setContentIntent(
                PendingIntent.getActivity(
                    context, 0,
                    Intent(context, RouteActivity::class.java).putExtra(RouteActivity.EXTRA_CONVERSATION, conversationId.toString())
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                ),
            )
        }

        /** Tells that [conversationId]'s answer is written. */
        fun notifyGenerated(context: Context, conversationId: Uuid) {
            val notification = builder(context, conversationId)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getString(R.string.chat_generation_done))
                .setAutoCancel(true)
                .build()
            context.getSystemService(NotificationManager::class.java)!!.notify(GENERATED_ID, notification)
        }
    }
}

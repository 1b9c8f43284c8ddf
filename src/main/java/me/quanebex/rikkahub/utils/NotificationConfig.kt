/*
 * The app's notifications: sendNotification fills a NotificationConfig through its caller's
 * callback and posts it on the channel it names (created on first use).
 */
package me.quanebex.rikkahub.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context

class NotificationConfig {
    var title: String = ""
    var content: String = ""
    var autoCancel: Boolean = false
    var useDefaults: Boolean = false
    var category: String? = null
    var contentIntent: PendingIntent? = null
}

/** Posts notification [id] on [channelId] (named [channelName]), as [configure] fills it in. */
fun Context.sendNotification(channelId: String, channelName: String, id: Int, configure: (NotificationConfig) -> Any?) {
    val config = NotificationConfig().also { configure(it) }
    val manager = getSystemService(NotificationManager::class.java)!!
    manager.createNotificationChannel(NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT))
    val builder = Notification.Builder(this, channelId)
        .setSmallIcon(android.R.drawable.stat_sys_download_done)
        .setContentTitle(config.title)
        .setContentText(config.content)
        .setAutoCancel(config.autoCancel)
        .setCategory(config.category)
        .setContentIntent(config.contentIntent)
    @Suppress("DEPRECATION")
    if (config.useDefaults) builder.setDefaults(Notification.DEFAULT_ALL)
    manager.notify(id, builder.build())
}

/*
 * R8 layer: kotlinx.datetime's ConvertersKt facade (the library isn't in the build), on which R8
 * hosted app icons, as a typealias of its shim under me.quanebex.r8, and the app function it hosted.
 */
package kotlinx.datetime

typealias ConvertersKt = me.quanebex.r8.kotlinx.datetime.ConvertersKt

/** The media creation session's notification intent, which R8 hosted here. */
fun sessionPendingIntent(context: android.content.Context, sessionId: String) =
    me.quanebex.rikkahub.service.sessionPendingIntent(context, sessionId)

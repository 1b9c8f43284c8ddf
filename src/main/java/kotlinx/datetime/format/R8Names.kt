/*
 * R8 layer: `DateTimeComponents$day$2`, the name of a kotlinx-datetime class that R8 gave an app
 * lambda too; the source name points at the app's lambda (the library's class stays as it is).
 */
package kotlinx.datetime.format

typealias `DateTimeComponents$day$2` = me.quanebex.r8.kotlinx.datetime.format.LabelSizeLambda

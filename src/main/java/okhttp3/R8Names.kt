/*
 * R8 layer: okhttp3 names on which R8 hosted app code and that Kotlin can't reach as written; each
 * is a typealias of its shim under me.quanebex.r8.
 *   MediaType$Companion -> MediaTypeCompanion (ModelField)
 */
package okhttp3

typealias `MediaType$Companion` = me.quanebex.r8.okhttp3.MediaTypeCompanion

/** CacheControl$Companion: the host of a chain of thought's step label helpers. */
typealias `CacheControl$Companion` = me.quanebex.r8.okhttp3.CacheControlCompanion

/** Cookie$Companion: Cookie's companion, whose cached lambdas (kotlin/R8Extensions.kt) HistoryPageLambda21 reads. */
typealias `Cookie$Companion` = Cookie.Companion

typealias `Headers$Companion` = Headers.Companion

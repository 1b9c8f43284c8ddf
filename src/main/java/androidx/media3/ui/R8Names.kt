/*
 * R8 layer: androidx.media3.ui.HtmlUtils (media3 isn't in the build), on which R8 hosted a text
 * field's selection helper, as a typealias of its shim under me.quanebex.r8.
 */
package androidx.media3.ui

typealias HtmlUtils = me.quanebex.r8.androidx.media3.ui.HtmlUtils

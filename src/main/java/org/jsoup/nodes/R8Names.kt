/*
 * R8 layer: org.jsoup.nodes.NodeInternals (jsoup isn't in the main build), on which R8 hosted an
 * app composable, as a typealias of its shim under me.quanebex.r8.
 */
package org.jsoup.nodes

typealias NodeInternals = me.quanebex.r8.org.jsoup.nodes.NodeInternals

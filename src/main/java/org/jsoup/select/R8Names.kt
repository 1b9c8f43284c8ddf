/*
 * R8 layer: org.jsoup.select.Selector as the R8 output uses it (a static slot of a cached
 * composable lambda), as a typealias of its shim.
 */
package org.jsoup.select

typealias Selector = me.quanebex.r8.org.jsoup.select.Selector

/*
 * R8 layer: org.unbescape.css.CssEscape, on which R8 hosted the slots of cached composable lambdas,
 * as a typealias of its shim under me.quanebex.r8.
 */
package org.unbescape.css

typealias CssEscape = me.quanebex.r8.org.unbescape.css.CssEscape

/*
 * R8 layer: org.slf4j.helpers.Util (slf4j is not among the app's libraries), on which R8 hosted
 * helpers that Kotlin files call, as a typealias of its holder under me.quanebex.r8.
 */
package org.slf4j.helpers

typealias Util = me.quanebex.r8.org.slf4j.helpers.Util

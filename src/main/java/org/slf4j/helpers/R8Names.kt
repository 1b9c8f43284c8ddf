/*
 * R8 layer: org.slf4j.helpers.Util, on which R8 hosted app code (slf4j comes with the tests' class
 * path only), as a typealias of its shim under me.quanebex.r8.
 */
package org.slf4j.helpers

typealias Util = me.quanebex.r8.org.slf4j.helpers.Util

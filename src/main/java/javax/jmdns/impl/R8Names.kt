/*
 * R8 layer: the javax.jmdns name on which R8 hosted app code; a typealias of its shim under
 * me.quanebex.r8.
 */
package javax.jmdns.impl

typealias ListenerStatus = me.quanebex.r8.javax.jmdns.impl.ListenerStatus

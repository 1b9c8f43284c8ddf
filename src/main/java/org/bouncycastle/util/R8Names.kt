/*
 * R8 layer: org.bouncycastle.util names on which R8 hosted app code (the library's own classes of
 * those names come with the tests' class path); each is a typealias of its shim under me.quanebex.r8.
 */
package org.bouncycastle.util

typealias Pack = me.quanebex.r8.org.bouncycastle.util.Pack

typealias Arrays = me.quanebex.r8.org.bouncycastle.util.Arrays

/*
 * R8 layer: org.bouncycastle.math.raw.Mod, on which R8 hosted app code (the library's own class of
 * that name isn't what the R8 output means); a typealias of its shim under me.quanebex.r8.
 */
package org.bouncycastle.math.raw

typealias Mod = me.quanebex.r8.org.bouncycastle.math.raw.Mod

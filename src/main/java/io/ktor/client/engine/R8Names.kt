/*
 * R8 layer: the name io.ktor.client.engine.UtilsKt$attachToUserJob$2 (ktor's client isn't in the
 * build), under which R8 merged a text field's transform to the root, as a typealias of its class
 * under me.quanebex.r8.
 */
package io.ktor.client.engine

typealias `UtilsKt$attachToUserJob$2` = me.quanebex.r8.io.ktor.client.engine.ToRootTransform

/*
 * R8 layer: ComposeUiNode's companion (the setters of a layout node) under its JVM name, as the R8
 * output reads it (compose-ui internal, opened by the friend paths).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.ui.node

internal typealias `ComposeUiNode$Companion` = ComposeUiNode.Companion

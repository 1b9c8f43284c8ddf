/*
 * R8 layer: compose-ui's text input companions under their JVM names, as the R8 output
 * (MenuKt$$ExternalSyntheticLambda0's password field) names them.
 */
package androidx.compose.ui.text.input

typealias `VisualTransformation$Companion` = VisualTransformation.Companion

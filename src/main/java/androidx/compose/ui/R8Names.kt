/*
 * R8 layer: androidx.compose.ui companions under their JVM names, as the R8 output reads them.
 */
package androidx.compose.ui

typealias `Alignment$Companion` = Alignment.Companion

typealias `Modifier$Companion` = Modifier.Companion

/*
 * R8 layer: the class of ScrollingLogic's nested scroll scope (an anonymous object, which Kotlin can't
 * name) under its JVM name, as the R8 output types it: the NestedScrollScope that it implements
 * (material3's R8Lambda5Names.kt reads its outer ScrollingLogic).
 */
package androidx.compose.foundation.gestures

internal typealias `ScrollingLogic$nestedScrollScope$1` = NestedScrollScope

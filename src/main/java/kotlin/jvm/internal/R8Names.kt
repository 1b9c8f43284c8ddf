/*
 * R8 layer: kotlin.jvm.internal.Ref's nested classes under their JVM names, as the R8 output
 * (MenuKt$$ExternalSyntheticLambda0's handle drag) names them.
 */
package kotlin.jvm.internal

typealias `Ref$LongRef` = Ref.LongRef

/*
 * R8 layer: material3's internal names that the R8 output calls and Kotlin can't reach as written.
 *   ShapeUtilKt -> its holder under me.quanebex.r8 (InsideTextFieldLayout)
 *   TextFieldImplKt$sam$androidx_compose_material3_internal_FloatProducer$0 -> Any: the SAM wrapper
 *       of a FloatProducer, a class of material3 that is not public
 */
package androidx.compose.material3.internal

typealias ShapeUtilKt = me.quanebex.r8.androidx.compose.material3.internal.ShapeUtilKt

typealias `TextFieldImplKt$sam$androidx_compose_material3_internal_FloatProducer$0` = Any

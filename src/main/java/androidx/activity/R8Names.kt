/*
 * R8 layer: the name under which R8 merged an alignment of Compose's Arrangement.spacedBy (a
 * horizontal alignment applied to a block), a class of its own under me.quanebex.r8.
 */
package androidx.activity

typealias `OnBackPressedDispatcher$OnBackPressedEventInput$$ExternalSyntheticLambda0` =
    me.quanebex.r8.androidx.activity.HorizontalSpacingAlignment

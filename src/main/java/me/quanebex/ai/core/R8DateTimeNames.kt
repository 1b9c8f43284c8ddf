/*
 * R8 layer: kotlinx-datetime's internal FractionalSecondDirective as ToolLambda builds it, with the
 * constant arguments that R8 cut put back: one to nine digits, grouped by three, as the library's
 * ISO date-time-offset format writes an instant's fraction.
 */
package me.quanebex.ai.core

internal fun FractionalSecondDirective() =
    kotlinx.datetime.format.FractionalSecondDirective(1, 9, kotlinx.datetime.format.FractionalSecondDirective.GROUP_BY_THREE)

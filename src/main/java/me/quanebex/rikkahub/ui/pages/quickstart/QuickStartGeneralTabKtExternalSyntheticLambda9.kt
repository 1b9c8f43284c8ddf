/*
 * R8's lambda `QuickStartGeneralTabKt$$ExternalSyntheticLambda9`: the progress of a two-step bar at
 * [step] (ChatInputLambda30's branch 3, whose label reads "step / 2").
 */
package me.quanebex.rikkahub.ui.pages.quickstart

class `QuickStartGeneralTabKt$$ExternalSyntheticLambda9`(private val step: Int) : () -> Float {
    override fun invoke(): Float = step / 2f
}

/*
 * R8's merged composable lambda `SafeModeActivity$$ExternalSyntheticLambda27`, with the kind that the
 * built files use: 1, the content of ChatInputLambda30's action icon button, made from a number.
 * What it shows isn't in the tree (no page of the tree shows that button), so it draws nothing yet.
 */
package me.quanebex.rikkahub.ui.activity

import me.quanebex.r8.MergedComposableLambda

class `SafeModeActivity$$ExternalSyntheticLambda27`(kind: Byte, value: Int) : MergedComposableLambda(null, 2)

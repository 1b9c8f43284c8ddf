/*
 * R8's merged composable lambda SkillsPageLambda35, with the kind the log page's icon button shows
 * (LogPageLambda31): 27, a placeholder icon (the tree doesn't draw it).
 */
package me.quanebex.rikkahub.ui.pages.extensions.skills

import androidx.compose.material3.Icon
import me.quanebex.r8.MergedComposableLambda
import me.quanebex.r8.PlaceholderIcons

class SkillsPageLambda35(kind: Byte) : MergedComposableLambda(@androidx.compose.runtime.Composable { Icon(PlaceholderIcons.Zap, contentDescription = null) }, 2)

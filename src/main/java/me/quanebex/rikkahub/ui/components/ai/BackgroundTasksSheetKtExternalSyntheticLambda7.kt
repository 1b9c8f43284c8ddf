/*
 * R8's merged composable lambda `BackgroundTasksSheetKt$$ExternalSyntheticLambda7`, with the kind
 * that the built files use: 3, the media creation selection bar's toggle label ("Select all", or
 * "Select none" while all are selected).
 */
package me.quanebex.rikkahub.ui.components.ai

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.r8.MergedComposableLambda

class `BackgroundTasksSheetKt$$ExternalSyntheticLambda7`(kind: Byte, toggled: Boolean) : MergedComposableLambda(content(toggled), 3) {
    /** The body's label hangs on a captured value, not on a parameter, so it runs whole each time (the force bit). */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = super.invoke(scope, composer, (changed as Int) or 1)
}

private fun content(toggled: Boolean): @Composable RowScope.() -> Unit = {
    Text(stringResource(if (toggled) R.string.media_creation_page_select_none else R.string.media_creation_page_select_all))
}

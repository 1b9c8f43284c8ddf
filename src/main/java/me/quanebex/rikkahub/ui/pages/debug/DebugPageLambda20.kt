/*
 * R8's merged composable lambda `DebugPageLambda20` with the kind that the built files use: 22, the
 * import button's icon on the prompts page's mode tab (PromptPageLambda10).
 */
package me.quanebex.rikkahub.ui.pages.debug

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.r8.PlaceholderIcons

class DebugPageLambda20(private val kind: Byte) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(PlaceholderIcons.FileImport, stringResource(R.string.prompt_page_import))
    }

    /** The call through Function2 (composer, flags), which the Compose plugin leaves to the class. */
    fun invoke(composer: Any?, changed: Any?): Any? {
        me.quanebex.r8.runComposable(composer as androidx.compose.runtime.Composer, 0) { invoke() }
        return Unit
    }
}

/*
 * R8's merged composable lambda `LogPageKt$$ExternalSyntheticLambda34`, with the kinds that the
 * team account form (ChatPageLambda7) shows as button contents: 5 send the email code (a spinner
 * while it is sent), 6 and 7 the switch to signing in and to registering (the current one bold), 8
 * continue as a guest (a spinner while the session opens); 16 the media creation selection bar's
 * Save (a spinner while the images are saved).
 */
package me.quanebex.rikkahub.ui.pages.log

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import me.quanebex.r8.MergedComposableLambda
import me.quanebex.rikkahub.ui.pages.auth.AuthMode

class `LogPageKt$$ExternalSyntheticLambda34`(state: MutableState<*>, kind: Byte) : MergedComposableLambda(content(state, kind), 3)

private fun content(state: MutableState<*>, kind: Byte): @Composable RowScope.() -> Unit = {
    when (kind.toInt()) {
        5, 8, 16 -> if (state.value == true) {
            CircularProgressIndicator(Modifier.size(20.dp))
        } else {
            Text(stringResource(when (kind.toInt()) { 5 -> R.string.dousha_auth_send_code; 8 -> R.string.dousha_auth_guest; else -> R.string.media_creation_page_save }))
        }
        6 -> Text(stringResource(R.string.dousha_auth_login), fontWeight = if (state.value == AuthMode.LOGIN) FontWeight.Bold else null)
        else -> Text(stringResource(R.string.dousha_auth_register), fontWeight = if (state.value == AuthMode.REGISTER) FontWeight.Bold else null)
    }
}

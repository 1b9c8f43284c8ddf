/*
 * The team account form's merged lambdas: its field labels (TeamAuthScreenKt$$ExternalSyntheticLambda1:
 * 17 email, 18 user name, 19 password, 20 account, 21 email code) and its submit
 * (TeamAuthScreenKt$$ExternalSyntheticLambda4): sign in with the account and password, or register
 * with the user name, email, code and password and then sign in; either way the account's app key
 * is made sure of (ensureApiKey) and kept in TeamAuthStore. The calls go to the team's account host
 * (TeamAuthApi.tokenHost).
 */
package me.quanebex.rikkahub.ui.pages.auth

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.quanebex.r8.MergedComposableLambda
import me.quanebex.rikkahub.data.auth.TeamAuthApi
import me.quanebex.rikkahub.data.auth.TeamAuthStore
import me.quanebex.rikkahub.data.auth.ensureApiKey
import me.quanebex.rikkahub.data.auth.login
import me.quanebex.rikkahub.data.auth.register

class `TeamAuthScreenKt$$ExternalSyntheticLambda1`(kind: Byte) : MergedComposableLambda(label(kind), 2)

private fun label(kind: Byte): @Composable () -> Unit = {
    Text(
        stringResource(
            when (kind.toInt()) {
                17 -> R.string.dousha_auth_email
                18 -> R.string.dousha_auth_name
                19 -> R.string.dousha_auth_password
                20 -> R.string.dousha_auth_account
                else -> R.string.dousha_auth_code
            }
        )
    )
}

class `TeamAuthScreenKt$$ExternalSyntheticLambda4`(
    private val authState: MutableState<AuthMode>,
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val context: Context,
    private val accountState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val messageState: MutableState<String?>,
    private val emailState: MutableState<String>,
    private val nameState: MutableState<String>,
    private val codeState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        loadingState.value = true
        errorState.value = null
        messageState.value = null
        scope.launch {
            try {
                val host = TeamAuthApi.tokenHost
                val account = if (authState.value == AuthMode.REGISTER) {
                    register(nameState.value, passwordState.value, "", emailState.value, codeState.value)
                    emailState.value.trim()
                } else {
                    accountState.value.trim()
                }
                val token = login(account, passwordState.value, host) ?: error(context.getString(R.string.dousha_auth_failed))
                val key = ensureApiKey(host, token) ?: error(context.getString(R.string.dousha_auth_failed))
                TeamAuthStore.signIn(token, key, account)
                messageState.value = context.getString(R.string.dousha_auth_signed_in)
            } catch (e: Exception) {
                errorState.value = e.message ?: context.getString(R.string.dousha_auth_failed)
            } finally {
                loadingState.value = false
            }
        }
    }
}

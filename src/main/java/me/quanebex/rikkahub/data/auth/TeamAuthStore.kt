/*
 * The team account of this device: the signed-in user's access token, app key, email and phone,
 * and a guest session, each kept in the app's preferences ("team_auth") and observable as a flow.
 * The chat page shows the account form until the user is signed in or a guest; logging out clears
 * all of it (ChatListKtExternalSyntheticLambda3).
 */
package me.quanebex.rikkahub.data.auth

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object TeamAuthStore {
    var prefs: SharedPreferences? = null

    var accessToken: String? = null
        set(value) {
            field = value
            prefs?.edit()?.putString("access_token", value)?.apply()
        }

    val _apiKey = MutableStateFlow<String?>(null)
    val _email = MutableStateFlow("")
    val _phone = MutableStateFlow("")
    val _guestMode = MutableStateFlow(false)
    val _guestToken = MutableStateFlow<String?>(null)
    val _loggedIn = MutableStateFlow(false)

    val apiKey: StateFlow<String?> get() = _apiKey
    val loggedIn: StateFlow<Boolean> get() = _loggedIn
    val guestMode: StateFlow<Boolean> get() = _guestMode

    /** Reads what the preferences of [context] hold. */
    fun init(context: Context) {
        val preferences = context.getSharedPreferences("team_auth", Context.MODE_PRIVATE)
        prefs = preferences
        accessToken = preferences.getString("access_token", null)
        _apiKey.value = preferences.getString("api_key", null)
        _email.value = preferences.getString("email", "").orEmpty()
        _phone.value = preferences.getString("phone", "").orEmpty()
        _guestToken.value = preferences.getString("guest_token", null)
        _guestMode.value = _guestToken.value != null
        _loggedIn.value = _apiKey.value != null
    }

    /** Keeps a signed-in account: its access token, app key and email. */
    fun signIn(token: String, key: String, email: String) {
        accessToken = token
        _apiKey.value = key
        _email.value = email
        _loggedIn.value = true
        prefs?.edit()?.putString("api_key", key)?.putString("email", email)?.apply()
    }

    /** Keeps a guest session's token. */
    fun startGuest(token: String) {
        _guestToken.value = token
        _guestMode.value = true
        prefs?.edit()?.putString("guest_token", token)?.apply()
    }
}

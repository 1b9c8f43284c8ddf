/*
 * The team account page, over the chat page: the sign-in and register form (ChatPageLambda7 in its
 * form mode) with its states. It closes once the account is signed in or a guest session is open.
 */
package me.quanebex.rikkahub.ui.pages.auth

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import me.quanebex.rikkahub.data.auth.TeamAuthStore
import me.quanebex.rikkahub.ui.pages.chat.ChatPageLambda7

@Composable
fun TeamAuthDialog(onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxSize()) { TeamAuthScreen(onDismiss) }
    }
}

@Composable
fun TeamAuthScreen(onSignedIn: () -> Unit) {
    val loggedIn by TeamAuthStore.loggedIn.collectAsState()
    val guest by TeamAuthStore.guestMode.collectAsState()
    LaunchedEffect(loggedIn, guest) { if (loggedIn || guest) onSignedIn() }
    val form = ChatPageLambda7(
        rememberCoroutineScope(), LocalContext.current,
        remember { mutableStateOf(AuthMode.LOGIN) }, remember { mutableStateOf("") }, remember { mutableStateOf(false) },
        remember { mutableStateOf("") }, remember { mutableStateOf("") }, remember { mutableStateOf(false) },
        remember { mutableStateOf<String?>(null) }, remember { mutableStateOf<String?>(null) }, remember { mutableStateOf("") },
        remember { mutableStateOf("") }, remember { mutableStateOf(false) },
    )
    form.invoke(currentComposer, 0)
}

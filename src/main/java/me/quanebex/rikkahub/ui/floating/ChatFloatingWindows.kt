/*
 * The chat's floating window: while a conversation's answer is generated and the user is on another
 * page, a small window floats over the app (FloatingX, over the resumed activity) with a Stop that
 * stops the generation (stopGeneration), unless the notification preferences turn it off. It
 * scales in when shown and out when it goes (FxAnimationsScale, played by AnimationFeature), which
 * is when the generation ends or the chat is back.
 */
package me.quanebex.rikkahub.ui.floating

import android.app.Application
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dousha.cat.R
import com.pelvetix.floatingx.app.AppHost
import com.pelvetix.floatingx.compose.FxComposeContent
import com.pelvetix.floatingx.core.FloatingX
import com.pelvetix.floatingx.core.FxState
import com.pelvetix.floatingx.core.animation.FxAnimationsScale
import com.pelvetix.floatingx.core.config.FxInstallScope
import com.pelvetix.floatingx.core.feature.AnimationFeature
import com.pelvetix.floatingx.core.internal.FxControlImpl
import kotlin.uuid.Uuid
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import me.quanebex.ai.util.stopGeneration
import me.quanebex.rikkahub.service.ChatService

class ChatFloatingWindows(private val application: Application, val chatService: ChatService) {
    private val scope = MainScope()

    /** Floats the window of [conversationId]'s generation while it runs, when the floating window is on. */
    fun show(conversationId: Uuid) {
        if (conversationId !in chatService.generations.value || !chatService.displaySetting.enableFloatingWindow) return
        val control = FloatingX.install(KEY) { installScope ->
            installScope as FxInstallScope
            installScope.host = AppHost(application)
            installScope.animation = FxAnimationsScale()
            installScope.features.add(AnimationFeature())
            installScope.content = FxComposeContent {
                Surface(color = MaterialTheme.colorScheme.secondaryContainer, shape = MaterialTheme.shapes.large) {
                    Row(Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(R.string.chat_generation_running))
                        TextButton(onClick = { scope.launch { stopGeneration(this@ChatFloatingWindows, conversationId) } }) {
                            Text(stringResource(R.string.chat_generation_stop))
                        }
                    }
                }
            }
        }
        // Once hidden (its hide animation played), the window is let go.
        control.callback.listeners.add { _, now -> if (now == FxState.INSTALLED) control.cancel() }
        control.show()
        scope.launch {
            chatService.generations.first { conversationId !in it }
            if (FloatingX.controls[KEY] === control) hide()
        }
    }

    fun hide() {
        (FloatingX.controls[KEY] as FxControlImpl?)?.hide()
    }

    /** Lets the window go at once, without its animation (the application ends). */
    fun cancel() {
        (FloatingX.controls[KEY] as FxControlImpl?)?.cancel()
    }

    private companion object {
        const val KEY = "chat_generation"
    }
}

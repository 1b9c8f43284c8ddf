/*
 * R8 layer: the names under which the R8 output calls this package's classes, and what it reads
 * that Kotlin source can't see.
 *   ChatListKt$$ExternalSyntheticLambda3/4 -> ChatListKtExternalSyntheticLambda3/4, for any state
 *   ChatListLambda4 (TagListSelect, HistoryPageLambda21) -> ChatListKtExternalSyntheticLambda4, for any state
 *   Settings/Assistant/Model.$stable -> 0 (the stability bits the Compose compiler keeps on the class)
 */
@file:Suppress("UNCHECKED_CAST")

package me.quanebex.rikkahub.ui.pages.chat

import androidx.compose.runtime.MutableState
import me.quanebex.ai.provider.Model
import me.quanebex.rikkahub.data.datastore.Settings
import me.quanebex.rikkahub.data.model.Assistant

fun `ChatListKt$$ExternalSyntheticLambda3`(state: MutableState<*>?, kind: Byte) =
    ChatListKtExternalSyntheticLambda3(state as MutableState<Any?>, kind)

fun `ChatListKt$$ExternalSyntheticLambda4`(state: MutableState<*>, kind: Byte) =
    ChatListKtExternalSyntheticLambda4(state as MutableState<Any?>, kind)

fun ChatListLambda4(state: MutableState<*>, kind: Byte) = ChatListKtExternalSyntheticLambda4(state as MutableState<Any?>, kind)

internal val Settings.Companion.`$stable`: Int get() = 0
internal val Assistant.Companion.`$stable`: Int get() = 0
internal val Model.Companion.`$stable`: Int get() = 0

typealias ChatListPreviewKt = me.quanebex.r8.rikkahub.ui.pages.chat.ChatListPreviewKt

/** The drawer's view model as the R8 output names it: the drawer runs on the chat's ChatVM. */
typealias ChatDrawerVM = ChatVM

/*
 * R8's merged composable lambda `ViewModelModuleKt$$ExternalSyntheticLambda3`, with the kind that
 * the built files use: 16, the text-to-speech controller's stop icon (MenuKt$$ExternalSyntheticLambda10).
 */
package me.quanebex.rikkahub.di

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.r8.MergedComposableLambda
import me.quanebex.r8.PlaceholderIcons

class `ViewModelModuleKt$$ExternalSyntheticLambda3`(kind: Byte) : MergedComposableLambda(stopIcon, 2)

private val stopIcon: @Composable () -> Unit = { Icon(PlaceholderIcons.Cancel01, stringResource(R.string.chat_input_stop)) }

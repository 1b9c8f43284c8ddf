/*
 * R8 layer: material3 composables that the R8 output calls on hosts (CardKt, AppBarKt) in their
 * compiled form, with the arguments R8 left; shown here through runComposable. What a call passes
 * as null or leaves to its mask takes the composable's default.
 *   TextField(value, onValueChange, modifier, readOnly, textStyle, label, placeholder, leading, trailing,
 *       prefix, isError, suffix, supporting, visualTransformation, singleLine, maxLines, minLines,
 *       interactionSource, colors, composer, ...) -> TextField (minLines and maxLines where given)
 *   FilledTonalIconButton(onClick, modifier, enabled, shape, colors, content, composer, ...)
 *   TopAppBar_gNPyAyM(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors,
 *       scrollBehavior, contentPadding, composer, ...) -> TopAppBar
 *   DragHandle, VibrantFloatingActionButton, textFieldColors: for the extensions of kotlin/R8Extensions.kt
 *       (a composable lambda can't stand in package kotlin, which Robolectric loads outside its sandbox)
 */
package me.quanebex.r8.androidx.compose.material3

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.FloatingToolbarDefaults
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import me.quanebex.r8.runComposable
import me.quanebex.rikkahub.ui.components.ui.ShowSlot

object Material3Calls {
    @JvmStatic
    fun TextField(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, readOnly: Boolean, textStyle: TextStyle?,
        label: Any?, placeholder: Any?, minLines: Int, maxLines: Int, colors: TextFieldColors?, composer: Composer,
    ) = runComposable(composer, 0) {
        @Suppress("UNCHECKED_CAST")
        val onChange = onValueChange as (String) -> Any?
        androidx.compose.material3.TextField(
            value = value,
            onValueChange = { onChange(it) },
            modifier = modifier ?: Modifier,
            readOnly = readOnly,
            textStyle = textStyle ?: androidx.compose.material3.LocalTextStyle.current,
            label = label?.let { { ShowSlot(it) } },
            placeholder = placeholder?.let { { ShowSlot(it) } },
            minLines = minLines.coerceAtLeast(1),
            maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE,
            colors = colors ?: androidx.compose.material3.TextFieldDefaults.colors(),
        )
    }

    @JvmStatic
    fun FilledTonalIconButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, content: Any, composer: Composer, defaults: Int) =
        runComposable(composer, 0) {
            FilledTonalIconButton(onClick = { onClick() }, modifier = modifier ?: Modifier, enabled = defaults and 4 != 0 || enabled) {
                ShowSlot(content)
            }
        }

    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun TopAppBar(title: Any, navigationIcon: Any?, actions: Any?, colors: TopAppBarColors?, composer: Composer) =
        runComposable(composer, 0) {
            TopAppBar(
                title = { ShowSlot(title) },
                navigationIcon = { navigationIcon?.let { ShowSlot(it) } },
                actions = { (actions as ComposableLambda?)?.invoke(this, currentComposer, 0) },
                colors = colors ?: androidx.compose.material3.TopAppBarDefaults.topAppBarColors(),
            )
        }

    @JvmStatic
    fun DragHandle(modifier: Modifier?, composer: Composer) =
        runComposable(composer, 0) { androidx.compose.material3.BottomSheetDefaults.DragHandle(modifier ?: Modifier) }

    @OptIn(androidx.compose.material3.ExperimentalMaterial3ExpressiveApi::class)
    @JvmStatic
    fun VibrantFloatingActionButton(onClick: () -> Any?, modifier: Modifier?, content: ComposableLambda, composer: Composer) =
        runComposable(composer, 0) {
            // It fills the size it is given (a floating toolbar's), so it gets that size here.
            FloatingToolbarDefaults.VibrantFloatingActionButton(onClick = { onClick() }, modifier = (modifier ?: Modifier).size(FloatingToolbarDefaults.ContainerSize)) {
                content.invoke(currentComposer, 0)
            }
        }

    /** TextFieldDefaults.colors with the two container colours given (values) and no indicator line. */
    @JvmStatic
    fun textFieldColors(container: Long, unfocusedContainer: Long, composer: Composer): TextFieldColors =
        me.quanebex.r8.runComposableFor(composer) {
            androidx.compose.material3.TextFieldDefaults.colors(
                focusedContainerColor = androidx.compose.ui.graphics.Color(container.toULong()),
                unfocusedContainerColor = androidx.compose.ui.graphics.Color(unfocusedContainer.toULong()),
                focusedIndicatorColor = androidx.compose.ui.graphics.Color.Transparent,
                unfocusedIndicatorColor = androidx.compose.ui.graphics.Color.Transparent,
            )
        }
}

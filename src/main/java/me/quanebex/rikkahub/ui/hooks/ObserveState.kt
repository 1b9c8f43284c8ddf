/*
 * Observes a lifecycle (Icons.Filled.ObserveState in the R8 output, through MenuKt$$ExternalSyntheticLambda5
 * kind 12): [onState] gets its state at each change while the composable is shown, and [onDispose]
 * runs when it leaves.
 */
package me.quanebex.rikkahub.ui.hooks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun ObserveState(owner: LifecycleOwner, onState: (Lifecycle.State) -> Unit, onDispose: () -> Unit) {
    val currentOnState = rememberUpdatedState(onState)
    val currentOnDispose = rememberUpdatedState(onDispose)
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { source, _ -> currentOnState.value(source.lifecycle.currentState) }
        owner.lifecycle.addObserver(observer)
        onDispose {
            owner.lifecycle.removeObserver(observer)
            currentOnDispose.value()
        }
    }
}

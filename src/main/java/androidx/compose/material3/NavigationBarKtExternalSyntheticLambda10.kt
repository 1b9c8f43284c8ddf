/*
 * Restarts a navigation bar item's composition by passing the captured arguments unchanged to
 * TabKt.NavigationBarItem, using the composer supplied at recomposition time.
 */
package androidx.compose.material3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

class NavigationBarKtExternalSyntheticLambda10(
    private val scope: RowScope,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val icon: ComposableLambdaImpl,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val label: (GapComposer, Int) -> Unit,
    private val alwaysShowLabel: Boolean,
    private val colors: NavigationBarItemColors,
    private val flags: Int
) : (GapComposer, Int) -> Unit {
  override fun invoke(composer: GapComposer, changed: Int) {
    // The incoming changed value is ignored. The captured flags are reused with the lowest bit
    // set, so the replayed call is treated as forced rather than skippable.
    val changed1 = Stack.updateChangedFlags(this.flags or 1)
    TabKt.NavigationBarItem(
        scope,
        selected,
        onClick,
        icon,
        modifier,
        enabled,
        label,
        alwaysShowLabel,
        colors,
        composer,
        changed1,
    )
  }
}

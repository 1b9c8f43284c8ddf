/*
 * R8's host for the cached composable lambdas of the settings pages' cards (one slot per key,
 * filled on first use).
 */
package me.quanebex.ui.richtext

import androidx.compose.runtime.internal.ComposableLambda

object DiffViewKt {
    @JvmField var `lambda$1946154672`: ComposableLambda? = null
    @JvmField var `_lambda$_108362028`: ComposableLambda? = null
    @JvmField var `lambda$1798081767`: ComposableLambda? = null
    @JvmField var `_lambda$_983426338`: ComposableLambda? = null
}

/*
 * R8's merged composable lambda `ComposableSingletons$SearchPageKt$$ExternalSyntheticLambda1`, with the kinds that the built files use:
 * 18: the label of the provider warning card's button (SketchTextInputLambda1). What they show isn't in the tree (their pages come with later areas), so they draw
 * nothing yet; a later area gives each kind its body.
 * 4: the label of a managed file's delete button (TagListKtLambda4's kind 3).
 */
package me.quanebex.rikkahub.ui.pages.search

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.dousha.cat.R
import me.quanebex.r8.MergedComposableLambda
import me.quanebex.r8.runComposable

class `ComposableSingletons$SearchPageKt$$ExternalSyntheticLambda1`(kind: Byte) : MergedComposableLambda(
    if (kind.toInt() == 4) { _: Any?, composer: Any?, changed: Any? ->
        runComposable(composer as Composer, changed as Int) { Text(stringResource(R.string.delete)) }
    } else null,
    3,
)

/** The translator page's name for this class (TranslatorPageKtExternalSyntheticLambda25). */
typealias ComposableSingletonsSearchPageKtExternalSyntheticLambda1 = `ComposableSingletons$SearchPageKt$$ExternalSyntheticLambda1`

/** TagListKtLambda4's name for this class. */
typealias ComposableSingletonsSearchPageKtLambda1 = `ComposableSingletons$SearchPageKt$$ExternalSyntheticLambda1`

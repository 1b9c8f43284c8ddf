/*
 * R8's merged composable lambda `ComposableSingletons$StatsPageKt$$ExternalSyntheticLambda1` with the
 * kind that the built files use: 9, a day count's label among the update reminder pause's choices
 * (MenuKt$$ExternalSyntheticLambda0), invoked with the count.
 */
package me.quanebex.rikkahub.ui.pages.stats

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.pluralStringResource
import com.dousha.cat.R
import me.quanebex.r8.MergedComposableLambda
import me.quanebex.r8.runComposable

class `ComposableSingletons$StatsPageKt$$ExternalSyntheticLambda1`(kind: Byte) : MergedComposableLambda(
    { days: Any?, composer: Any?, changed: Any? ->
        runComposable(composer as Composer, 0) {
            val count = (days as Number).toInt()
            Text(pluralStringResource(R.plurals.setting_update_reminder_pause_days, count, count))
        }
    },
    3,
)

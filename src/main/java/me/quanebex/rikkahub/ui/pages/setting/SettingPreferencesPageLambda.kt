/*
 * Supplies the small composable slots of the preferences settings page through one Function2 that
 * dispatches on the byte classId. Each instance is built with a fixed id, and each invoke call
 * receives a GapComposer and an Int change mask. It asks the composer through shouldExecute
 * whether to emit, then either renders one piece of content or calls skipToGroupEnd. Most ids
 * render a Text from a string resource looked up with CharsKt.stringResource, four ids render the
 * same arrow icon from TuplesKt.getArrowRight01, and two render Arrays.BackButton. The id given at
 * construction alone decides which slot appears, so renumbering a case changes what every holder
 * of that number shows.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer

import com.dousha.cat.R

import kotlin.TuplesKt
import kotlin.jvm.functions.Function2
import kotlin.text.CharsKt

import org.bouncycastle.util.Arrays

/**
 * Shared composable slots of the preferences page; [classId] selects which title, description,
 * icon or back button is rendered.
 */
class SettingPreferencesPageLambda(@JvmField val classId: Byte) : Function2<Any?, Any?, Any?> {

    /**
     * Invoked with the composer first and the change mask second. Both arrive as Any? because of
     * the Function2 signature, so the casts in each branch decide whether a call can proceed at
     * all.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Shared result: every branch returns this same Unit whether it emitted content or
        // skipped, so the return value never reveals which path ran.
        val unit = Unit
        // Dispatch on the id widened to Int. Ids 0 to 28 have their own branch, and every other
        // byte value, including negative ones, falls through to the final else.
        return when (classId.toInt()) {
            // Id 0 is the theme section title; its description is id 26.
            0 -> {
                // If the caller passes anything other than a GapComposer, this cast throws before
                // anything is emitted.
                val composer = composerArg as GapComposer
                // The boxed mask is unboxed here; a null or non-Int value throws.
                val changed = changedArg as Int
                // Only the low two bits of the mask are read. For example, changed = 2 gives 0 and
                // false, since 2 and 3 equals 2; changed = 3 gives 1 and true; changed = 0 gives 0
                // and true. Every branch below uses this same test, so editing it in one branch
                // makes that slot recompose differently from its siblings.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The string is looked up through the composer only when this branch executes;
                    // a skipped pass does no lookup.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences_theme, composer),
                            null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0,
                            0, 262142)
                } else {
                    // Taken when shouldExecute returns false: the rest of the group is skipped,
                    // and nothing new is emitted for this slot on this pass.
                    composer.skipToGroupEnd()
                }
                // Returned after both the render path and the skip path, so the caller gets the
                // same value either way.
                unit
            }
            // Id 1 is the network proxy label. Ids 2 and 4 are the user agent and auto retry
            // labels of the same network group, and ids 27 and 25 are that group's title and
            // description.
            1 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The proxy label comes from its own string resource, so changing its wording
                    // means editing that resource and not this call.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences_network_proxy,
                            composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 2 renders the user agent label inside the network group.
            2 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences_network_user_agent,
                            composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 3 is the first of four identical arrow-icon slots: 3, 9, 18 and 20. Only the
            // holder of the instance tells them apart, so any change to the icon must be repeated
            // in all four branches.
            3 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The same icon getter and the same trailing arguments appear in every arrow
                    // branch, which keeps the four slots visually identical.
                    IconKt.Icon_ww6aTOc_2(TuplesKt.getArrowRight01(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 4 renders the auto retry label of the network group.
            4 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences_network_auto_retry,
                            composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 5 is the generated-message notification title; its description is id 7.
            5 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This resource name comes from the display page's strings rather than a
                    // preferences one, so resource renames must follow the R names exactly as
                    // written.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_display_page_notification_message_generated,
                            composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 6 is the overlay permission title; its description is id 19.
            6 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences_notification_overlay_permission,
                            composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 7 is the description paired with the generated-message title in id 5.
            7 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_display_page_notification_message_generated_desc,
                            composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 8 renders the show-updates title, which also comes from the display page's string
            // set.
            8 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_display_page_show_updates_title,
                            composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 9 is the second arrow-icon slot and behaves exactly like id 3.
            9 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(TuplesKt.getArrowRight01(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 10 is the floating window title; its description is id 17.
            10 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences_notification_floating_window,
                            composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 11 is the battery optimization label. No other branch here renders a description
            // for it.
            11 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences_notification_battery_optimization,
                            composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 12 is the description paired with the live update title in id 21.
            12 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_display_page_live_update_notification_desc,
                            composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 13 renders the notification section heading that groups ids 5, 6, 10, 11, 16 and
            // 21.
            13 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences_notification,
                            composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Ids 14 and 22 both render the back button with a null first argument. Their test
            // writes 1 and changed, which equals changed and 1, so they skip under exactly the
            // same masks as the text branches.
            14 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(1 and changed, (changed and 3) != 2)) {
                    // The back button receives only the composer and a zero mask; whatever it does
                    // on press is decided inside BackButton, not here.
                    Arrays.BackButton(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 15 renders the update reminder pause title.
            15 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_update_reminder_pause_title,
                            composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 16 renders the background generation label of the notification group.
            16 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences_notification_background_generation,
                            composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 17 is the floating window description, paired with the title in id 10.
            17 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences_notification_floating_window_desc,
                            composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 18 is the third arrow-icon slot, identical to id 3.
            18 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(TuplesKt.getArrowRight01(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 19 is the overlay permission description, paired with the title in id 6.
            19 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences_notification_overlay_permission_desc,
                            composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 20 is the fourth arrow-icon slot, identical to id 3.
            20 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconKt.Icon_ww6aTOc_2(TuplesKt.getArrowRight01(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 21 is the live update notification title; its description is id 12.
            21 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_display_page_live_update_notification,
                            composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 22 is the second back-button slot and has the same behaviour as id 14.
            22 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(1 and changed, (changed and 3) != 2)) {
                    Arrays.BackButton(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 23 renders the page's own title rather than a section title, which makes it the
            // one text slot not tied to a settings group.
            23 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences, composer), null,
                            0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            262142)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 24 renders the UI description; none of the ids in this when renders a matching UI
            // title.
            24 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences_ui_desc, composer),
                            null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0,
                            0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 25 is the network section description, paired with the title in id 27.
            25 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences_network_desc,
                            composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 26 is the theme description, paired with the title in id 0.
            26 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences_theme_desc,
                            composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 27 is the network section title.
            27 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences_network, composer),
                            null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0,
                            0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Id 28 is the general section title. Its description has no explicit id and is
            // produced by the else branch.
            28 -> {
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences_general, composer),
                            null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0,
                            0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            else -> {
                // Catch-all for every id not matched above. Besides the general description it is
                // meant for, any other byte, such as 29 or -1, silently renders this text instead
                // of failing.
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences_general_desc,
                            composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142)
                } else {
                    // As in every branch, a skipped pass emits nothing new for the description.
                    composer.skipToGroupEnd()
                }
                // Returned on both paths, so the Function2 contract always receives a non-null
                // value even for unmatched ids.
                unit
            }
        }
    }
}

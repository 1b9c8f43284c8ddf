/*
 * Supplies small composable pieces of the preference screens as one class, with the constructor
 * byte picking which piece it is. The class implements Function2 by delegation: the when on
 * classId runs once, at construction, and the chosen lambda becomes the invoke target. A later
 * call with a GapComposer and a $changed bitmask therefore runs only that one lambda. Every branch
 * has the same shape: it asks the composer whether to execute, then emits one Text from a string
 * resource or a back button, and otherwise skips to the group end. Values outside 0 through 28
 * fall to a branch that shows a fixed literal.
 */
package me.quanebex.rikkahub.ui.pages.setting

import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.res.stringResource

import com.dousha.cat.R

import org.bouncycastle.util.Arrays

// Texts and back buttons of the preference pages, chosen by classId.
class GeneralPageComposables(val classId: Byte) :
    Function2<GapComposer, Int, Unit> by when (classId) {
        /**
         * Case 0 is the title for the background effect setting. Each case below repeats the same
         * gate, so change the gate in every branch or in none, or the pieces will react to
         * $changed differently.
         */
        0.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // The resource is looked up only inside the executing branch, so a declined
                    // call reads no string and emits no Text.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_display_page_background_effect_title, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    // The declined path emits nothing itself and hands control to the composer's
                    // skipToGroupEnd, after which both paths reach the same Unit result.
                    composer.skipToGroupEnd()
                }
                // The explicit Unit fixes the lambda's result to the Unit return type of the
                // delegated Function2, whatever the if/else branches evaluate to.
                Unit
            }
        }

        1.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 1 is the title for swiping to the conversation map and differs from
                    // case 0 only in its resource id.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_display_page_swipe_to_conversation_map_title, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        2.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 2 is a description, not a title. Titles and descriptions of one setting
                    // often sit at non-adjacent ids, so callers must pick pieces by number rather
                    // than by order.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_display_page_show_message_jumper_desc, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        3.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 3 describes auto compress. No title for that setting appears among
                    // these cases, so any title must come from elsewhere.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_display_page_auto_compress_desc, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        4.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 4 is the title for the message jumper position, separate from the show
                    // message jumper description at case 2.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_display_page_message_jumper_position_title, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        5.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 5 describes the option to read only quoted text aloud.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_display_page_tts_only_read_quoted_desc, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        6.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 6 is the send on enter description. Its matching title is case 9, three
                    // ids later.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_display_page_send_on_enter_desc, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        7.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 7 is the title for pasting long text as a file. Its description is case
                    // 11.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_display_page_paste_long_text_as_file_title, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        8.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 8 titles the length threshold that goes with case 7.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_display_page_paste_long_text_threshold_title, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        9.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 9 is the send on enter title paired with case 6.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_display_page_send_on_enter_title, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        10.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 10 is the volume key scroll title. Its ratio label is case 14.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_display_page_volume_key_scroll_title, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        11.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 11 is the description paired with the title at case 7.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_display_page_paste_long_text_as_file_desc, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        12.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 12 shows the general preferences heading rather than a setting label.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences_general, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        13.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Cases 13 and 26 are identical: both call Arrays.BackButton with null, the
                    // same composer and 0. Either id therefore yields the same button.
                    Arrays.BackButton(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        14.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 14 labels the volume key scroll ratio that follows from case 10.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_display_page_volume_key_scroll_ratio, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        15.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 15 is the auto play TTS description. Its title is case 17.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_display_page_auto_play_tts_desc, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        16.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 16 is the title for reading outside brackets. Its description is case
                    // 18.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_display_page_tts_read_outside_brackets_title, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        17.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 17 is the title paired with the description at case 15.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_display_page_auto_play_tts_title, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        18.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 18 is the description paired with the title at case 16.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_display_page_tts_read_outside_brackets_desc, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        19.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 19 takes its label from the TTS page resources rather than the display
                    // page ones.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_tts_page_default_playback_speed, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        20.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 20 reuses the backup page username label. Case 28 reuses the password
                    // label from the same group.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.backup_page_username, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        21.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 21 describes automatic retry in the network preferences.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences_network_auto_retry_desc, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        22.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 22 reuses the provider page label for testing a connection.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_provider_page_test_connection, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        23.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 23 shows the generic config label.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_config, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        24.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Cases 24 and 27 render the same network proxy string, so either id gives
                    // identical output.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences_network_proxy, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        25.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 25 is the network preferences heading.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences_network, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        26.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // This back button matches case 13 exactly, including the null and 0
                    // arguments.
                    Arrays.BackButton(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        27.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // This piece duplicates case 24. Changing one of them does not change the
                    // other.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.setting_page_preferences_network_proxy, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        28.toByte() -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Case 28 is the last numbered case. It pairs with the username label at case
                    // 20.
                    TextKt.Text_Nvy7gAk(CharsKt.stringResource(R.string.backup_page_password, composer), null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }

        else -> {
            { composer: GapComposer, `$changed`: Int ->
                if (composer.shouldExecute((`$changed` and 1), ((`$changed` and 3) != 2))) {
                    // Any other classId lands here, including negative bytes and 29 through 127.
                    // It shows this fixed literal instead of a resource, so the text is not
                    // localized and does not follow resource changes.
                    TextKt.Text_Nvy7gAk("http://127.0.0.1:7890", null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    // The fallback declines the same way as every numbered case, so unknown ids
                    // behave identically under the gate.
                    composer.skipToGroupEnd()
                }
                // Returning Unit keeps the fallback lambda the same type as the numbered ones,
                // which the single delegated Function2 requires.
                Unit
            }
        }
    }

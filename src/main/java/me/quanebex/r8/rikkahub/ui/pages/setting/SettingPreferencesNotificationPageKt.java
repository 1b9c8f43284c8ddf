/*
 * R8 layer: what R8 hosted on the notification page's facade
 * me.quanebex.rikkahub.ui.pages.setting.SettingPreferencesNotificationPageKt (Kotlin reaches it
 * through a typealias):
 *   UPDATE_PAUSE_DAY_OPTIONS -> the day counts that update reminders can be paused for
 */
package me.quanebex.r8.rikkahub.ui.pages.setting;

import java.util.List;

public final class SettingPreferencesNotificationPageKt {
    public static final List<Integer> UPDATE_PAUSE_DAY_OPTIONS = List.of(1, 7, 30);

    private SettingPreferencesNotificationPageKt() {
    }
}

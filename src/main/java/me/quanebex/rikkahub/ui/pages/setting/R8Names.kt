/*
 * R8 layer: the R8 hosts in this package that Kotlin can't name (a file facade or a class the tree
 * lacks), as typealiases of their holders under me.quanebex.r8.
 */
package me.quanebex.rikkahub.ui.pages.setting

typealias SettingMcpPageKt = me.quanebex.r8.rikkahub.ui.pages.setting.SettingMcpPageKt

typealias SettingThemePageKt = me.quanebex.r8.rikkahub.ui.pages.setting.SettingThemePageKt

typealias SettingProviderDetailPageKt = me.quanebex.r8.rikkahub.ui.pages.setting.SettingProviderDetailPageKt

typealias SettingPreferencesNotificationPageKt = me.quanebex.r8.rikkahub.ui.pages.setting.SettingPreferencesNotificationPageKt

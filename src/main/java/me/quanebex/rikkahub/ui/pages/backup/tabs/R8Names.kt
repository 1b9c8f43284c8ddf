/*
 * R8 layer: the R8 hosts in this package that Kotlin can't name (a file facade), as typealiases of
 * their holders under me.quanebex.r8.
 */
package me.quanebex.rikkahub.ui.pages.backup.tabs

typealias ImportExportTabKt = me.quanebex.r8.rikkahub.ui.pages.backup.tabs.ImportExportTabKt

/** S3TabKtLambda13 under the name MenuKt$$ExternalSyntheticLambda10 builds it by. */
typealias `S3TabKt$$ExternalSyntheticLambda13` = S3TabKtLambda13

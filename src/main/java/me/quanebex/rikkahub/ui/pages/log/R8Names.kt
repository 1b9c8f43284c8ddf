/*
 * R8 layer: the names under which the R8 output calls this package's classes.
 *   LogPageKt$$ExternalSyntheticLambda31 -> LogPageLambda31 (the team account form's submit label)
 */
package me.quanebex.rikkahub.ui.pages.log

typealias `LogPageKt$$ExternalSyntheticLambda31` = LogPageLambda31

typealias ComposableSingletonsLogPageKtExternalSyntheticLambda3 = `ComposableSingletons$LogPageKt$$ExternalSyntheticLambda3`

typealias LogPageKtExternalSyntheticLambda34 = `LogPageKt$$ExternalSyntheticLambda34`

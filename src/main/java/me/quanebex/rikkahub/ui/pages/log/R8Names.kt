/*
 * R8 layer: the names under which the R8 output calls this package's classes.
 *   LogPageKt$$ExternalSyntheticLambda31 -> LogPageLambda31
 *   SearchServiceOptions/SearchCommonOptions.$stable -> 0 (the Compose compiler's stability bits)
 */
package me.quanebex.rikkahub.ui.pages.log

import me.quanebex.search.SearchCommonOptions
import me.quanebex.search.SearchServiceOptions

typealias `LogPageKt$$ExternalSyntheticLambda31` = LogPageLambda31

internal val SearchServiceOptions.Companion.`$stable`: Int get() = 0
internal val SearchCommonOptions.Companion.`$stable`: Int get() = 0

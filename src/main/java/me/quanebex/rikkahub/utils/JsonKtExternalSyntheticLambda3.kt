/*
 * R8's merged lambda `JsonKt$$ExternalSyntheticLambda3` with the kind that the built files use: 21,
 * a translation history entry's key (its id).
 */
package me.quanebex.rikkahub.utils

import me.quanebex.rikkahub.data.db.entity.TranslationHistoryEntity

class JsonKtExternalSyntheticLambda3(private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = (item as TranslationHistoryEntity?)?.id
}

/*
 * Returns the ApiMart serializer object from a serializer() call.
 */
package me.quanebex.mediagen.provider

import kotlinx.serialization.KSerializer

class `MediaGenerationProviderSetting$ApiMart$Companion` {
    fun serializer(): KSerializer<*> {
        return `MediaGenerationProviderSetting$ApiMart$$serializer`
    }
}

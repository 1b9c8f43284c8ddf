/*
 * Declares an empty, serializable sealed interface that marks types within this package.
 */
package io.modelcontextprotocol.kotlin.sdk.types

import kotlinx.serialization.Serializable

/**
 * Being sealed, its implementers must share this module and package.
 */
@Serializable
sealed interface WithMeta

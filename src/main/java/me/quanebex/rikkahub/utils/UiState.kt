/*
 * The state of something loaded for a page: its value, or the failure that stopped it.
 */
package me.quanebex.rikkahub.utils

sealed class UiState<out T> {
    data class Success<T>(val data: T) : UiState<T>()

    data class Error(val error: Throwable) : UiState<Nothing>()
}

/*
 * The kinds of toast that ToasterState.show takes: a plain message, a success and an error.
 */
package me.quanebex.ui.toast

enum class ToastType {
    Normal,
    Success,
    Error,
}

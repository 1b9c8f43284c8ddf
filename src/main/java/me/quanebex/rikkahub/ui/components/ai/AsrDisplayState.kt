/*
 * What the dictation button shows (MenuKt$$ExternalSyntheticLambda5 kind 17 switches its content
 * between these): at rest, listening, or waiting for the recognizer's text.
 */
package me.quanebex.rikkahub.ui.components.ai

enum class AsrDisplayState {
    Idle,
    Listening,
    Processing,
}

/*
 * R8 layer: the R8 hosts in this package that Kotlin can't name (a file facade or a class the tree
 * lacks), as typealiases of their holders under me.quanebex.r8.
 */
package me.quanebex.rikkahub.ui.components.ai

typealias ExtensionContentKt = me.quanebex.r8.rikkahub.ui.components.ai.ExtensionContentKt

typealias ChatInputKt = me.quanebex.r8.rikkahub.ui.components.ai.ChatInputKt

typealias AttachmentChipsKt = me.quanebex.r8.rikkahub.ui.components.ai.AttachmentChipsKt

typealias SearchPickerKt = me.quanebex.r8.rikkahub.ui.components.ai.SearchPickerKt

typealias BackgroundTasksSheetKtExternalSyntheticLambda7 = `BackgroundTasksSheetKt$$ExternalSyntheticLambda7`

/*
 * R8 layer: the file facade of this package that the R8 output calls (AssistantKt), as a typealias
 * of its holder under me.quanebex.r8.
 */
package me.quanebex.rikkahub.data.model

typealias AssistantKt = me.quanebex.r8.rikkahub.data.model.AssistantKt

/*
 * R8 layer: the name io.ktor.server.http.content.StaticContentKt$$ExternalSyntheticLambda5 (ktor's
 * server isn't in the main build), under which R8 merged app click actions, as a typealias of its
 * class under me.quanebex.r8.
 */
package io.ktor.server.http.content

typealias `StaticContentKt$$ExternalSyntheticLambda5` = me.quanebex.r8.io.ktor.server.SettingsAction

typealias StaticContentKtExternalSyntheticLambda5 = me.quanebex.r8.io.ktor.server.SettingsAction

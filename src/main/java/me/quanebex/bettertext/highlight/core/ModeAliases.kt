/*
 * The merged mode configurations of ModeKtExternalSyntheticLambda0 under the name that the Java
 * language files use for them; each instance hands its work to the one class that holds the
 * bodies.
 */
package me.quanebex.bettertext.highlight.core

class `ModeKt$$ExternalSyntheticLambda0`(mode: Mode, classId: Byte) :
    (Mode) -> Unit by ModeKtExternalSyntheticLambda0(mode, classId)

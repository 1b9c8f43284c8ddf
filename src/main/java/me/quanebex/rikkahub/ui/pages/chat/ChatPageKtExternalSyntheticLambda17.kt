/*
 * R8's merged card group content `ChatPageKt$$ExternalSyntheticLambda17`, with the kind that the
 * built files use: 13, the rows of the "add a skill" sheet (TranslatorPageKtExternalSyntheticLambda29's
 * second case), each running one of the three actions. What the rows show isn't in the tree, so
 * they add nothing yet.
 */
package me.quanebex.rikkahub.ui.pages.chat

class ChatPageKtExternalSyntheticLambda17(
    private val first: Function0<Any?>,
    private val second: Function0<Any?>,
    private val third: Function0<Any?>,
    private val kind: Byte,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = Unit
}

/*
 * R8's merged lambda `MenuKt$$ExternalSyntheticLambda28` (a name that material3 doesn't hold), with
 * the kind that FormLambda1 uses.
 *   kind 0: the given content, as the icon that WrappedLeadingIcon wraps
 */
package androidx.compose.material3

class `MenuKt$$ExternalSyntheticLambda28`(
    private val content: Function2<Any?, Any?, Any?>?,
    private val kind: Byte,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        composer as androidx.compose.runtime.Composer
        changed as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) content?.invoke(composer, 0) else composer.skipToGroupEnd()
        return Unit
    }
}

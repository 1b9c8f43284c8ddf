/*
 * R8 layer: names of androidx.compose.runtime.internal that the R8 output uses and Kotlin source can't
 * reach as written.
 *   Expect_jvmKt          -> typealias of its shim under me.quanebex.r8 (a facade Kotlin can't name)
 *   ComposableLambdaImpl  -> typealias of the public ComposableLambda (the class itself is internal,
 *                            and public R8 classes hold it), and a function of that name that makes
 *                            one as the class's constructor does (composableLambdaInstance)
 */
package androidx.compose.runtime.internal

typealias Expect_jvmKt = me.quanebex.r8.androidx.compose.runtime.internal.Expect_jvmKt

typealias ComposableLambdaImpl = ComposableLambda

fun ComposableLambdaImpl(key: Int, tracked: Boolean, block: Any): ComposableLambda =
    composableLambdaInstance(key, tracked, block)

/** rememberComposableLambda as ChatInputLambda30 calls it (R8 cut tracked and $changed): Expect_jvmKt's shim. */
fun rememberComposableLambda(key: Int, block: Any, composer: androidx.compose.runtime.Composer): ComposableLambda =
    Expect_jvmKt.rememberComposableLambda(key, block, composer)

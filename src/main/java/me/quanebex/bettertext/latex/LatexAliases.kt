/*
 * The merged lambdas of LatexLambdaDispatch under the name, and with the byte selector, that the
 * highlighting modes use for them; each instance hands its work to the class that holds the
 * bodies.
 */
package me.quanebex.bettertext.latex

class LatexKtLatex31ExternalSyntheticLambda0(classId: Byte) : (Any?) -> Any? by LatexLambdaDispatch(classId.toInt())

/*
 * R8 layer: the host name that R8 gave androidx.core's PathParser (createPathFromPathData), as a
 * source-only typealias.
 */
package dislike

typealias DislikeAnalyzer = androidx.core.graphics.PathParser

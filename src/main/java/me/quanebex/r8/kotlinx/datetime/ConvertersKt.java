/*
 * R8 layer: what R8 hosted on kotlinx.datetime.ConvertersKt: the icon pack's icons.
 *   _colors: the Colors icon, built once by LogPageLambda32's kind 3 and kept here
 *   getFileImport() -> the FileImport icon (its placeholder, PlaceholderIcons)
 *   getPaintBoard() -> the PaintBoard icon (its placeholder)
 *   getLambda$_361217899$app() -> the Confirm label of a queued message's edit (S3TabKtLambda13's kind
 *       16), built on first use
 */
package me.quanebex.r8.kotlinx.datetime;

import androidx.compose.ui.graphics.vector.ImageVector;
import me.quanebex.r8.PlaceholderIcons;

public final class ConvertersKt {
    public static ImageVector _colors;
    private static androidx.compose.runtime.internal.ComposableLambda lambda_361217899;

    private ConvertersKt() {
    }

    public static ImageVector getFileImport() {
        return PlaceholderIcons.INSTANCE.getFileImport();
    }

    /** The icon pack's PaintBoard icon (its placeholder, PlaceholderIcons). */
    public static androidx.compose.ui.graphics.vector.ImageVector getPaintBoard() {
        return me.quanebex.r8.PlaceholderIcons.INSTANCE.getPaintBoard();
    }

    public static androidx.compose.runtime.internal.ComposableLambda getLambda$_361217899$app() {
        if (lambda_361217899 == null) {
            lambda_361217899 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-361217899,
                    false, new me.quanebex.rikkahub.ui.pages.backup.tabs.S3TabKtLambda13((byte) 16));
        }
        return lambda_361217899;
    }
}

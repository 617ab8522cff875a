package at.mineto.xtranet.presentation.widgets.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Conversions and sizes taken from the display metrics of the given context.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * Converts density independent pixels to pixels, rounded to the nearest pixel.
     */
    public static int DPI2PX(Context context, int dp) {
        // Rounds to nearest, e.g. 10 dp at density 2.75 gives 27.5 and so 28 px; negative dp give
        // negative pixels.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getDisplayHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getDisplayWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}

// Stand-in for goweii StatusBarCompat (per.goweii.statusbarcompat), written for this project.
package per.goweii.statusbarcompat.utils;

import androidx.core.graphics.ColorUtils;

public final class LuminanceUtils {

    private LuminanceUtils() {
    }

    /** Relative luminance of the colour, 0 (black) to 1 (white). */
    public static double calcLuminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }

    public static boolean isLight(double luminance) {
        return luminance >= 0.5;
    }
}

package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public class ColorUtils {
    /**
     * Blend two colors with a given ratio
     *
     * @param color1 the first color
     * @param color2 the second color
     * @param ratio  the ratio between the two colors, clamped to [0, 1]
     * @return the blended color
     */
    public static int blendColors(@ColorInt int color1, @ColorInt int color2, float ratio) {
        final float clampedRatio;
        clampedRatio = TextUtils2.clampFloat(ratio, 0f, 1f);
        int start;
        start = Color.alpha(color1);
        int a;
        a = (int) ((Color.alpha(color2) - start) * clampedRatio) + start;
        start = Color.red(color1);
        int r2;
        r2 = (int) ((Color.red(color2) - start) * clampedRatio) + start;
        start = Color.green(color1);
        int g2;
        g2 = (int) ((Color.green(color2) - start) * clampedRatio) + start;
        start = Color.blue(color1);
        int b;
        b = (int) ((Color.blue(color2) - start) * clampedRatio) + start;
        return Color.argb(a, r2, g2, b);
    }

    /**
     * Replaces {@code color}'s alpha component with {@code opacity} scaled to 0xFF.
     *
     * @param color   the color to be applied. Any opacity component is replaced.
     * @param opacity an alpha value [0.0, 1.0] to be applied on the given color as opacity value.
     * @return the new {@code color} with the applied {@code opacity}
     */
    public static int applyOpacity(@ColorInt int color, float opacity) {
        return applyAlpha(color, opacity, true);
    }

    /**
     * Formats the given color as a String.
     */
    public static String toHexString(@ColorInt int color) {
        return String.format(StringDecoder.decode(new byte[]{},
                new byte[]{}), color);
    }

    /**
     * Applies the given {@code alpha} factor to 0xFF or to the color's own alpha.
     *
     * @param color               the color whose RGB components are kept
     * @param alpha               factor applied to the base alpha
     * @param fixColorTransparent true to use 0xFF as base alpha, false to use the color's alpha
     * @return the color with the resulting alpha
     */
    public static int applyAlpha(@ColorInt int color, float alpha, boolean fixColorTransparent) {
        final int a;
        a = fixColorTransparent ? 0xff : color >> 24 & 0xff;
        return color & 0x00ffffff | (int) (a * alpha) << 24;
    }

}

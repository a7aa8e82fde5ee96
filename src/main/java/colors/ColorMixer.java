/*
 * Stateless ARGB arithmetic on packed ints: replacing the alpha byte and source-over blending,
 * where each channel is weighted by both colours' alphas.
 */
package colors;

import android.graphics.Color;

/** ARGB colour arithmetic. */
public final class ColorMixer {
    /** The colour with its alpha byte replaced, e.g. (0x80FF0000, 255) gives 0xFFFF0000. */
    public static int withAlpha(int color, int alpha) {
        // Out-of-range alpha is refused rather than masked, because a shifted value above 255
        // would spill past the top byte.
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    /** Lays foreground over background by foreground alpha ("source over"). */
    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        // Combined coverage is one minus the product of both transparencies. For example,
        // foreground 0x80FF0000 over 0xFF0000FF gives alpha 255, red (255·255·128)/(255·255) = 128
        // and blue (255·255·127)/(255·255) = 127, which is 0xFF80007F.
        int alpha = 0xFF - (((0xFF - bgAlpha) * (0xFF - fgAlpha)) / 0xFF);
        int red = composite(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, alpha);
        int green = composite(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, alpha);
        int blue = composite(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, alpha);
        return Color.argb(alpha, red, green, blue);
    }

    private static int composite(int fg, int fgAlpha, int bg, int bgAlpha, int alpha) {
        // Both colours fully transparent leaves alpha 0; returning 0 avoids dividing by zero.
        if (alpha == 0) {
            return 0;
        }
        // Integer division truncates, so a channel can come out one below the exact value.
        return ((0xFF * fg * fgAlpha) + (bg * bgAlpha * (0xFF - fgAlpha))) / (alpha * 0xFF);
    }
}

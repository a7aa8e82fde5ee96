/*
 * Tints a colour by elevation, using theme values read once at construction. applyOverlay returns
 * the colour unchanged unless overlays are enabled and the colour at alpha 255 equals the surface
 * colour. Otherwise it blends toward the overlay colour by an elevation-based fraction, may layer
 * the accent colour on top, and puts back the input's alpha.
 */
package app.ui.theme;

import android.content.Context;
import android.graphics.Color;

import app.util.StaticHelpers;

import com.bettersms.app.R;

import attrs.ThemeAttributes;
import colors.ColorMixer;

public final class ElevationOverlay {
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    /**
     * Rounds to 5, the alpha out of 255 used for the accent layer.
     */
    public static final int OVERLAY_ALPHA = (int) Math.round(5.1000000000000005d);

    public ElevationOverlay(Context context) {
        boolean overlayEnabled = ThemeAttributes.getBoolean(context, R.attr.elevationOverlayEnabled, false);
        int overlayColor = StaticHelpers.getThemeColor(context, R.attr.elevationOverlayColor, 0);
        int accentColor = StaticHelpers.getThemeColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = StaticHelpers.getThemeColor(context, R.attr.colorSurface, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.overlayEnabled = overlayEnabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }

    public final int applyOverlay(int color, float elevation) {
        if (!this.overlayEnabled) {
            return color;
        }
        if (ColorMixer.withAlpha(color, 255) != this.surfaceColor) {
            return color;
        }
        // For density 2 and elevation 8, elevation / density is 4 and log1p(4) is about 1.609.
        // Then 1.609 * 4.5 + 2 is about 9.24, so fraction is about 0.092. A non-positive density
        // or elevation gives 0.
        float fraction;
        if (this.density <= 0.0f || elevation <= 0.0f) {
            fraction = 0.0f;
        } else {
            // overlay strength grows logarithmically with the elevation in dp, capped at 100%
            fraction = Math.min(((float) Math.log1p(elevation / this.density) * 4.5f + 2.0f) / 100.0f, 1.0f);
        }
        int alpha = Color.alpha(color);
        int darkenedOverlay = StaticHelpers.blendColors(fraction, ColorMixer.withAlpha(color, 255), this.overlayColor);
        // The accent layer is added only for a positive fraction and an accentColor other than 0,
        // which is also the fallback passed to getThemeColor.
        if (fraction > 0.0f) {
            if (this.accentColor != 0) {
                darkenedOverlay = ColorMixer.compositeColors(ColorMixer.withAlpha(this.accentColor, OVERLAY_ALPHA), darkenedOverlay);
            }
        }
        // Restores the alpha read from the input, so a partly transparent surface keeps its
        // transparency after tinting.
        return ColorMixer.withAlpha(darkenedOverlay, alpha);
    }
}

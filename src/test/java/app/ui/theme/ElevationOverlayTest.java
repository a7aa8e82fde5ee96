/*
 * Checks ElevationOverlay.applyOverlay. With the overlay off in AppTheme, colours pass through
 * unchanged. Once enabled by reflection, a translucent white at 8 dp is darkened while keeping its
 * alpha. Zero elevation, and 0xFF123456 even at 8 dp, come back as they were.
 */
package app.ui.theme;

import static org.junit.Assert.*;

import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ElevationOverlayTest {
    @Test public void overlayTintsSurfaceByElevation() throws Exception {
        ElevationOverlay overlay = new ElevationOverlay(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.bettersms.app.R.style.AppTheme));
        // The overlay works in pixels, so 8 dp is converted with the overlay's own density.
        float px = 8f * overlay.density;
        assertEquals(0x80FFFFFF, overlay.applyOverlay(0x80FFFFFF, px)); // off in the app theme
        // getField finds only public fields; setAccessible then covers the write.
        java.lang.reflect.Field enabled = ElevationOverlay.class.getField("overlayEnabled");
        enabled.setAccessible(true);
        enabled.setBoolean(overlay, true);
        // 8 dp: 11.9% of the black overlay on the white surface (0xE1), then the teal accent at alpha 5.
        assertEquals(0x80DCDFDF, overlay.applyOverlay(0x80FFFFFF, px));
        assertEquals(0xFFFFFFFF, overlay.applyOverlay(0xFFFFFFFF, 0f));
        assertEquals(0xFF123456, overlay.applyOverlay(0xFF123456, px));
    }
}

/*
 * Holds state shared with BackgroundColorUpdater, plus a lookup that turns a darkness percentage
 * from 0 to 100 into an ARGB colour whose RGB bytes are all zero. The updater's worker thread
 * reads view, writes color and calls alphaMask once per cycle. The constructor only stores the
 * PrefsStore it is given.
 */
package app.ui.background;

import app.util.PrefsStore;

import android.view.SurfaceView;

/**
 * Holds the view that BackgroundColorUpdater recolors, and the colour it last chose. The
 * constructor does not set view, so it stays null until assigned from outside.
 */
public final class ThemedBackground {
    /**
     * Read again by the updater on each cycle and used as the target of its post, so a replacement
     * view is picked up on the next 30-second pass.
     */
    public SurfaceView view;
    /**
     * A plain, non-volatile int written from the updater's worker thread just before it posts.
     */
    public int color;
    public final PrefsStore theme;


    /**
     * color starts at 0, the same value alphaMask returns for no darkening.
     */
    public ThemedBackground(PrefsStore theme) {
        this.theme = theme;
    }

    // maps a darkness percentage to a black color with the matching alpha
    public static int alphaMask(int alpha) {
        // A negative input is clamped to 0, falls to the default branch and gets 0x00000000, fully
        // transparent.
        if (alpha < 0) alpha = 0;
        // Only the top alpha byte varies between cases, and it falls steadily as the percentage
        // falls; 100 gives 0xff000000, opaque black.
        switch (alpha) {
            case 100:
                return 0xff000000;

            case 99:
                return 0xfc000000;

            case 98:
                return 0xfa000000;

            case 97:
                return 0xf7000000;

            case 96:
                return 0xf5000000;

            case 95:
                return 0xf2000000;

            case 94:
                return 0xf0000000;

            case 93:
                return 0xed000000;

            case 92:
                return 0xeb000000;

            case 91:
                return 0xe8000000;

            case 90:
                return 0xe6000000;

            case 89:
                return 0xe3000000;

            case 88:
                return 0xe0000000;

            case 87:
                return 0xde000000;

            case 86:
                return 0xdb000000;

            case 85:
                return 0xd9000000;

            case 84:
                return 0xd6000000;

            case 83:
                return 0xd4000000;

            case 82:
                return 0xd1000000;

            case 81:
                return 0xcf000000;

            case 80:
                return 0xcc000000;

            case 79:
                return 0xc9000000;

            case 78:
                return 0xc7000000;

            case 77:
                return 0xc4000000;

            case 76:
                return 0xc2000000;

            case 75:
                return 0xbf000000;

            case 74:
                return 0xbd000000;

            case 73:
                return 0xba000000;

            case 72:
                return 0xb8000000;

            case 71:
                return 0xb5000000;

            case 70:
                return 0xb3000000;

            case 69:
                return 0xb0000000;

            case 68:
                return 0xad000000;

            case 67:
                return 0xab000000;

            case 66:
                return 0xa8000000;

            case 65:
                return 0xa6000000;

            case 64:
                return 0xa3000000;

            case 63:
                return 0xa1000000;

            case 62:
                return 0x9e000000;

            case 61:
                return 0x9c000000;

            case 60:
                return 0x99000000;

            case 59:
                return 0x96000000;

            case 58:
                return 0x94000000;

            case 57:
                return 0x91000000;

            case 56:
                return 0x8f000000;

            case 55:
                return 0x8c000000;

            case 54:
                return 0x8a000000;

            case 53:
                return 0x87000000;

            case 52:
                return 0x85000000;

            case 51:
                return 0x82000000;

            case 50:
                // Halfway point: alpha byte 0x80 is 128 of 255.
                return 0x80000000;

            case 49:
                return 0x7D000000;

            case 48:
                return 0x7A000000;

            case 47:
                return 0x78000000;

            case 46:
                return 0x75000000;

            case 45:
                return 0x73000000;

            case 44:
                return 0x70000000;

            case 43:
                return 0x6e000000;

            case 42:
                return 0x6b000000;

            case 41:
                return 0x69000000;

            case 40:
                return 0x66000000;

            case 39:
                return 0x63000000;

            case 38:
                return 0x61000000;

            case 37:
                return 0x5e000000;

            case 36:
                return 0x5c000000;

            case 35:
                return 0x59000000;

            case 34:
                return 0x57000000;

            case 33:
                return 0x54000000;

            case 32:
                return 0x52000000;

            case 31:
                return 0x4f000000;

            case 30:
                return 0x4d000000;

            case 29:
                return 0x4a000000;

            case 28:
                return 0x47000000;

            case 27:
                return 0x45000000;

            case 26:
                return 0x42000000;

            case 25:
                return 0x40000000;

            case 24:
                return 0x3d000000;

            case 23:
                return 0x3b000000;

            case 22:
                return 0x38000000;

            case 21:
                return 0x36000000;

            case 20:
                return 0x33000000;

            case 19:
                return 0x30000000;

            case 18:
                return 0x2e000000;

            case 17:
                return 0x2b000000;

            case 16:
                return 0x29000000;

            case 15:
                return 0x26000000;

            case 14:
                return 0x24000000;

            case 13:
                return 0x21000000;

            case 12:
                return 0x1f000000;

            case 11:
                return 0x1c000000;

            case 10:
                return 0x1a000000;

            case 9:
                return 0x17000000;

            case 8:
                return 0x14000000;

            case 7:
                return 0x12000000;

            case 6:
                return 0x0f000000;

            case 5:
                return 0x0d000000;

            case 4:
                return 0x0a000000;

            case 3:
                return 0x08000000;

            case 2:
                return 0x05000000;

            case 1:
                return 0x03000000;

            // Anything above 100, like anything below 1 after the clamp, lands here and yields
            // full transparency rather than full black, so darkening needs an input within 1 to
            // 100.
            default:
                return 0x00000000;
        }
    }
}

package d4;

import com.lxj.xpopup.core.PopupInfo;

/**
 * Popup settings of the language list; m is set by its caller before the popup shows.
 */
public final class d_2 extends PopupInfo {
    public boolean m;
}

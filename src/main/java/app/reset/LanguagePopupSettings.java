/*
 * Adds one boolean, m, to the popup settings it extends. It stays false until set.
 */
package app.reset;

import com.lxj.xpopup.core.PopupInfo;

/**
 * Popup settings of the language list; m is set by its caller before the popup shows.
 */
public final class LanguagePopupSettings extends PopupInfo {
    public boolean m;
}

// Stand-in for the popup library's PopupInfo (com.lxj.xpopup, not served as a jar here): the settings a popup is shown with.
package com.lxj.xpopup.core;

/** Settings handed to a popup before show() shows it; the app's popup settings classes extend it. */
public class PopupInfo {
}

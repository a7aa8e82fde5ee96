/*
 * Holds the views of the touch button settings page, set once by the constructor; several are
 * typed only as View, so callers cast them before using widget methods.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of fragment_touch_settings_button: the touch button switches, its size and the
 * actions of one and two taps.
 */
public final class TouchSettingsBinding {
    public final ConstraintLayout root;
    /**
     * biasSwitch, enableSwitch, selectTwoApp and sizeSeekBar are plain View fields, so a wrong
     * cast only shows up as a ClassCastException at the caller.
     */
    public final View biasSwitch;
    public final TextView btnOne;
    public final TextView btnTwo;
    public final TextView countText;
    public final View enableSwitch;
    public final ConstraintLayout oneAppsSelect;
    public final TextView selectOneApp;
    public final View selectTwoApp;
    public final View sizeSeekBar;
    public final ConstraintLayout twoAppsSelect;

    /**
     * Arguments are stored as given; nothing here checks them for null or for the expected widget
     * type.
     */
    public TouchSettingsBinding(ConstraintLayout root, View biasSwitch, TextView btnOne, TextView btnTwo, TextView countText, View enableSwitch, ConstraintLayout enableGroup, ConstraintLayout oneAppsSelect, TextView selectOneApp, View selectTwoApp, View sizeSeekBar, TextView sizeLabel, ConstraintLayout twoAppsSelect, TextView twoTouch) {
        this.root = root;
        this.biasSwitch = biasSwitch;
        this.btnOne = btnOne;
        this.btnTwo = btnTwo;
        this.countText = countText;
        this.enableSwitch = enableSwitch;
        this.oneAppsSelect = oneAppsSelect;
        this.selectOneApp = selectOneApp;
        this.selectTwoApp = selectTwoApp;
        this.sizeSeekBar = sizeSeekBar;
        this.twoAppsSelect = twoAppsSelect;
    }
}

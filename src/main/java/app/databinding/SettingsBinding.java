/*
 * Holds the views of the launcher options page in final fields that the constructor sets once,
 * with no lookups or null checks of its own.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

/**
 * View binding of page_favorite_settings, the launcher options page.
 */
public final class SettingsBinding {
    public final TextView countBlackoutLauncher;
    public final TextView countColumnsLauncher;
    public final SwitchCompat openLeftDrawerOnStart;
    public final SwitchCompat openLeftDrawerOnTwoFingerTap;
    public final SwitchCompat returnLauncher;
    /**
     * Both SeekBars report integer progress between 0 and their configured maximum.
     */
    public final SeekBar seekbarBlackout;
    public final SeekBar seekbarColumns;
    /**
     * SwitchCompat and the platform Switch fields below both extend CompoundButton, so setChecked
     * and checked-change listeners work the same on either.
     */
    public final SwitchCompat staticPanel;
    /**
     * Spinner choices are read by their position in the adapter.
     */
    public final AppCompatSpinner staticPanelGravity;
    public final Switch widgetClock;
    public final Switch widgetClockMini;
    public final Switch widgetNotification;
    public final Switch widgetYandexButton;

    /**
     * Arguments are stored in declaration order; swapping two of the same type compiles but wires
     * the wrong view.
     */
    public SettingsBinding(LinearLayout rootView, TextView countBlackoutLauncher, TextView countColumnsLauncher, SwitchCompat openLeftDrawerOnStart, SwitchCompat openLeftDrawerOnTwoFingerTap, SwitchCompat returnLauncher, SeekBar seekbarBlackout, SeekBar seekbarColumns, SwitchCompat staticPanel, AppCompatSpinner staticPanelGravity, Switch widgetClock, Switch widgetClockMini, Switch widgetNotification, Switch widgetYandexButton) {
        this.countBlackoutLauncher = countBlackoutLauncher;
        this.countColumnsLauncher = countColumnsLauncher;
        this.openLeftDrawerOnStart = openLeftDrawerOnStart;
        this.openLeftDrawerOnTwoFingerTap = openLeftDrawerOnTwoFingerTap;
        this.returnLauncher = returnLauncher;
        this.seekbarBlackout = seekbarBlackout;
        this.seekbarColumns = seekbarColumns;
        this.staticPanel = staticPanel;
        this.staticPanelGravity = staticPanelGravity;
        this.widgetClock = widgetClock;
        this.widgetClockMini = widgetClockMini;
        this.widgetNotification = widgetNotification;
        this.widgetYandexButton = widgetYandexButton;
    }
}

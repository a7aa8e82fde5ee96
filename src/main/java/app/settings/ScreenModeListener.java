/*
 * Turns radio-group choices into stored integer preferences. In mode 0, four screen-size buttons
 * map to resize_mode values 0–3 and the width and height fields are enabled only for the last
 * choice. In any other mode, three touch-profile buttons map to profile_touch values 0–2.
 */
package app.settings;

import android.widget.RadioGroup;

import app.reset.OtherSettingsFragment;
import app.util.PrefsStore;
import app.base.BaseFragment;
import com.bettersms.app.R;

/**
 * Mode 0 expects a ScreenSettingsFragment host and any other mode an OtherSettingsFragment; the
 * wrong host throws ClassCastException. Ids matching no case, such as -1 when the group is
 * cleared, save nothing.
 */
public final class ScreenModeListener implements RadioGroup.OnCheckedChangeListener {

    public final int mode;
    public final BaseFragment host;

    public ScreenModeListener(BaseFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (mode) {
            case 0: {
                // The cast runs before checkedId is examined, so a wrong host throws even when the
                // id matches no case.
                ScreenSettingsFragment fragment = (ScreenSettingsFragment) host;
                switch (checkedId) {
                    case R.id.screen_size_0:
                        // Choice 0 also resets both fields to "0", whereas choices 1 and 2 only
                        // disable them and keep their text.
                        PrefsStore.saveInt(0, "resize_mode");
                        fragment.binding.screenWidth.setEnabled(false);
                        fragment.binding.screenHeight.setEnabled(false);
                        fragment.binding.screenWidth.setText("0");
                        fragment.binding.screenHeight.setText("0");
                        break;
                    case R.id.screen_size_1:
                        PrefsStore.saveInt(1, "resize_mode");
                        fragment.binding.screenWidth.setEnabled(false);
                        fragment.binding.screenHeight.setEnabled(false);
                        break;
                    case R.id.screen_size_2:
                        PrefsStore.saveInt(2, "resize_mode");
                        fragment.binding.screenWidth.setEnabled(false);
                        fragment.binding.screenHeight.setEnabled(false);
                        break;
                    case R.id.screen_size_3:
                        PrefsStore.saveInt(3, "resize_mode");
                        // Only resize_mode 3 lets the user type a custom width and height.
                        fragment.binding.screenWidth.setEnabled(true);
                        fragment.binding.screenHeight.setEnabled(true);
                        break;
                }
                break;
            }
            default: {
                OtherSettingsFragment fragment = (OtherSettingsFragment) host;
                switch (checkedId) {
                    case R.id.profile_touch_0:
                        PrefsStore.saveInt(0, "profile_touch");
                        break;
                    case R.id.profile_touch_1:
                        PrefsStore.saveInt(1, "profile_touch");
                        break;
                    case R.id.profile_touch_2:
                        PrefsStore.saveInt(2, "profile_touch");
                        break;
                }
                break;
            }
        }
    }
}

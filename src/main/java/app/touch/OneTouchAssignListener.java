/*
 * Applies the one-touch action picked in TouchActionDialog to TouchSettingsFragment. It saves the
 * code under one_touch_assign and copies it into the fragment's oneTouchAssign field, so the next
 * dialog opens on it. It then relabels btnOne and shows the app-selection row only for code 3. The
 * label mapping repeats the one in TouchSettingsFragment.initData, so both must change together.
 */
package app.touch;

import android.util.Log;
import android.view.View;

import app.dialogs.TouchActionDialog;
import app.util.PrefsStore;

import com.bettersms.app.R;

public final class OneTouchAssignListener implements TouchActionDialog.TouchActionListener {
    public final TouchSettingsFragment fragment;

    public OneTouchAssignListener(TouchSettingsFragment touchSettingsFragment) {
        this.fragment = touchSettingsFragment;
    }

    @Override
    public final void onActionSelected(int action) {
        TouchSettingsFragment touchSettingsFragment = this.fragment;
        PrefsStore prefsStore = touchSettingsFragment.prefsStore;
        prefsStore.getClass();
        // The value comes first and the key second in saveInt.
        PrefsStore.saveInt(action, "one_touch_assign");
        touchSettingsFragment.oneTouchAssign = action;
        int resourceId;
        // Codes 1 to 4 map to back, home, app and quick access toolbar. Any other code, such as 0
        // or 5, shows the generic select label.
        if (action == 1) {
            resourceId = R.string.back_button;
        } else if (action == 2) {
            resourceId = R.string.home_button;
        } else if (action == 3) {
            resourceId = R.string.app;
        } else if (action == 4) {
            resourceId = R.string.quick_access_toolbar;
        } else {
            resourceId = R.string.select;
        }
        touchSettingsFragment.binding.btnOne.setText(touchSettingsFragment.getText(resourceId));
        boolean z = true;
        // Only code 3 makes the app row visible; for example, code 2 hides it with GONE so it
        // takes no space.
        if (action != 3) {
            z = false;
        }
        if (z) {
            touchSettingsFragment.binding.oneAppsSelect.setVisibility(View.VISIBLE);
        } else {
            touchSettingsFragment.binding.oneAppsSelect.setVisibility(View.GONE);
        }
        // Refreshes the app row from the stored package, so switching back to code 3 shows the
        // earlier choice. An empty stored value leaves the current text.
        String string = prefsStore.getString("one_touch_select_app", "");
        if (!string.equals("")) {
            touchSettingsFragment.binding.selectOneApp.setText(string);
        }
    }

    @Override
    public final void onCancel() {
        Log.d("TouchAssignActionDialog", "onLeftClick");
    }
}

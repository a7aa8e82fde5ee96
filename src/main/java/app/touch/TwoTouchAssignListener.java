/*
 * Applies the two-touch action picked in TouchActionDialog. It saves the code under
 * two_touch_assign and copies it into the fragment's twoTouchAssign field, so the next dialog
 * opens on it. It then relabels btnTwo and toggles the twoAppsSelect row. The code-to-label
 * mapping and the app-row rule must stay in step with initData and OneTouchAssignListener.
 */
package app.touch;

import android.view.View;
import android.widget.TextView;

import app.dialogs.TouchActionDialog;
import app.util.PrefsStore;

import com.bettersms.app.R;

public final class TwoTouchAssignListener implements TouchActionDialog.TouchActionListener {
    public final TouchSettingsFragment fragment;

    public TwoTouchAssignListener(TouchSettingsFragment touchSettingsFragment) {
        this.fragment = touchSettingsFragment;
    }

    @Override
    public final void onActionSelected(int action) {
        TouchSettingsFragment touchSettingsFragment = this.fragment;
        PrefsStore prefsStore = touchSettingsFragment.prefsStore;
        prefsStore.getClass();
        PrefsStore.saveInt(action, "two_touch_assign");
        touchSettingsFragment.twoTouchAssign = action;
        int resourceId;
        // For example, code 3 labels the button app and makes the app row visible, while 7 shows
        // the select label and hides the row.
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
        touchSettingsFragment.binding.btnTwo.setText(touchSettingsFragment.getText(resourceId));
        boolean z = true;
        if (action != 3) {
            z = false;
        }
        if (z) {
            touchSettingsFragment.binding.twoAppsSelect.setVisibility(View.VISIBLE);
        } else {
            touchSettingsFragment.binding.twoAppsSelect.setVisibility(View.GONE);
        }
        // Reloads the saved package for the second touch, leaving the row text as it is when
        // nothing was stored.
        String string = prefsStore.getString("two_touch_select_app", "");
        if (!string.equals("")) {
            ((TextView) touchSettingsFragment.binding.selectTwoApp).setText(string);
        }
    }

    @Override
    public final void onCancel() {
    }
}

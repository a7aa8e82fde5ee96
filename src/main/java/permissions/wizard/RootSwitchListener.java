/*
 * Hands an "su" command to the app's Shell helper when the root switch is checked. Unchecking does
 * nothing.
 */
package permissions.wizard;

import android.widget.CompoundButton;

import app.shell.Shell;

public final class RootSwitchListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            Shell.execute(Shell.build("su", Shell.defaults), true);
        }
    }

}

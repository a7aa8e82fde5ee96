package app.settings;

import androidx.fragment.app.j0_2;

import app.launcher.SettingsPagerAdapter;

/**
 * Other settings section: tabs over the other settings, patcher and reset pages.
 */
public class AdvancedSettingFragment extends SettingsPagerFragment {

    @Override
    public final j0_2 newAdapter() {
        return new SettingsPagerAdapter(context, g());
    }
}

package app.settings;

import androidx.fragment.app.j0_2;

import app.favorites.SettingsPagerAdapter;

/**
 * Launcher settings section: tabs over the launcher options, favourite apps and backgrounds pages.
 */
public class SettingsPagerFragment extends TabbedFragment {

    @Override
    public j0_2 newAdapter() {
        return new SettingsPagerAdapter(context, g());
    }
}

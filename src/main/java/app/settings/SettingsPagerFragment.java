/*
 * Supplies TabbedFragment with the favorites package's SettingsPagerAdapter. It is built on the
 * child fragment manager, so the pages live inside this fragment.
 */
package app.settings;

import androidx.fragment.app.FragmentPagerAdapter;

import app.favorites.SettingsPagerAdapter;

/**
 * Launcher settings section: tabs over the launcher options, favourite apps and backgrounds pages.
 */
public class SettingsPagerFragment extends TabbedFragment {

    @Override
    public FragmentPagerAdapter newAdapter() {
        return new SettingsPagerAdapter(context, getChildFragmentManager());
    }
}

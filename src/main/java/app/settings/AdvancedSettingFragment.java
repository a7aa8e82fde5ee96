/*
 * Reuses SettingsPagerFragment's tab host and changes only the adapter, supplying the app.launcher
 * SettingsPagerAdapter instead of the favorites one.
 */
package app.settings;

import androidx.fragment.app.FragmentPagerAdapter;

import app.launcher.SettingsPagerAdapter;

/**
 * Other settings section: tabs over the other settings, patcher and reset pages.
 */
public class AdvancedSettingFragment extends SettingsPagerFragment {

    @Override
    public final FragmentPagerAdapter newAdapter() {
        return new SettingsPagerAdapter(context, getChildFragmentManager());
    }
}

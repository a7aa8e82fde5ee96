/*
 * Supplies the three pages of the launcher settings screen to a FragmentPagerAdapter. Each
 * fragment is created once in the constructor, with its title taken from string resources. In
 * order, the pages are launcher settings, app sorting and background.
 */
package app.favorites;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bettersms.app.R;

import java.util.ArrayList;

import app.base.BaseFragment;

public final class SettingsPagerAdapter extends FragmentPagerAdapter {

    public final ArrayList<PageEntry> pages = new ArrayList<>();

    public SettingsPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);

        pages.add(new PageEntry(new LauncherSettingsFragment(), context.getText(R.string.launcher_settings).toString()));
        pages.add(new PageEntry(new SortAppsFragment(), context.getText(R.string.launcher_apps).toString()));
        pages.add(new PageEntry(new BackgroundFragment(), context.getText(R.string.page_background_launcher).toString()));
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance, so the same fragment is handed back on every call for a
        // position.
        return pages.get(position).fragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    public static final class PageEntry {
        public final String title;
        public final Fragment fragment;

        /**
         * The title comes second here, although the fields are declared title first.
         */
        public PageEntry(BaseFragment fragment, String title) {
            this.title = title;
            this.fragment = fragment;
        }
    }
}

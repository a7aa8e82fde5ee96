/*
 * Supplies the two pages of the touch screen pager, the settings page and the icon page. Each page
 * is paired with a title read from string resources once in the constructor. getCount,
 * getPageTitle and getItem all index the same pages list, so position 0 is settings and 1 is
 * icons.
 */
package app.touch;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bettersms.app.R;

import java.util.ArrayList;

import app.base.BaseFragment;

public final class TouchPagerAdapter extends FragmentPagerAdapter {
    /**
     * Raw list of PageEntry. The fragments are created eagerly, and getItem returns the same
     * instance on every call.
     */
    public final ArrayList pages = new ArrayList();

    public TouchPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        pages.add(new PageEntry(new TouchSettingsFragment(), context.getText(R.string.touch_settings_page).toString()));
        pages.add(new PageEntry(new TouchIconFragment(), context.getText(R.string.touch_icon_settings_page).toString()));
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return ((PageEntry) this.pages.get(i)).title;
    }

    @Override
    public final Fragment getItem(int i) {
        return ((PageEntry) this.pages.get(i)).fragment;
    }

    /**
     * Couples a fragment with its tab title.
     */
    public static final class PageEntry {
        public final Fragment fragment;
        public final String title;

        public PageEntry(BaseFragment baseFragment, String title) {
            this.title = title;
            this.fragment = baseFragment;
        }
    }
}

package app.touch;

import android.content.Context;

import androidx.fragment.app.d0_2;
import androidx.fragment.app.j0_2;
import androidx.fragment.app.p_2;

import com.bettersms.app.R;

import java.util.ArrayList;

import app.base.BaseFragment;

/**
 * Holds the two touch settings pages in a fixed order. Index 0 is the button settings page and
 * index 1 is the icon page.
 */
public final class TouchPagerAdapter extends j0_2 {
    public final ArrayList pages = new ArrayList();

    public TouchPagerAdapter(Context context, d0_2 fragmentManager) {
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
    public final p_2 getItem(int i) {
        // Returns the same fragment instance on every call, because pages are built once in the
        // constructor.
        return ((PageEntry) this.pages.get(i)).fragment;
    }

    public static final class PageEntry {
        public final p_2 fragment;
        public final String title;

        public PageEntry(BaseFragment baseFragment, String str) {
            this.title = str;
            this.fragment = baseFragment;
        }
    }
}

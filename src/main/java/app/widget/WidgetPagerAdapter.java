/*
 * Builds the list of widget pages once, in the constructor, from stored preferences, and serves
 * pages from it by position. The mini clock is on by default, while the full clock and
 * notifications are off. Settings is always added last. With defaults the pages are [MiniClock,
 * Settings], so getCount returns 2.
 */
package app.widget;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import app.util.PrefsStore;

public final class WidgetPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<PageEntry> pages = new ArrayList<>();

    public WidgetPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);

        PrefsStore p = new PrefsStore(context);
        if(p.getBoolean("widget_clock_mini", true)){
            pages.add(new PageEntry(new MiniClockFragment()));
        }
        if(new PrefsStore(context).getBoolean("widget_clock", false)){
            pages.add(new PageEntry(new ClockFragment()));
        }
        if (new PrefsStore(context).getBoolean("widget_notification", false)) {
            pages.add(new PageEntry(new NotificationFragment()));
        }
        // Settings is added unconditionally, so getCount is at least 1 and settings always has the
        // last position.
        pages.add(new PageEntry(new SettingsFragment()));
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // position must be between 0 and getCount()-1, or ArrayList.get throws
        // IndexOutOfBoundsException.
        return this.pages.get(position).fragment;
    }

    public static final class PageEntry {
        public final Fragment fragment;

        public PageEntry(Fragment fragment) {
            this.fragment = fragment;
        }
    }

}

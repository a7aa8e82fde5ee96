/*
 * Feeds a pager with three settings pages. Each page is a title string resource and a fragment
 * built once in the constructor, and pages appear in array order. getItem hands back those same
 * instances, and getPageTitle looks up titles through the stored context.
 */
package app.launcher;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.base.BaseFragment;
import app.reset.OtherSettingsFragment;
import app.reset.ResetSettingsFragment;
import app.tweaks.SetupViewHolder;

import com.bettersms.app.R;

public final class SettingsPagerAdapter extends FragmentPagerAdapter {

    public final Context context;

    public final PageEntry[] pages;

    public SettingsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;

        pages = new PageEntry[]{
                new PageEntry(R.string.pref_other_settings, new OtherSettingsFragment()),
             new PageEntry(R.string.pref_patcher_settings, new SetupViewHolder()),
                new PageEntry(R.string.reset_settings, new ResetSettingsFragment())
        };
    }

    @Override
    public final int getCount() {
        return pages.length;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return context.getString(pages[i].titleRes);
    }

    @Override
    public final Fragment getItem(int i) {
        // The same instance is returned for a position on every call.
        return pages[i].fragment;
    }

    public static final class PageEntry {

        public final int titleRes;
        public final Fragment fragment;

        /**
         * Pairs a title resource with its page fragment, which is stored as a Fragment.
         */
        public PageEntry(int titleRes, BaseFragment fragment){
            this.titleRes = titleRes;
            this.fragment = fragment;
        }
    }
}

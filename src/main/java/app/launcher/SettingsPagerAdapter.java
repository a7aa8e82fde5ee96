package app.launcher;

import android.content.Context;

import androidx.fragment.app.d0_2;
import androidx.fragment.app.j0_2;
import androidx.fragment.app.p_2;

import app.base.BaseFragment;
import app.reset.OtherSettingsFragment;
import app.reset.ResetSettingsFragment;
import app.tweaks.SetupViewHolder;

import com.bettersms.app.R;

/**
 * Three fixed pages, each with a title string and a fragment created once in the constructor.
 */
public final class SettingsPagerAdapter extends j0_2 {

    public final Context context;

    public final PageEntry[] pages;

    public SettingsPagerAdapter(Context context, d0_2 fm) {
        super(fm);
        this.context = context;

        pages = new PageEntry[]{
                new PageEntry(R.string.pref_other_settings, new OtherSettingsFragment()),
             new PageEntry(R.string.pref_patcher_settings, new SetupViewHolder()),
                new PageEntry(R.string.reset_settings, new ResetSettingsFragment())
        };
    }

    @Override
    public final int c() {
        // Always three, the length of pages.
        return pages.length;
    }

    @Override
    public final CharSequence d(int i) {
        // The title is resolved on every call, so it follows the context's current locale.
        return context.getString(pages[i].titleRes);
    }

    @Override
    public final p_2 l(int i) {
        // Returns the same instance for a given index each time. An index outside 0..2 throws.
        return pages[i].fragment;
    }

    public static final class PageEntry {

        public final int titleRes;
        public final p_2 fragment;

        public PageEntry(int titleRes, BaseFragment fragment){
            this.titleRes = titleRes;
            this.fragment = fragment;
        }
    }
}

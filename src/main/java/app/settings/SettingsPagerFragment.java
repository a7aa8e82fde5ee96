package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.j0_2;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.databinding.TabbedBinding;
import app.favorites.SettingsPagerAdapter;

/**
 * Launcher settings section: tabs over the launcher options, favourite apps and backgrounds pages.
 */
public class SettingsPagerFragment extends BaseFragment {
    public j0_2 pagerAdapter;
    public TabbedBinding binding;

    @Override
    public final void populateViews() {
        // Pages of an earlier view of this section leave the child manager first.
        if (pagerAdapter != null) {
            pagerAdapter.removePages();
        }
        pagerAdapter = newAdapter();
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.b(new ViewPager.l_2() {
            @Override
            public void b(int i) {
                // A page shown again refreshes what it lists.
                SettingsPagerFragment.this.pagerAdapter.l(i).D();
            }
        });
    }

    /** The pages of this section. */
    public j0_2 newAdapter() {
        return new SettingsPagerAdapter(context, g());
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        binding = TabbedBinding.inflate(inflater, viewGroup);
        return binding.rootView;
    }
}

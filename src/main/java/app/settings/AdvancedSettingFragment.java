package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.databinding.TabbedBinding;
import app.launcher.SettingsPagerAdapter;

/**
 * Other settings section: tabs over the other settings, patcher and reset pages.
 */
public class AdvancedSettingFragment extends BaseFragment {
    public SettingsPagerAdapter pagerAdapter;
    public TabbedBinding binding;

    @Override
    public final void populateViews() {
        // Pages of an earlier view of this section leave the child manager first.
        if (pagerAdapter != null) {
            pagerAdapter.removePages();
        }
        pagerAdapter = new SettingsPagerAdapter(context, g());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.b(new ViewPager.l_2() {
            @Override
            public void b(int i) {
                // A page shown again refreshes what it lists.
                AdvancedSettingFragment.this.pagerAdapter.l(i).D();
            }
        });
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        binding = TabbedBinding.inflate(inflater, viewGroup);
        return binding.rootView;
    }
}

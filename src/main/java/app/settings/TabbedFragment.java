package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.touch.TouchPagerAdapter;
import app.databinding.TabbedBinding;
import app.base.BaseFragment;

/**
 * Hosts pages in a ViewPager with tabs. It has no listeners or enabled states of its own, and all
 * setup happens in populateViews.
 */
public class TabbedFragment extends BaseFragment {
    public FragmentPagerAdapter pagerAdapter;
    public TabbedBinding binding;

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void updateEnabledStates() {
    }

    @Override
    public final void populateViews() {
        // A new adapter is built every time populateViews runs. The adapter is set before the tabs
        // are linked so the tab layout can read its pages.
        // Pages of an earlier view of this section leave the child manager first.
        if (pagerAdapter != null) {
            pagerAdapter.removePages();
        }
        pagerAdapter = newAdapter();
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                TabbedFragment.this.pagerAdapter.getItem(i).onResume();
            }
        });
    }

    /** The pages of this section. */
    public FragmentPagerAdapter newAdapter() {
        return new TouchPagerAdapter(context, getChildFragmentManager());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        binding = TabbedBinding.inflate(inflater, viewGroup);
        return binding.rootView;
    }
}

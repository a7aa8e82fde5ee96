/*
 * Builds the car panel's widget pager and hooks up its page buttons. The static pager and adapter
 * are replaced by each new CarsWidget, so the listeners always reach the most recently built one.
 */
package ru.telrotor.screentwoauto.activities.controllers;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.control.CarsWidgetClickListener;
import app.control.PageStepListener;
import app.widget.WidgetPagerAdapter;
import databinding.MainBinding;

/**
 * The widget pager of the car screen's panel (clocks, notifications, settings) with its previous,
 * next and settings buttons. The pager and its adapter are static so the button listeners reach
 * them.
 */
public final class CarsWidget {
    public static ViewPager pager;
    public static WidgetPagerAdapter pagerAdapter;
    public final MainBinding binding;

    public CarsWidget(Context context, FragmentManager fragmentManager, MainBinding binding) {
        this.binding = binding;
        // The adapter is built before the pager so it is ready when setAdapter is called just
        // below.
        pagerAdapter = new WidgetPagerAdapter(context, fragmentManager);
        pager = binding.viewPager;
        pager.setAdapter(pagerAdapter);
        // Both step listeners get this widget and differ only in their int argument.
        binding.previousPage.setOnClickListener(new PageStepListener(this, 0));
        binding.nextPage.setOnClickListener(new PageStepListener(this, 1));
        // The settings page is always the last one.
        binding.settingsButton.setOnClickListener(new CarsWidgetClickListener(0));
    }
}

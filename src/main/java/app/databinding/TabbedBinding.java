/*
 * Inflates or binds the tabbed layout and finds its tab strip and pager by id. bind checks each
 * view in turn and throws on the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.bettersms.app.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of tabbed: a tab strip over a pager.
 */
public final class TabbedBinding {
    public final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public TabbedBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static TabbedBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The layout is inflated unattached, so the caller adds rootView to its container.
        return bind(inflater.inflate(R.layout.tabbed, parent, false));
    }

    public static TabbedBinding bind(View view) {
        // id always holds the id being searched for, so the exception below names exactly the view
        // that was missing.
        int id = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
        if (tabLayout != null) {
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(view, id);
            if (viewPager != null) {
                // The view passed to bind must be a LinearLayout, or this cast throws.
                return new TabbedBinding((LinearLayout) view, tabLayout, viewPager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

/*
 * Stores the views of the sort page as they are handed over, with no lookups of its own.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;

/**
 * View binding of page_sort_apps_launcher: the favourite apps list and its three buttons.
 */
public final class PageSortAppsLauncherBinding {
    /**
     * Final fields, set only by the constructor.
     */
    public final FloatingActionButton accessibilitySettingsOn;
    public final FloatingActionButton addAppsLauncher;
    public final FloatingActionButton addDoubleAppsLauncher;
    public final RecyclerView sortApp;

    /**
     * Three arguments share the FloatingActionButton type, so swapping them compiles but wires the
     * wrong button; nothing here checks for null.
     */
    public PageSortAppsLauncherBinding(LinearLayout rootView, FloatingActionButton accessibilitySettingsOn, FloatingActionButton addAppsLauncher, FloatingActionButton addDoubleAppsLauncher, RecyclerView sortApp) {
        this.accessibilitySettingsOn = accessibilitySettingsOn;
        this.addAppsLauncher = addAppsLauncher;
        this.addDoubleAppsLauncher = addDoubleAppsLauncher;
        this.sortApp = sortApp;
    }
}

/*
 * Gives settings pages one shared preferences object and a hook sequence that runs once per view.
 * onCreate builds a single PrefsStore and stores it in all four preference fields, so a write
 * through any of them is seen by all. onStart compares the fragment's current view with
 * hookedView, so stopping and restarting the same view skips the hooks, while a newly created view
 * runs them again. askPermissions filters out granted permissions before asking the system.
 */
package app.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.prefs.NotificationPrefs;
import app.util.PrefsStore;

/**
 * Base of the settings pages. From its create hook on it holds the context, the activity and the
 * preferences (prefs/prefsStore to read, notificationPrefs/prefsEditor for the listeners to save).
 * The view comes from onCreateView or inflateView (whichever the page overrides); when it is
 * first shown (the start after it was made) the page's hooks run in this fixed order:
 * setupRecyclerView, initData, setListeners; bindListeners, loadPreferences, prepareViews;
 * setupListeners, updateEnabledStates, populateViews; loadContent, prepareView; initListeners,
 * initViews; setClickListeners, refreshLabels.
 */
public class BaseFragment extends Fragment {
    public Context context;
    public FragmentActivity activity;
    public PrefsStore prefs;
    public PrefsStore prefsStore;
    public NotificationPrefs notificationPrefs;
    public NotificationPrefs prefsEditor;

    /** The view the hooks last ran for. */
    public View hookedView;

    /** Create hook: the host is known, so the context and preferences are taken from it. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        this.context = context;
        this.activity = getActivity();
        PrefsStore store = new PrefsStore(context);
        this.prefs = store;
        this.prefsStore = store;
        this.notificationPrefs = store;
        this.prefsEditor = store;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, savedInstanceState);
    }

    /**
     * Returns null here, so a page overriding neither method has no view; onStart then finds mView
     * null and runs no hooks.
     */
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Start hook: the first start of each new view runs the page's hooks. */
    @Override
    public void onStart() {
        super.onStart();
        // A stop and start of the same view returns here; after the view is destroyed and rebuilt,
        // mView differs and the hooks run for the new view.
        if (mView == null || mView == hookedView) {
            return;
        }
        // Recorded before the hooks run, so if one throws, the next start does not retry them for
        // this view.
        hookedView = mView;
        setupRecyclerView();
        initData();
        setListeners();
        bindListeners();
        loadPreferences();
        prepareViews();
        setupListeners();
        updateEnabledStates();
        populateViews();
        loadContent();
        prepareView();
        initListeners();
        initViews();
        setClickListeners();
        refreshLabels();
    }

    /** Asks for those of the permissions that are not granted yet; results come under requestCode. */
    public final void askPermissions(int requestCode, String[] permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Uses the context taken in onCreate, so this must be called after onCreate.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When every permission is already granted no request is made, so no result arrives under
        // requestCode.
        if (!missing.isEmpty()) {
            requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Every hook is empty here, so a page overrides only the ones it needs.
     */
    public void setupRecyclerView() {
    }

    public void initData() {
    }

    public void setListeners() {
    }

    public void bindListeners() {
    }

    public void loadPreferences() {
    }

    public void prepareViews() {
    }

    public void setupListeners() {
    }

    public void updateEnabledStates() {
    }

    public void populateViews() {
    }

    public void loadContent() {
    }

    public void prepareView() {
    }

    public void initListeners() {
    }

    public void initViews() {
    }

    public void setClickListeners() {
    }

    public void refreshLabels() {
    }
}

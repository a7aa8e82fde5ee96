/*
 * Shows a grid of app items. The adapter is created in onCreate and the grid view is found once
 * the view exists. onStart then attaches the adapter and both listeners and starts loader 0 with
 * this fragment as its callbacks. That step repeats LoaderManager.initLoader by working on
 * LoaderManagerImpl's fields directly, so it depends on those internals. Clicks and long clicks
 * only look up the item at the touched position.
 */
package ru.telrotor.screentwoauto.ui.apps_cars;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.loader.app.LoaderManager;
import androidx.loader.app.LoaderManagerImpl;

import java.lang.reflect.Modifier;
import java.util.List;

import app.grid.AppsAdapter;

import app.grid.BaseGridFragment;
import app.grid.AppItem;
import app.grid.AppsLoader;

public class AppsGridFragment extends BaseGridFragment implements
        LoaderManager.LoaderCallbacks<List<AppItem>>,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    /**
     * Null until onViewCreated finds it, so onStart checks it before wiring.
     */
    public GridView gridView;
    public AppsAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.bettersms.app.R.layout.apps_grid_view, container, false);
    }

    @Override
    public final void onViewCreated(View view) {
        this.gridView = view.findViewById(com.bettersms.app.R.id.m_AppsGridView);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so onStart can attach it as soon as the grid is found.
        this.adapter = new AppsAdapter(getContext());
    }

    @Override
    public final void onStart() {
        // Setting mCalled stands in for calling the base onStart and satisfies the fragment
        // manager's check that the base ran, which otherwise throws SuperNotCalledException.
        mCalled = true;
        if(this.gridView != null) {
            this.gridView.setAdapter(this.adapter);
            this.gridView.setOnItemClickListener(this);
            this.gridView.setOnItemLongClickListener(this);
        }

        // Starts loader 0 with the apps loader, reusing it if it already exists.
        LoaderManagerImpl loaderManager = LoaderManager.getInstance(this);
        LoaderManagerImpl.LoaderViewModel viewModel = loaderManager.mLoaderViewModel;
        // Rejects a call made while another loader is being built, the same guard initLoader
        // applies.
        if (viewModel.mCreatingLoader) {
            throw new IllegalStateException("Called while creating a loader");
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("initLoader must be called on the main thread");
        }
        SparseArrayCompat<LoaderManagerImpl.LoaderInfo> loaders = viewModel.mLoaders;
        LoaderManagerImpl.LoaderInfo info = loaders.get(0, null);
        LifecycleOwner owner = loaderManager.mLifecycleOwner;
        if (info == null) {
            LoaderManagerImpl.LoaderInfo newInfo;
            try {
                viewModel.mCreatingLoader = true;
                AppsLoader loader = new AppsLoader(getContext());
                // A non-static inner loader would hold its outer instance past the fragment's
                // life, so such a class is refused.
                if (AppsLoader.class.isMemberClass() && !Modifier.isStatic(AppsLoader.class.getModifiers())) {
                    throw new IllegalArgumentException("Object returned from onCreateLoader must not be a non-static inner member class: "
                            + loader);
                }
                newInfo = new LoaderManagerImpl.LoaderInfo<>(loader);
                loaders.put(0, newInfo);
            } finally {
                // Reset in finally, so a failing loader constructor does not leave the view model
                // marked as creating.
                viewModel.mCreatingLoader = false;
            }
            LoaderManagerImpl.LoaderObserver observer = new LoaderManagerImpl.LoaderObserver<>(newInfo.mLoader, this);
            // Observing through the lifecycle owner ties result delivery to the fragment
            // lifecycle. The new observer is attached before the old one is removed, so results
            // reach this fragment's callbacks.
            newInfo.observe(owner, observer);
            LoaderManagerImpl.LoaderObserver previous = newInfo.mObserver;
            if (previous != null) {
                newInfo.removeObserver(previous);
            }
            newInfo.mLifecycleOwner = owner;
            newInfo.mObserver = observer;
        } else {
            // An existing loader is reused with its data; only its observer is swapped, so results
            // go to this fragment instance.
            LoaderManagerImpl.LoaderObserver observer = new LoaderManagerImpl.LoaderObserver<>(info.mLoader, this);
            info.observe(owner, observer);
            LoaderManagerImpl.LoaderObserver previous = info.mObserver;
            if (previous != null) {
                info.removeObserver(previous);
            }
            info.mLifecycleOwner = owner;
            info.mObserver = observer;
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppItem item = this.adapter.getItem(position);
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AppItem item = this.adapter.getItem(position);
        // Returning false reports the long click as not handled.
        return false;
    }

}

package ru.telrotor.screentwoauto.ui.apps_cars;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.lifecycle.j_2;

import java.lang.reflect.Modifier;
import java.util.List;

import l1.a_2;

import app.grid.AppsAdapter;

import androidx.collection.SparseArrayCompat;

import app.grid.BaseGridFragment;
import app.grid.AppItem;
import app.grid.AppsLoader;

/**
 * Shows installed apps in a grid. The fragment itself receives the AppsLoader results through the
 * loader callback interface.
 */
public class AppsGridFragment extends BaseGridFragment implements
        a_2.a_3<List<AppItem>>,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    public GridView gridView;
    public AppsAdapter adapter;

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.bettersms.app.R.layout.apps_grid_view, container, false);
    }

    @Override
    public final void H(View view) {
        this.gridView = view.findViewById(com.bettersms.app.R.id.m_AppsGridView);
    }

    @Override
    public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);
        this.adapter = new AppsAdapter(h());
    }

    @Override
    public final void t() {
        E = true;
        // The adapter and listeners are attached only when the grid view was found.
        if(this.gridView != null) {
            this.gridView.setAdapter(this.adapter);
            this.gridView.setOnItemClickListener(this);
            this.gridView.setOnItemLongClickListener(this);
        }

        // Starts loader 0 with the apps loader, reusing it if it already exists.
        l1.b_2 loaderManager = a_2.a(this);
        l1.b_2.c_2 viewModel = loaderManager.b;
        // Rejects re-entrant calls made while a loader is being created. The flag is reset in
        // finally, so a failed creation does not leave it set.
        if (viewModel.d) {
            throw new IllegalStateException("Called while creating a loader");
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("initLoader must be called on the main thread");
        }
        SparseArrayCompat<l1.b_2.a_2> loaders = viewModel.c;
        l1.b_2.a_2 info = loaders.get(0, null);
        j_2 owner = loaderManager.a;
        if (info == null) {
            l1.b_2.a_2 newInfo;
            try {
                viewModel.d = true;
                AppsLoader loader = new AppsLoader(h());
                // A non-static inner loader class would hold a reference to its enclosing instance
                // for the loader's whole lifetime.
                if (AppsLoader.class.isMemberClass() && !Modifier.isStatic(AppsLoader.class.getModifiers())) {
                    throw new IllegalArgumentException("Object returned from onCreateLoader must not be a non-static inner member class: "
                            + loader);
                }
                newInfo = new l1.b_2.a_2<>(loader);
                loaders.put(0, newInfo);
            } finally {
                viewModel.d = false;
            }
            l1.b_2.b_3 observer = new l1.b_2.b_3<>(newInfo.n, this);
            newInfo.d(owner, observer);
            // Removes the observer from the previous registration so results are not delivered
            // twice.
            l1.b_2.b_3 previous = newInfo.p;
            if (previous != null) {
                newInfo.h(previous);
            }
            newInfo.o = owner;
            newInfo.p = observer;
        } else {
            // An existing loader is reused with its current data. Only the observer and owner are
            // replaced.
            l1.b_2.b_3 observer = new l1.b_2.b_3<>(info.n, this);
            info.d(owner, observer);
            l1.b_2.b_3 previous = info.p;
            if (previous != null) {
                info.h(previous);
            }
            info.o = owner;
            info.p = observer;
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppItem item = this.adapter.getItem(position);
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AppItem item = this.adapter.getItem(position);
        return false;
    }

}

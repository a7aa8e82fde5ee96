/*
 * Delivers loader results to the grid: when the fragment's view exists and its grid uses an
 * AppsAdapter, the apps replace the grid's contents.
 */
package app.grid;

import android.content.Loader;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.bettersms.app.R;

import java.util.List;

/**
 * Base of the apps grid fragment: hands the apps the loader found to the adapter of the grid view
 * (R.id.m_AppsGridView) of this fragment's view.
 */
public abstract class BaseGridFragment extends Fragment {
    public void onLoadFinished(Loader<List<AppItem>> loader, List<AppItem> data) {
        // Before the view exists or after it is gone, the result is dropped.
        AdapterView<?> grid = mView == null ? null : (AdapterView<?>) mView.findViewById(R.id.m_AppsGridView);
        if (grid != null && grid.getAdapter() instanceof AppsAdapter) {
            ((AppsAdapter) grid.getAdapter()).setData(data);
        }
    }
}

// Stand-in for androidx.loader's LoaderManager (not served as a jar here).
package androidx.loader.app;

import android.content.Loader;

import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;

/** Gives each lifecycle owner its loader manager. */
public abstract class LoaderManager {

    /**
     * Never cleared here; the library keeps managers in the owner's ViewModelStore, which is
     * cleared with it.
     */
    public static final HashMap<LifecycleOwner, LoaderManagerImpl> managers = new HashMap<>();

    /** The loader manager of owner, made on first use. */
    public static LoaderManagerImpl getInstance(LifecycleOwner owner) {
        LoaderManagerImpl manager = managers.get(owner);
        if (manager == null) {
            manager = new LoaderManagerImpl(owner);
            managers.put(owner, manager);
        }
        return manager;
    }

    /** Gets the data a loader loaded, while its owner is started. */
    public interface LoaderCallbacks<D> {
        void onLoadFinished(Loader<D> loader, D data);
    }
}

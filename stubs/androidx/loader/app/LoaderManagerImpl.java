// Stand-in for androidx.loader's LoaderManagerImpl (not served as a jar here).
package androidx.loader.app;

import android.content.Loader;

import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

/**
 * The loaders of one owner (mLifecycleOwner): mLoaderViewModel holds them by id. A loader runs
 * while some observer of it has a started owner, and each result it delivers goes to the observers
 * whose owners are started (later to those that start afterwards). Loaders are
 * android.content.Loader, e.g. AsyncTaskLoader, whose onStartLoading calls forceLoad.
 */
public final class LoaderManagerImpl {

    public final LifecycleOwner mLifecycleOwner;
    public final LoaderViewModel mLoaderViewModel = new LoaderViewModel();

    public LoaderManagerImpl(LifecycleOwner owner) {
        this.mLifecycleOwner = owner;
    }

    /** The loaders by id; mCreatingLoader is set while one is being made. */
    public static final class LoaderViewModel {
        public boolean mCreatingLoader;
        public final SparseArrayCompat<LoaderInfo> mLoaders = new SparseArrayCompat<>();
    }

    /** One loader, the owner and observer of its last registration, and its observers. */
    public static final class LoaderInfo<D> implements Loader.OnLoadCompleteListener<D> {
        public final Loader<D> mLoader;
        public LifecycleOwner mLifecycleOwner;
        public LoaderObserver<D> mObserver;
        public final ArrayList<LoaderObserver<D>> observers = new ArrayList<>();
        public D value;
        public int version;
        public boolean loading;
        public final Runnable update = new Runnable() {
            @Override
            public void run() {
                update();
            }
        };

        public LoaderInfo(Loader<D> loader) {
            this.mLoader = loader;
            // Listener id is fixed at 0 here; the library registers with the loader's own id.
            loader.registerListener(0, this);
        }

        /** Observes the loader's data while owner is started. */
        public void observe(LifecycleOwner owner, LoaderObserver<D> observer) {
            observer.owner = owner;
            observers.add(observer);
            owner.addLifecycleListener(update);
            update();
        }

        /** Stops observer from getting data. */
        public void removeObserver(LoaderObserver<D> observer) {
            observers.remove(observer);
            if (observer.owner != null) {
                observer.owner.removeLifecycleListener(update);
            }
            update();
        }

        @Override
        public void onLoadComplete(Loader<D> loader, D data) {
            value = data;
            version++;
            update();
        }

        /** Starts or stops the loader by whether any observer is active, and delivers new data. */
        public void update() {
            boolean active = false;
            for (LoaderObserver<D> observer : new ArrayList<>(observers)) {
                if (observer.owner.isStarted()) {
                    active = true;
                    if (version > 0 && observer.version != version) {
                        observer.version = version;
                        observer.onChanged(value);
                    }
                }
            }
            if (active && !loading) {
                loading = true;
                mLoader.startLoading();
            } else if (!active && loading) {
                loading = false;
                mLoader.stopLoading();
            }
        }
    }

    /** Hands a loader's data to the callbacks. */
    public static final class LoaderObserver<D> {
        public final Loader<D> loader;
        public final LoaderManager.LoaderCallbacks<D> callback;
        public LifecycleOwner owner;
        public int version;

        public LoaderObserver(Loader<D> loader, LoaderManager.LoaderCallbacks<D> callback) {
            this.loader = loader;
            this.callback = callback;
        }

        public void onChanged(D data) {
            callback.onLoadFinished(loader, data);
        }
    }
}

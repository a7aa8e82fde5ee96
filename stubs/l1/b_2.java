// Stand-in for androidx.loader's LoaderManagerImpl under the obfuscated name the code calls (l1.b_2); not served as a jar here.
package l1;

import android.content.Loader;

import androidx.lifecycle.j_2;

import java.util.ArrayList;

import androidx.collection.SparseArrayCompat;

/**
 * The loaders of one owner (a): b holds them by id. A loader runs while some observer of it has a
 * started owner, and each result it delivers goes to the observers whose owners are started (later
 * to those that start afterwards). Loaders are android.content.Loader, e.g. AsyncTaskLoader, whose
 * onStartLoading calls forceLoad.
 */
public final class b_2 {

    public final j_2 a;
    public final c_2 b = new c_2();

    public b_2(j_2 owner) {
        this.a = owner;
    }

    /** The loaders by id; d is set while one is being made. */
    public static final class c_2 {
        public boolean d;
        public final SparseArrayCompat<a_2> c = new SparseArrayCompat<>();
    }

    /** One loader (n), the owner (o) and observer (p) of its last registration, and its observers. */
    public static final class a_2<D> implements Loader.OnLoadCompleteListener<D> {
        public final Loader<D> n;
        public j_2 o;
        public b_3<D> p;
        public final ArrayList<b_3<D>> observers = new ArrayList<>();
        public D value;
        public int version;
        public boolean loading;
        public final Runnable update = new Runnable() {
            @Override
            public void run() {
                update();
            }
        };

        public a_2(Loader<D> loader) {
            this.n = loader;
            loader.registerListener(0, this);
        }

        /** Observes the loader's data while owner is started. */
        public void d(j_2 owner, b_3<D> observer) {
            observer.owner = owner;
            observers.add(observer);
            owner.addLifecycleListener(update);
            update();
        }

        /** Stops observer from getting data. */
        public void h(b_3<D> observer) {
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
            for (b_3<D> observer : new ArrayList<>(observers)) {
                if (observer.owner.isStarted()) {
                    active = true;
                    if (version > 0 && observer.version != version) {
                        observer.version = version;
                        observer.a(value);
                    }
                }
            }
            if (active && !loading) {
                loading = true;
                n.startLoading();
            } else if (!active && loading) {
                loading = false;
                n.stopLoading();
            }
        }
    }

    /** Hands a loader's data to the callbacks. */
    public static final class b_3<D> {
        public final Loader<D> loader;
        public final l1.a_2.a_3<D> callback;
        public j_2 owner;
        public int version;

        public b_3(Loader<D> loader, l1.a_2.a_3<D> callback) {
            this.loader = loader;
            this.callback = callback;
        }

        public void a(D data) {
            callback.onLoadFinished(loader, data);
        }
    }
}

// Stand-in for androidx.loader's LoaderManager under the obfuscated name the code calls (l1.a_2); not served as a jar here.
package l1;

import android.content.Loader;

import androidx.lifecycle.j_2;

import java.util.HashMap;

/** Gives each lifecycle owner its loader manager. */
public abstract class a_2 {

    public static final HashMap<j_2, b_2> managers = new HashMap<>();

    /** The loader manager of owner, made on first use. */
    public static b_2 a(j_2 owner) {
        b_2 manager = managers.get(owner);
        if (manager == null) {
            manager = new b_2(owner);
            managers.put(owner, manager);
        }
        return manager;
    }

    /** Gets the data a loader loaded, while its owner is started. */
    public interface a_3<D> {
        void onLoadFinished(Loader<D> loader, D data);
    }
}

// Stand-in for androidx.activity's ActivityResultRegistry under the obfuscated name the code calls (f_2); not served as a jar here.
package androidx.activity.result;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

import contract.ResultContract;

/**
 * Keeps, per key, a request code, the contract and the callback; a result that comes back under
 * that code is parsed by the contract and handed to the callback (androidx.activity.ImmediateResultRunnable does the
 * same for an immediate result). Results with no callback yet wait in g.
 */
public abstract class f_2 {

    /** Key by request code. */
    public final HashMap<Integer, String> b = new HashMap<>();
    /** Request code by key. */
    public final HashMap<String, Integer> c = new HashMap<>();
    /** Keys launched and waiting for their result. */
    public final ArrayList<String> e = new ArrayList<>();
    /** Callback and contract by key. */
    public final HashMap<String, a_2> f = new HashMap<>();
    /** Parsed results that found no callback. */
    public final HashMap<String, Object> g = new HashMap<>();
    /** Raw results that found no callback. */
    public final HashMap<String, ActivityResult> h = new HashMap<>();
    public int mNextCode = 0x10000;

    /** Starts the contract for input under request code; the host sends the result to dispatchResult. */
    public abstract <I, O> void onLaunch(int requestCode, ResultContract<I, O> contract, I input);

    public final <I, O> ActivityResultLauncher<I> register(final String key, final ResultContract<I, O> contract, b_2<O> callback) {
        if (!c.containsKey(key)) {
            int code = mNextCode++;
            b.put(code, key);
            c.put(key, code);
        }
        f.put(key, new a_2(callback, contract));
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                e.add(key);
                onLaunch(c.get(key), contract, input);
            }
        };
    }

    /** Hands a result to the callback registered under requestCode; false when the code is not ours. */
    @SuppressWarnings("unchecked")
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = b.get(requestCode);
        if (key == null) {
            return false;
        }
        a_2 entry = f.get(key);
        if (entry != null && entry.a != null && e.remove(key)) {
            entry.a.a(entry.b.parseResult(resultCode, data));
        } else {
            g.remove(key);
            h.put(key, new ActivityResult(resultCode, data));
        }
        return true;
    }

    /** A registered callback with its contract. */
    public static final class a_2 {
        public final b_2 a;
        public final ResultContract b;

        public a_2(b_2 callback, ResultContract contract) {
            this.a = callback;
            this.b = contract;
        }
    }
}

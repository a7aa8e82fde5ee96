package androidx.activity;

import contract.ResultContract;

/**
 * Delivers an immediate result to the registry under the request code a.
 */
public final class e_2 implements Runnable
{
    public final ComponentActivity$b c;
    public final int a;
    public final ResultContract.ImmediateResult b;

    public e_2(ComponentActivity$b owner, int key, ResultContract.ImmediateResult result)
    {
        this.c = owner;
        this.a = key;
        this.b = result;
    }

    @Override
    public final void run()
    {
        Object value = b.value;
        androidx.activity.result.f_2 registry = c;
        // An unknown code drops the value.
        String requestKey = (String)registry.b.get(a);
        if (requestKey != null) {
            androidx.activity.result.f_2.a_2 entry = (androidx.activity.result.f_2.a_2)registry.f.get(requestKey);
            if (entry != null) {
                androidx.activity.result.b_2 callback = entry.a;
                if (callback != null) {
                    // The callback gets the value only if the key is removed from e, so it fires
                    // at most once.
                    if (registry.e.remove(requestKey)) {
                        callback.a(value);
                    }
                    return;
                }
            }
            // With no entry or no callback, the value is stored in g.
            registry.h.remove(requestKey);
            registry.g.put(requestKey, value);
        }
    }
}

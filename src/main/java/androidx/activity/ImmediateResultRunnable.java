package androidx.activity;

import contract.ResultContract;

/**
 * Delivers an immediate result to the registry under its request code.
 */
public final class ImmediateResultRunnable implements Runnable
{
    public final ComponentActivity.ResultRegistry resultRegistry;
    public final int requestCode;
    public final ResultContract.ImmediateResult result;

    public ImmediateResultRunnable(ComponentActivity.ResultRegistry resultRegistry, int requestCode, ResultContract.ImmediateResult result)
    {
        this.resultRegistry = resultRegistry;
        this.requestCode = requestCode;
        this.result = result;
    }

    @Override
    public final void run()
    {
        Object value = result.value;
        androidx.activity.result.f_2 registry = resultRegistry;
        // An unknown code drops the value.
        String requestKey = (String)registry.b.get(requestCode);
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

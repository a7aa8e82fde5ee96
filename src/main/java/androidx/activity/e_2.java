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
        androidx.activity.result.ActivityResultRegistry registry = c;
        // An unknown code drops the value.
        String requestKey = registry.mRcToKey.get(a);
        if (requestKey != null) {
            androidx.activity.result.ActivityResultRegistry.CallbackAndContract entry = registry.mKeyToCallback.get(requestKey);
            if (entry != null) {
                androidx.activity.result.ActivityResultCallback callback = entry.mCallback;
                if (callback != null) {
                    // The callback gets the value only if the key leaves mLaunchedKeys, so it fires
                    // at most once.
                    if (registry.mLaunchedKeys.remove(requestKey)) {
                        callback.onActivityResult(value);
                    }
                    return;
                }
            }
            // With no entry or no callback, the value is stored in mParsedPendingResults.
            registry.mPendingResults.remove(requestKey);
            registry.mParsedPendingResults.put(requestKey, value);
        }
    }
}

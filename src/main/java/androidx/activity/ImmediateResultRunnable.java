/*
 * Delivers a contract's immediate result without starting an activity. It maps the request code to
 * a key, then either calls the callback registered for that key or keeps the value in
 * mParsedPendingResults for a later registration. The posting in ComponentActivity makes this run
 * on the main thread.
 */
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
        androidx.activity.result.ActivityResultRegistry registry = resultRegistry;
        // An unknown code drops the value.
        String requestKey = registry.mRcToKey.get(requestCode);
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
                    // Returns even when the key was not in mLaunchedKeys, so such a value is
                    // dropped rather than stored.
                    return;
                }
            }
            // With no entry or no callback, the value is stored in mParsedPendingResults.
            registry.mPendingResults.remove(requestKey);
            registry.mParsedPendingResults.put(requestKey, value);
        }
    }
}

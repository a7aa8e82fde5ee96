// Stand-in for androidx.activity's ActivityResultRegistry (not served as a jar here).
package androidx.activity.result;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

import contract.ResultContract;

/**
 * Keeps, per key, a request code, the contract and the callback; a result that comes back under
 * that code is parsed by the contract and handed to the callback (androidx.activity.ImmediateResultRunnable does the
 * same for an immediate result). Results with no callback yet wait in mParsedPendingResults.
 */
public abstract class ActivityResultRegistry {

    /** Key by request code. */
    public final HashMap<Integer, String> mRcToKey = new HashMap<>();
    /** Request code by key. */
    public final HashMap<String, Integer> mKeyToRc = new HashMap<>();
    /** Keys launched and waiting for their result. */
    public final ArrayList<String> mLaunchedKeys = new ArrayList<>();
    /** Callback and contract by key. */
    public final HashMap<String, CallbackAndContract> mKeyToCallback = new HashMap<>();
    /** Parsed results that found no callback. */
    public final HashMap<String, Object> mParsedPendingResults = new HashMap<>();
    /** Raw results that found no callback. */
    public final HashMap<String, ActivityResult> mPendingResults = new HashMap<>();
    /**
     * Codes count up from 0x10000 here, while the library picks random codes at or above 0x10000.
     */
    public int mNextCode = 0x10000;

    /** Starts the contract for input under request code; the host sends the result to dispatchResult. */
    public abstract <I, O> void onLaunch(int requestCode, ResultContract<I, O> contract, I input);

    public final <I, O> ActivityResultLauncher<I> register(final String key, final ResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        if (!mKeyToRc.containsKey(key)) {
            int code = mNextCode++;
            mRcToKey.put(code, key);
            mKeyToRc.put(key, code);
        }
        // Registering a key again keeps its request code and replaces the callback. Unlike the
        // library, results already waiting in mParsedPendingResults or mPendingResults are not
        // handed to the new callback.
        mKeyToCallback.put(key, new CallbackAndContract(callback, contract));
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                mLaunchedKeys.add(key);
                // If onLaunch throws, the key stays in mLaunchedKeys here, whereas the library
                // removes it before rethrowing.
                onLaunch(mKeyToRc.get(key), contract, input);
            }
        };
    }

    /** Hands a result to the callback registered under requestCode; false when the code is not ours. */
    @SuppressWarnings("unchecked")
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = mRcToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        CallbackAndContract entry = mKeyToCallback.get(key);
        if (entry != null && entry.mCallback != null && mLaunchedKeys.remove(key)) {
            entry.mCallback.onActivityResult(entry.mContract.parseResult(resultCode, data));
        } else {
            mParsedPendingResults.remove(key);
            mPendingResults.put(key, new ActivityResult(resultCode, data));
        }
        return true;
    }

    /** A registered callback with its contract. */
    public static final class CallbackAndContract {
        public final ActivityResultCallback mCallback;
        public final ResultContract mContract;

        public CallbackAndContract(ActivityResultCallback callback, ResultContract contract) {
            this.mCallback = callback;
            this.mContract = contract;
        }
    }
}

/*
 * Connects launches made through the result registry to the platform's startActivityForResult, and
 * routes the results back. onLaunch either posts a contract's immediate result to the main looper
 * or starts the contract's intent under the request code. onActivityResult later gives
 * dispatchResult the code, result code and data, and only codes the registry does not claim reach
 * Activity's default handling.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultRegistry;

import contract.ResultContract;

/**
 * The base activity: it owns the activity-result registry and sends the results of launches made
 * through it back to their callbacks.
 */
public class ComponentActivity extends Activity {

    /**
     * Built with this activity at construction, so launches always target this activity.
     */
    public final ResultRegistry mResultRegistry = new ResultRegistry(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mResultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The activity's result registry: a launch with an immediate result posts it
     * (ImmediateResultRunnable), any other starts the contract's intent for a result under the
     * registry's request code.
     */
    public static final class ResultRegistry extends ActivityResultRegistry {

        public final ComponentActivity activity;

        public ResultRegistry(ComponentActivity activity) {
            this.activity = activity;
        }

        @Override
        public <I, O> void onLaunch(int requestCode, ResultContract<I, O> contract, I input) {
            ResultContract.ImmediateResult<O> immediate = contract.getImmediateResult(activity, input);
            if (immediate != null) {
                // Posted rather than delivered in place, so the callback runs after onLaunch
                // returns and on the main thread.
                new Handler(Looper.getMainLooper()).post(new ImmediateResultRunnable(this, requestCode, immediate));
                return;
            }
            activity.startActivityForResult(contract.createIntent(activity, input), requestCode);
        }
    }
}

package androidx.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultRegistry;

import contract.ResultContract;

/**
 * The activity's result registry: a launch with an immediate result posts it (e_2), any other starts
 * the contract's intent for a result under the registry's request code.
 */
public final class ComponentActivity$b extends ActivityResultRegistry {

    public final ComponentActivity activity;

    public ComponentActivity$b(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public <I, O> void onLaunch(int requestCode, ResultContract<I, O> contract, I input) {
        ResultContract.ImmediateResult<O> immediate = contract.getImmediateResult(activity, input);
        if (immediate != null) {
            new Handler(Looper.getMainLooper()).post(new e_2(this, requestCode, immediate));
            return;
        }
        activity.startActivityForResult(contract.createIntent(activity, input), requestCode);
    }
}

package androidx.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * The base activity: it owns the activity-result registry and sends the results of launches made
 * through it back to their callbacks.
 */
public class ComponentActivity extends Activity {

    public final ComponentActivity$b mResultRegistry = new ComponentActivity$b(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mResultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}

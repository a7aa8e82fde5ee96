// Stand-in for androidx.fragment's FragmentActivity (not served as a jar here).
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import java.util.HashMap;

/**
 * An activity that hosts fragments: its manager follows the activity's lifecycle (views are made at
 * start, as the content view is set by then) and results of activities a fragment started come
 * back to that fragment. An activity shows a fragment with
 * getSupportFragmentManager().replace(containerId, fragment).
 */
public class FragmentActivity extends ComponentActivity {

    public final FragmentManager mFragments = new FragmentManager(this, this, null);
    /** Fragments waiting for an activity result, by request code. */
    public final HashMap<Integer, Fragment> mResultFragments = new HashMap<>();

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.moveTo(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.moveTo(Fragment.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFragments.moveTo(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        mFragments.moveTo(Fragment.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mFragments.moveTo(Fragment.VIEW_CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mFragments.moveTo(Fragment.INITIALIZED);
        super.onDestroy();
    }

    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        // Keyed by request code alone here, so a later fragment using the same code takes over the
        // earlier one's result; the library tells the requests of different fragments apart.
        mResultFragments.put(requestCode, fragment);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = mResultFragments.remove(requestCode);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}

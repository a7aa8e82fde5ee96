// Stand-in for androidx.fragment's FragmentActivity under the obfuscated name the code calls (t_2); not served as a jar here.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import java.util.HashMap;

/**
 * An activity that hosts fragments: its manager follows the activity's lifecycle (views are made at
 * start, as the content view is set by then) and results of activities a fragment started come
 * back to that fragment. Host activities extend FragmentActivity, the named form.
 */
public class t_2 extends ComponentActivity {

    public final FragmentManager mFragments = new FragmentManager(this, this, null);
    /** Fragments waiting for an activity result, by request code. */
    public final HashMap<Integer, p_2> mResultFragments = new HashMap<>();

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.moveTo(p_2.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.moveTo(p_2.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFragments.moveTo(p_2.RESUMED);
    }

    @Override
    protected void onPause() {
        mFragments.moveTo(p_2.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mFragments.moveTo(p_2.VIEW_CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mFragments.moveTo(p_2.INITIALIZED);
        super.onDestroy();
    }

    public void startActivityFromFragment(p_2 fragment, Intent intent, int requestCode) {
        mResultFragments.put(requestCode, fragment);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        p_2 fragment = mResultFragments.remove(requestCode);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}

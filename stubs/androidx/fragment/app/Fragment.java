// Stand-in for androidx.fragment's Fragment (not served as a jar here): the named form of p_2.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment written against the plain names: onCreateView makes the view, mCalled is the hook
 * flag. Everything else, and the hosting, is p_2's.
 */
public class Fragment extends p_2 {

    public boolean mCalled;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public void startActivity(Intent intent) {
        T(intent);
    }
}

// Stand-in for androidx.fragment's Fragment under the obfuscated name the code calls (p_2); not served as a jar here.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.j_2;

import java.util.ArrayList;

import contract.ResultContract;

/**
 * A fragment: a piece of screen with its own view and lifecycle, hosted by a d0_2 manager. The
 * manager calls the hooks in this order: w (create), x (create the view, which the manager puts
 * into the container), H (view created), F (view restored), t (start), D (resume); then onPause
 * and y (stop, which calls onStop), before the view is taken out. Fragment is the named form of
 * this class.
 */
public class p_2 implements j_2 {

    /** The lifecycle states a fragment and its manager move through. */
    public static final int INITIALIZED = 0, CREATED = 1, VIEW_CREATED = 2, STARTED = 3, RESUMED = 4;

    /** Set by the hooks; p_2 subclasses set it in place of calling super. */
    public boolean E;

    /** The manager this fragment is added to, null while not added. */
    public d0_2 mFragmentManager;
    /** The manager of this fragment's own child fragments, made on first use. */
    public d0_2 mChildFragmentManager;
    /** Where the view goes: a container view, or an id looked up in the host when the view is made. */
    public ViewGroup mContainer;
    public int mContainerId;
    /** The view x returned, while the view exists. */
    public View mView;
    public int mState = INITIALIZED;
    /** Lifecycle listeners (loaders) told of every start and stop. */
    public final ArrayList<Runnable> mLifecycleListeners = new ArrayList<>();
    public int mNextResultKey;

    public p_2() {
    }

    /** Create hook. */
    public void w(Bundle savedInstanceState) {
        E = true;
    }

    /** Makes this fragment's view; the manager adds it to the container. Null means no view. */
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Called with the view x made, right after it was made. */
    public void H(View view) {
        E = true;
    }

    /** Called once the view is in place, before start. */
    public void F() {
        E = true;
    }

    /** Start hook. */
    public void t() {
        E = true;
    }

    /** Resume hook; also called by pagers when a page is selected again. */
    public void D() {
        E = true;
    }

    public void onPause() {
        E = true;
    }

    /** Stop hook; its plain form is onStop, which it calls. */
    public void y() {
        E = true;
        onStop();
    }

    public void onStop() {
        E = true;
    }

    /** The context of the host, null while not added. */
    public Context h() {
        return mFragmentManager == null ? null : mFragmentManager.mContext;
    }

    /** The host activity, null while not added or when the host is no activity. */
    public FragmentActivity f() {
        return mFragmentManager == null ? null : (FragmentActivity) mFragmentManager.mActivity;
    }

    /** The manager of this fragment's child fragments (pages of a pager inside this fragment). */
    public d0_2 g() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(h(), mFragmentManager == null ? null : mFragmentManager.mActivity, this);
            mChildFragmentManager.moveTo(mState);
        }
        return mChildFragmentManager;
    }

    public Resources l() {
        return h().getResources();
    }

    public String m(int resId) {
        return h().getString(resId);
    }

    public CharSequence n(int resId) {
        return h().getText(resId);
    }

    /** Starts an activity from the host; a host that is no activity starts it in a new task. */
    public void T(Intent intent) {
        Context context = h();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Starts an activity whose result comes back to this fragment's onActivityResult. */
    public void startActivityForResult(Intent intent, int requestCode) {
        mFragmentManager.mActivity.startActivityFromFragment(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Asks the host activity for the permissions. */
    public void L(int requestCode, String[] permissions) {
        f().requestPermissions(permissions, requestCode);
    }

    /**
     * Registers for an activity result; may be called before the fragment is added. Each launch
     * goes through the host activity's result registry, which hands the parsed result to callback.
     */
    public <I, O> ActivityResultLauncher<I> K(final ActivityResultCallback<O> callback, final ResultContract<I, O> contract) {
        final String key = "fragment_" + System.identityHashCode(this) + "_" + (mNextResultKey++);
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                ComponentActivity activity = mFragmentManager.mActivity;
                activity.mResultRegistry.register(key, contract, callback).launch(input);
            }
        };
    }

    @Override
    public boolean isStarted() {
        return mState >= STARTED;
    }

    @Override
    public void addLifecycleListener(Runnable listener) {
        mLifecycleListeners.add(listener);
    }

    @Override
    public void removeLifecycleListener(Runnable listener) {
        mLifecycleListeners.remove(listener);
    }
}

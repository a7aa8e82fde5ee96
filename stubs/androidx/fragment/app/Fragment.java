// Stand-in for androidx.fragment's Fragment (not served as a jar here).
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
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

import contract.ResultContract;

/**
 * A fragment: a piece of screen with its own view and lifecycle, hosted by a FragmentManager. The
 * manager calls the hooks in this order: onCreate, onCreateView (the manager puts the view into the
 * container), onViewCreated, onViewStateRestored, onStart, onResume; then onPause and onStop,
 * before the view is taken out.
 */
public class Fragment implements LifecycleOwner {

    /** The lifecycle states a fragment and its manager move through. */
    public static final int INITIALIZED = 0, CREATED = 1, VIEW_CREATED = 2, STARTED = 3, RESUMED = 4;

    /** Set by the hooks; subclasses set it in place of calling super. */
    public boolean mCalled;

    /** The manager this fragment is added to, null while not added. */
    public FragmentManager mFragmentManager;
    /** The manager of this fragment's own child fragments, made on first use. */
    public FragmentManager mChildFragmentManager;
    /** Where the view goes: a container view, or an id looked up in the host when the view is made. */
    public ViewGroup mContainer;
    public int mContainerId;
    /** The view onCreateView returned, while the view exists. */
    public View mView;
    public int mState = INITIALIZED;
    /** Lifecycle listeners (loaders) told of every start and stop. */
    public final ArrayList<Runnable> mLifecycleListeners = new ArrayList<>();
    public int mNextResultKey;

    public Fragment() {
    }

    /** Create hook. */
    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    /** Makes this fragment's view; the manager adds it to the container. Null means no view. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Always returns null. The library's default inflates the layout passed to its
        // Fragment(int) constructor, which this stub lacks.
        return null;
    }

    /** Called with the view onCreateView made, right after it was made. */
    public void onViewCreated(View view) {
        // Gets only the view; the library's hook also receives the saved-state Bundle.
        mCalled = true;
    }

    /** Called once the view is in place, before start. */
    public void onViewStateRestored() {
        mCalled = true;
    }

    /** Start hook. */
    public void onStart() {
        mCalled = true;
    }

    /** Resume hook; also called by pagers when a page is selected again. */
    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    /** Stop hook. */
    public void onStop() {
        mCalled = true;
    }

    /** The context of the host, null while not added. */
    public Context getContext() {
        return mFragmentManager == null ? null : mFragmentManager.mContext;
    }

    /** The host activity, null while not added or when the host is no activity. */
    public FragmentActivity getActivity() {
        return mFragmentManager == null ? null : mFragmentManager.mActivity;
    }

    /** The manager of this fragment's child fragments (pages of a pager inside this fragment). */
    public FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            // Made even while not added, with a null context; the library throws
            // IllegalStateException here instead.
            mChildFragmentManager = new FragmentManager(getContext(), mFragmentManager == null ? null : mFragmentManager.mActivity, this);
            mChildFragmentManager.moveTo(mState);
        }
        return mChildFragmentManager;
    }

    public Resources getResources() {
        // Fails with NullPointerException while not added, where the library throws
        // IllegalStateException.
        return getContext().getResources();
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    public CharSequence getText(int resId) {
        return getContext().getText(resId);
    }

    /** Starts an activity from the host; a host that is no activity starts it in a new task. */
    public void startActivity(Intent intent) {
        Context context = getContext();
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
    public void requestPermissions(String[] permissions, int requestCode) {
        // Goes straight to the activity, so the answer reaches only the activity's
        // onRequestPermissionsResult; this stub has no fragment callback for it.
        getActivity().requestPermissions(permissions, requestCode);
    }

    /**
     * Registers for an activity result; may be called before the fragment is added. Each launch
     * goes through the host activity's result registry, which hands the parsed result to callback.
     */
    public <I, O> ActivityResultLauncher<I> registerForActivityResult(final ResultContract<I, O> contract, final ActivityResultCallback<O> callback) {
        // Accepted in any state, while the library throws once the fragment is past CREATED. Here
        // the key is registered with the host registry only at launch, and each launch registers
        // it again under the same request code.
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

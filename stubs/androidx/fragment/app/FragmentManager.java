// Stand-in for androidx.fragment's FragmentManager (not served as a jar here).
package androidx.fragment.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

/**
 * Hosts fragments. A fragment added here is brought to the manager's state at once, and every
 * moveTo brings all added fragments (and their children) along: its view is made by onCreateView
 * and put into its container when it reaches VIEW_CREATED, and taken out again when it falls below.
 * An activity's manager is FragmentActivity.getSupportFragmentManager(), a fragment's child manager
 * is Fragment.getChildFragmentManager(), and a host without an activity (the car screen) makes
 * new FragmentManager(context) and drives it with moveTo.
 */
public class FragmentManager {

    public final Context mContext;
    /** The host activity, or null. */
    public final FragmentActivity mActivity;
    /** The fragment whose children this manager holds, or null. */
    public final Fragment mParent;
    public final ArrayList<Fragment> mAdded = new ArrayList<>();
    public int mState = Fragment.INITIALIZED;

    public FragmentManager(Context context) {
        this(context, null, null);
    }

    public FragmentManager(Context context, FragmentActivity activity, Fragment parent) {
        this.mContext = context;
        this.mActivity = activity;
        this.mParent = parent;
    }

    /** Shows fragment in the container with this id, removing the fragments shown there before. */
    public void replace(int containerId, Fragment fragment) {
        // Takes effect at once here; the library applies replace and add through a transaction
        // that runs after commit.
        for (Fragment other : new ArrayList<>(mAdded)) {
            if (other != fragment && other.mContainerId == containerId) {
                remove(other);
            }
        }
        if (!mAdded.contains(fragment)) {
            fragment.mContainerId = containerId;
            fragment.mContainer = null;
            addFragment(fragment);
        }
    }

    /** Adds fragment with its view going into container (pager pages). */
    public void add(ViewGroup container, Fragment fragment) {
        // An already added fragment is ignored here, whereas the library throws
        // IllegalStateException when a fragment is added twice.
        if (!mAdded.contains(fragment)) {
            fragment.mContainerId = 0;
            fragment.mContainer = container;
            addFragment(fragment);
        }
    }

    public void addFragment(Fragment fragment) {
        if (fragment.mFragmentManager != null && fragment.mFragmentManager != this) {
            fragment.mFragmentManager.remove(fragment);
        }
        mAdded.add(fragment);
        fragment.mFragmentManager = this;
        move(fragment, mState);
    }

    /** Takes fragment down through its hooks, out of its container and out of this manager. */
    public void remove(Fragment fragment) {
        if (mAdded.remove(fragment)) {
            move(fragment, Fragment.INITIALIZED);
            fragment.mFragmentManager = null;
        }
    }

    /** Brings this manager and all its fragments to state (a Fragment state constant). */
    public void moveTo(int state) {
        mState = state;
        for (Fragment fragment : new ArrayList<>(mAdded)) {
            move(fragment, state);
        }
    }

    public void move(Fragment f, int target) {
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZED:
                    // No onAttach comes before onCreate here, unlike the library.
                    f.onCreate(null);
                    break;
                case Fragment.CREATED:
                    createView(f);
                    break;
                case Fragment.VIEW_CREATED:
                    f.onStart();
                    break;
                default:
                    f.onResume();
                    break;
            }
            f.mState++;
            if (f.mState == Fragment.STARTED) {
                notifyLifecycle(f);
            }
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.moveTo(f.mState);
            }
        }
        while (f.mState > target) {
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.moveTo(f.mState - 1);
            }
            // Going down, this stub calls no onDestroyView, onDestroy or onDetach; the library
            // calls each as the fragment gives up its view, its creation and its attachment.
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.onPause();
                    break;
                case Fragment.STARTED:
                    f.onStop();
                    break;
                case Fragment.VIEW_CREATED:
                    destroyView(f);
                    break;
                default:
                    f.mChildFragmentManager = null;
                    break;
            }
            f.mState--;
            if (f.mState == Fragment.VIEW_CREATED) {
                notifyLifecycle(f);
            }
        }
    }

    public void createView(Fragment f) {
        ViewGroup container = f.mContainer;
        if (container == null && f.mContainerId != 0) {
            // An id with no view found gives a null container here, so the view is made but put
            // nowhere; the library throws IllegalArgumentException instead.
            container = findContainer(f.mContainerId);
            f.mContainer = container;
        }
        Context context = container != null ? container.getContext() : mContext;
        View view = f.onCreateView(LayoutInflater.from(context), container, null);
        f.mView = view;
        if (view != null) {
            if (container != null && view.getParent() == null) {
                container.addView(view);
            }
            f.onViewCreated(view);
        }
        f.onViewStateRestored();
    }

    public void destroyView(Fragment f) {
        View view = f.mView;
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        f.mView = null;
        if (f.mContainerId != 0) {
            f.mContainer = null;
        }
    }

    /** Looks the container id up in the parent fragment's view, else in the activity. */
    public ViewGroup findContainer(int id) {
        if (mParent != null && mParent.mView != null) {
            View found = mParent.mView.findViewById(id);
            if (found instanceof ViewGroup) {
                return (ViewGroup) found;
            }
        }
        if (mActivity != null) {
            View found = mActivity.findViewById(id);
            if (found instanceof ViewGroup) {
                return (ViewGroup) found;
            }
        }
        return null;
    }

    public void notifyLifecycle(Fragment f) {
        for (Runnable listener : new ArrayList<>(f.mLifecycleListeners)) {
            listener.run();
        }
    }
}

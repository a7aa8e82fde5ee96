// Stand-in for androidx.fragment's FragmentManager under the obfuscated name the code calls (d0_2); not served as a jar here.
package androidx.fragment.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

/**
 * Hosts fragments. A fragment added here is brought to the manager's state at once, and every
 * moveTo brings all added fragments (and their children) along: its view is made by x and put into
 * its container when it reaches VIEW_CREATED, and taken out again when it falls below.
 * FragmentManager is the named form; an activity's manager is t_2.getSupportFragmentManager(), a
 * fragment's child manager is p_2.g(), and a host without an activity (the car screen) makes
 * new FragmentManager(context) and drives it with moveTo.
 */
public class d0_2 {

    public final Context mContext;
    /** The host activity, or null. */
    public final t_2 mActivity;
    /** The fragment whose children this manager holds, or null. */
    public final p_2 mParent;
    public final ArrayList<p_2> mAdded = new ArrayList<>();
    public int mState = p_2.INITIALIZED;

    public d0_2(Context context, t_2 activity, p_2 parent) {
        this.mContext = context;
        this.mActivity = activity;
        this.mParent = parent;
    }

    /** Shows fragment in the container with this id, removing the fragments shown there before. */
    public void replace(int containerId, p_2 fragment) {
        for (p_2 other : new ArrayList<>(mAdded)) {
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
    public void add(ViewGroup container, p_2 fragment) {
        if (!mAdded.contains(fragment)) {
            fragment.mContainerId = 0;
            fragment.mContainer = container;
            addFragment(fragment);
        }
    }

    public void addFragment(p_2 fragment) {
        if (fragment.mFragmentManager != null && fragment.mFragmentManager != this) {
            fragment.mFragmentManager.remove(fragment);
        }
        mAdded.add(fragment);
        fragment.mFragmentManager = this;
        move(fragment, mState);
    }

    /** Takes fragment down through its hooks, out of its container and out of this manager. */
    public void remove(p_2 fragment) {
        if (mAdded.remove(fragment)) {
            move(fragment, p_2.INITIALIZED);
            fragment.mFragmentManager = null;
        }
    }

    /** Brings this manager and all its fragments to state (a p_2 state constant). */
    public void moveTo(int state) {
        mState = state;
        for (p_2 fragment : new ArrayList<>(mAdded)) {
            move(fragment, state);
        }
    }

    public void move(p_2 f, int target) {
        while (f.mState < target) {
            switch (f.mState) {
                case p_2.INITIALIZED:
                    f.w(null);
                    break;
                case p_2.CREATED:
                    createView(f);
                    break;
                case p_2.VIEW_CREATED:
                    f.t();
                    break;
                default:
                    f.D();
                    break;
            }
            f.mState++;
            if (f.mState == p_2.STARTED) {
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
            switch (f.mState) {
                case p_2.RESUMED:
                    f.onPause();
                    break;
                case p_2.STARTED:
                    f.y();
                    break;
                case p_2.VIEW_CREATED:
                    destroyView(f);
                    break;
                default:
                    f.mChildFragmentManager = null;
                    break;
            }
            f.mState--;
            if (f.mState == p_2.VIEW_CREATED) {
                notifyLifecycle(f);
            }
        }
    }

    public void createView(p_2 f) {
        ViewGroup container = f.mContainer;
        if (container == null && f.mContainerId != 0) {
            container = findContainer(f.mContainerId);
            f.mContainer = container;
        }
        Context context = container != null ? container.getContext() : mContext;
        View view = f.x(LayoutInflater.from(context), container, null);
        f.mView = view;
        if (view != null) {
            if (container != null && view.getParent() == null) {
                container.addView(view);
            }
            f.H(view);
        }
        f.F();
    }

    public void destroyView(p_2 f) {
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

    public void notifyLifecycle(p_2 f) {
        for (Runnable listener : new ArrayList<>(f.mLifecycleListeners)) {
            listener.run();
        }
    }
}

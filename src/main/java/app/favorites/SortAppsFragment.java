/*
 * Fragment for reordering favorite apps. It inflates the page layout into a view binding, fills a
 * RecyclerView with a FavoriteAppsAdapter, and attaches an ItemTouchHelper built on
 * DragItemCallback for drag reordering. The lifecycle order matters: onCreateView creates the
 * binding, onViewCreated needs it to build the adapter and attach the helper, and onResume reloads
 * the adapter only once it exists. setListeners hands the three floating buttons to
 * ButtonClickListener types 0 to 2, whose dialogs take the nested callbacks.
 */
package app.favorites;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bettersms.app.R;
import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;

import app.base.BaseFragment;
import app.common.Constants;
import app.databinding.PageSortAppsLauncherBinding;
import app.dialogs.ItemsDialog;
import app.dialogs.ListDialog;
import app.drag.DragHost;
import app.drag.DragItemCallback;
import app.util.ServiceStateChecker;

public class SortAppsFragment extends BaseFragment implements DragHost {

    /**
     * Assigned only in onCreateView. onViewCreated, onViewStateRestored and setListeners
     * dereference it, so they must run after that.
     */
    public PageSortAppsLauncherBinding binding;

    public static final int DEFAULT_VALUE;

    /**
     * Stored during onViewCreated; it is the same instance that is then attached to
     * binding.sortApp.
     */
    public ItemTouchHelper touchHelper;
    /**
     * Also handed to DragItemCallback, so drag moves go to this same adapter that the list
     * displays.
     */
    public FavoriteAppsAdapter adapter;

    @Override 
    public final void bindListeners() {
        final int NONE = Constants.VALUE;
    }

    @Override 
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // attachToRoot is false: the fragment framework adds the returned root to the container,
        // not this method.
        final View inflate = layoutInflater.inflate(R.layout.page_sort_apps_launcher, viewGroup, false);
        // n always holds the id of the next view to be looked up, so the exception below names the
        // view that was missing. For example, if add_apps_launcher is absent, n is
        // R.id.add_apps_launcher at the throw and the message ends with its resource name.
        int n = R.id.AccessibilitySettingsOn;

        final FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(inflate, R.id.AccessibilitySettingsOn);

        if(floatingActionButton != null){
            n = R.id.add_apps_launcher;

            final FloatingActionButton floatingActionButton1 = ViewBindings.findChildViewById(inflate, R.id.add_apps_launcher);

            if(floatingActionButton1 != null){
                n = R.id.add_double_apps_launcher;

                final FloatingActionButton floatingActionButton2 = ViewBindings.findChildViewById(inflate, R.id.add_double_apps_launcher);

                if(floatingActionButton2 != null){
                    n = R.id.launcher_apps_fast_menu;

                    // launcher_apps_fast_menu is only checked for presence; it is not passed into
                    // the binding.
                    if(ViewBindings.findChildViewById(inflate, R.id.launcher_apps_fast_menu) != null){
                        n = R.id.sort_app;

                        final RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, R.id.sort_app);

                        if(recyclerView != null){
                            // The cast assumes the layout root is a LinearLayout; any other root
                            // type throws ClassCastException.
                            final LinearLayout linearLayout = (LinearLayout)inflate;

                            this.binding = new PageSortAppsLauncherBinding(linearLayout, floatingActionButton, floatingActionButton1, floatingActionButton2, recyclerView);
                            final int NONE = Constants.VALUE;

                            return linearLayout;
                        }
                    }
                }
            }
        }

        // Reached only when one of the five lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n)));
    }

    @Override 
    public final void onResume() {
        final int NONE = Constants.VALUE;

        // Sets the framework's mCalled flag directly, which marks the superclass call as made
        // without calling super.onResume.
        this.mCalled = true;

        // adapter stays null until onViewCreated has run, so reload is skipped before then.
        final FavoriteAppsAdapter currentAdapter = this.adapter;

        if(currentAdapter != null){
            currentAdapter.reload();
        }
    }

    @Override 
    public final void onViewStateRestored() {

        // On API 24 and above, exactly one of the two buttons shows: addAppsLauncher while the
        // accessibility service is off, accessibilitySettingsOn once it is on. Below 24 both are
        // hidden.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){

            if(!ServiceStateChecker.isAccessibilityServiceEnabled(this.context)){

                this.binding.accessibilitySettingsOn.setVisibility(View.GONE);
                this.binding.addAppsLauncher.setVisibility(View.VISIBLE);
            }else{
                this.binding.accessibilitySettingsOn.setVisibility(View.VISIBLE);
                this.binding.addAppsLauncher.setVisibility(View.GONE);
            }

            this.mCalled = true;
        }else{
            this.binding.accessibilitySettingsOn.setVisibility(View.GONE);
            this.binding.addAppsLauncher.setVisibility(View.GONE);

            this.mCalled = true;
        }
    }

    @Override 
    public final void onStop() {
        final int NONE = Constants.VALUE;
    }

    @Override 
    public final void onViewCreated(final View view) {
        final int NONE = Constants.VALUE;

        final FragmentActivity activity = this.getActivity();

        this.adapter = new FavoriteAppsAdapter(activity, this);
        // Fixed size tells the RecyclerView that adapter changes never alter its own dimensions,
        // so it does not request a layout of itself for them.
        this.binding.sortApp.setHasFixedSize(true);
        this.binding.sortApp.setAdapter(this.adapter);

        final RecyclerView sortApp = this.binding.sortApp;

        this.getActivity();
        sortApp.setLayoutManager(new LinearLayoutManager(1));

        final DragItemCallback dragCallback = new DragItemCallback(this.adapter);

        final ItemTouchHelper helper = new ItemTouchHelper(dragCallback);

        this.touchHelper = helper;

        // Attach the touch helper to the list, detaching it from any previous one first.
        final RecyclerView target = this.binding.sortApp;
        final RecyclerView attached = helper.mRecyclerView;

        // Nothing changes when the helper already belongs to this list. mRecyclerView is reassigned
        // only after the old list is fully detached.
        if(attached != target){
            // Read once and used both for removal from the old list and for addition to the new
            // one.
            final RecyclerView.OnItemTouchListener touchListener = helper.mOnItemTouchListener;

            if(attached != null){
                // The helper is itself an item decoration and a child attach listener, so it is
                // removed from the old list in both roles.
                attached.removeItemDecoration(helper);

                final RecyclerView previous = helper.mRecyclerView;

                // touchListener is removed from the old list's listeners and cleared as its
                // intercepting listener if it was set there, so neither field still refers to it.
                previous.mOnItemTouchListeners.remove(touchListener);

                if(previous.mInterceptingOnItemTouchListener == touchListener){
                    previous.mInterceptingOnItemTouchListener = null;
                }

                final ArrayList list = helper.mRecyclerView.mOnChildAttachStateListeners;

                if(list != null){
                    list.remove(helper);
                }

                final ArrayList recoverAnimations = helper.mRecoverAnimations;
                int size = recoverAnimations.size();

                while(--size >= 0){
                    final ItemTouchHelper.RecoverAnimation animation = (ItemTouchHelper.RecoverAnimation) recoverAnimations.get(0);

                    animation.mValueAnimator.cancel();

                    final RecyclerView.ViewHolder holder = animation.mViewHolder;

                    helper.mCallback.clearView(holder);
                }

                // After each entry's animation is canceled, the list is cleared and the overdraw
                // child, velocity tracker, gesture listener and gesture detector are dropped. The
                // recycled tracker is nulled so it is never reused.
                recoverAnimations.clear();
                helper.mOverdrawChild = null;

                final VelocityTracker velocityTracker = helper.mVelocityTracker;

                if(velocityTracker != null){
                    velocityTracker.recycle();
                    helper.mVelocityTracker = null;
                }

                final ItemTouchHelper.ItemTouchHelperGestureListener gestureListener = helper.mItemTouchHelperGestureListener;

                if(gestureListener != null){
                    gestureListener.mShouldReactToLongPress = false;
                    helper.mItemTouchHelperGestureListener = null;
                }

                if(helper.mGestureDetector != null){
                    helper.mGestureDetector = null;
                }
            }

            helper.mRecyclerView = target;

            if(target != null){
                final Resources resources = target.getResources();

                // Both swipe thresholds come from dimension resources, so they scale with screen
                // density. Touch slop comes from the list's ViewConfiguration.
                helper.mSwipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                helper.mMaxSwipeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                helper.mSlop = ViewConfiguration.get(helper.mRecyclerView.getContext()).getScaledTouchSlop();
                // On the new list the helper draws as a decoration and receives touches through
                // the same touch listener removed from any old list.
                helper.mRecyclerView.addItemDecoration(helper);
                helper.mRecyclerView.mOnItemTouchListeners.add(touchListener);

                final RecyclerView current = helper.mRecyclerView;

                // The list's attach listener collection is created on first use before the helper
                // is added to it.
                if(current.mOnChildAttachStateListeners == null){
                    current.mOnChildAttachStateListeners = new ArrayList<>();
                }

                current.mOnChildAttachStateListeners.add(helper);
                // The gesture listener comes first: the gesture detector is built around it.
                helper.mItemTouchHelperGestureListener = helper.new ItemTouchHelperGestureListener();

                final Context viewContext = helper.mRecyclerView.getContext();
                final ItemTouchHelper.ItemTouchHelperGestureListener listener = helper.mItemTouchHelperGestureListener;

                // Long presses reach the helper through this detector and its gesture listener.
                helper.mGestureDetector = new androidx.core.view.GestureDetectorCompat(viewContext, listener);
            }
        }
    }

    @Override 
    public final void setListeners() {
        final int NONE = Constants.VALUE;

        // Types follow ButtonClickListener. addAppsLauncher, shown while the accessibility service
        // is off, gets the settings alert (1). accessibilitySettingsOn, shown while it is on, gets
        // the list dialog (2).
        this.binding.addDoubleAppsLauncher.setOnClickListener(new ButtonClickListener(this, 0));
        this.binding.addAppsLauncher.setOnClickListener(new ButtonClickListener(this, 1));
        this.binding.accessibilitySettingsOn.setOnClickListener(new ButtonClickListener(this, 2));
    }

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Passed to the ItemsDialog that ButtonClickListener type 0 opens. It starts with an empty
     * list and keeps the fragment it was made for.
     */
    public static final class DialogItemsCallback implements ItemsDialog.Callback {

        public final ArrayList<String> items;
        public final SortAppsFragment fragment;

        public DialogItemsCallback(final SortAppsFragment fragment) {
            this.fragment = fragment;
            this.items = new ArrayList<String>();
        }
    }

    /**
     * Passed to the ListDialog that ButtonClickListener opens for type 2 and above, with its own
     * empty list.
     */
    public static final class ListDialogCallback implements ListDialog.Callback {

        public final SortAppsFragment fragment;
        public final ArrayList<String> items;

        public ListDialogCallback(final SortAppsFragment fragment) {
            this.fragment = fragment;
            this.items = new ArrayList<String>();
        }
    }

}

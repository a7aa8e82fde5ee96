// Stand-in for androidx.viewpager's ViewPager (not served as a jar here): shows one page at a time.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Shows the adapter's fragment for the current item, filling the pager; the page shown before is
 * taken down. Changing the item tells the page-change listeners added with addOnPageChangeListener.
 * No swiping: tabs and buttons move it.
 */
public class ViewPager extends FrameLayout {

    public FragmentPagerAdapter mAdapter;
    public int mCurItem;
    public final ArrayList<OnPageChangeListener> mListeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.removePages();
        }
        mAdapter = adapter;
        mCurItem = 0;
        if (adapter != null && adapter.getCount() > 0) {
            adapter.showPage(this, 0);
        }
    }

    public FragmentPagerAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    /** Moves to item, clamped to the pages there are. */
    public void setCurrentItem(int item) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item == mCurItem) {
            return;
        }
        mCurItem = item;
        // Only this page's fragment is shown, and it appears at once. The library also keeps the
        // neighbouring pages created (offscreen limit 1) and smooth-scrolls to the new page after
        // the first layout.
        mAdapter.showPage(this, item);
        for (OnPageChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onPageSelected(item);
        }
    }

    /** Adds a page-change listener. */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    /** Told the new position each time the current page changes. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}

// Stand-in for androidx.fragment's FragmentPagerAdapter (not served as a jar here).
package androidx.fragment.app;

import android.view.ViewGroup;

/**
 * Gives a ViewPager its pages as fragments. Subclasses give getItem (the page's fragment) and
 * getCount (the page count), and may give getPageTitle (its title). The shown page is added to
 * the manager given here; the one shown before is removed.
 */
public abstract class FragmentPagerAdapter {

    public final FragmentManager mFragmentManager;
    /** The page now shown, added to the manager. */
    public Fragment mCurrent;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Shows page position in container, taking the page shown before out of the manager. */
    public void showPage(ViewGroup container, int position) {
        Fragment page = getItem(position);
        if (page == mCurrent) {
            return;
        }
        if (mCurrent != null) {
            // Only the shown page is kept; the library keeps nearby pages too and detaches, rather
            // than removes, pages it lets go.
            mFragmentManager.remove(mCurrent);
        }
        mCurrent = page;
        mFragmentManager.add(container, page);
    }

    /** Takes the shown page out of the manager, when the pager drops this adapter. */
    public void removePages() {
        if (mCurrent != null) {
            mFragmentManager.remove(mCurrent);
        }
        mCurrent = null;
    }
}

// Stand-in for androidx.fragment's FragmentPagerAdapter under the obfuscated name the code calls (j0_2); not served as a jar here.
package androidx.fragment.app;

import android.view.ViewGroup;

/**
 * Gives a ViewPager its pages as fragments. Subclasses override one method of each pair: l or
 * getItem (the page's fragment), c or getCount (the page count), d or getPageTitle (its title);
 * each form calls the other. The shown page is added to the manager given here; the one shown before is removed.
 */
public abstract class j0_2 {

    public final d0_2 mFragmentManager;
    /** The page now shown, added to the manager. */
    public p_2 mCurrent;

    public j0_2(d0_2 fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    public p_2 l(int position) {
        return getItem(position);
    }

    public p_2 getItem(int position) {
        return l(position);
    }

    public int c() {
        return getCount();
    }

    public int getCount() {
        return c();
    }

    public CharSequence d(int position) {
        return null;
    }

    public CharSequence getPageTitle(int position) {
        return d(position);
    }

    /** Shows page position in container, taking the page shown before out of the manager. */
    public void showPage(ViewGroup container, int position) {
        p_2 page = getItem(position);
        if (page == mCurrent) {
            return;
        }
        if (mCurrent != null) {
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

/*
 * Drives the launcher section's favourites page through adding, dragging and removing an app,
 * checking the comma-separated favoriteApps preference after each step. The accessibility settings
 * are faked so SplitScreenService counts as enabled, which makes the add button visible, and a
 * pair entry is stored before the section opens. The drag uses synthetic touch events sent
 * straight to the RecyclerView after the window is measured and laid out by hand. The two removals
 * use row views taken from the layout manager, the second fetched before the first removal.
 */
package app.favorites;

import android.content.ContentResolver;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.bettersms.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialogs.ListDialog;
import app.settings.SettingsPagerFragment;
import app.util.PrefsStore;
import ru.telrotor.screentwoauto.activities.MainMenuActivity;
import ru.telrotor.screentwoauto.activities.MainMenuActivityTest;
import ru.telrotor.screentwoauto.services.SplitScreenService;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SortAppsFragmentTest {

    @Test
    public void favouriteIsAddedMovedAndRemoved() {
        // With the split screen service on, single apps can be added.
        ContentResolver settings = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.Secure.putInt(settings, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        // Enabled services are listed as component names, package and class separated by a slash;
        // only the class part names SplitScreenService here.
        Settings.Secure.putString(settings, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "x/" + SplitScreenService.class.getName());
        MainMenuActivity menu = MainMenuActivityTest.openMenu();
        // A pair entry: a leading @, two package names and a label, separated by |.
        String pair = "@a.nav|b.music|Nav + Music";
        // Committed before the section opens so the page reads the entry when it loads.
        menu.getSharedPreferences(PrefsStore.FILE, 0).edit().putString("favoriteApps", pair).commit();
        menu.showSection(2);
        SettingsPagerFragment launcher = (SettingsPagerFragment) menu.section;
        launcher.binding.viewPager.setCurrentItem(1);
        SortAppsFragment page = (SortAppsFragment) launcher.pagerAdapter.getItem(1);

        assertEquals(View.VISIBLE, page.binding.accessibilitySettingsOn.getVisibility());
        page.binding.accessibilitySettingsOn.performClick();
        ListDialog apps = (ListDialog) ShadowDialog.getLatestDialog();
        String added = apps.apps.get(0).packageName;
        // Picking row 0 adds the first app the dialog lists.
        apps.list.performItemClick(null, 0, 0);
        // New apps are appended after the existing entries with ", ".
        assertEquals(pair + ", " + added, page.prefs.getString("favoriteApps", "0"));
        assertEquals(2, page.adapter.getItemCount());

        // The second row dragged by its handle onto the first.
        View root = menu.getWindow().getDecorView();
        // Exact 1080 by 1920 specs give the rows real positions for the touch coordinates below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View second = page.binding.sortApp.getChildAt(1);
        View handle = second.findViewById(R.id.handle);
        // One pixel inside the handle's top-left corner, in list coordinates: the row's offset
        // plus the handle's offset within the row.
        float x = second.getLeft() + handle.getLeft() + 1, y = second.getTop() + handle.getTop() + 1;
        touch(page, MotionEvent.ACTION_DOWN, x, y);
        // Moving up by one row height puts the dragged row over the first one.
        touch(page, MotionEvent.ACTION_MOVE, x, y - second.getHeight());
        touch(page, MotionEvent.ACTION_UP, x, y - second.getHeight());
        // After the drop, the added app comes first and the pair second.
        assertEquals(added + ", " + pair, page.prefs.getString("favoriteApps", "0"));

        // Taken before any removal, so it still refers to the pair's row view after the list
        // changes.
        View below = page.binding.sortApp.getLayoutManager().findViewByPosition(1).findViewById(R.id.remove_app_list);
        // The first row now (the moved one), whose view is still the list's second child.
        page.binding.sortApp.getLayoutManager().findViewByPosition(0).findViewById(R.id.remove_app_list).performClick();
        assertEquals(pair, page.prefs.getString("favoriteApps", "0"));
        // Removing the moved app leaves only the pair and one row.
        assertEquals(1, page.adapter.getItemCount());
        // The row that was below, removed before the list is laid out again.
        below.performClick();
        // The key remains but is empty, so the default "0" is not returned.
        assertEquals("", page.prefs.getString("favoriteApps", "0"));
    }

    static void touch(SortAppsFragment page, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and meta state is 0; recycle returns the event to
        // the pool after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        page.binding.sortApp.dispatchTouchEvent(event);
        event.recycle();
    }
}

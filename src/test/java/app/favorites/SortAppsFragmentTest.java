package app.favorites;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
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

import app.dialogs.ItemsDialog;
import app.dialogs.ListDialog;
import app.settings.SettingsPagerFragment;
import ru.telrotor.screentwoauto.activities.MainMenuActivity;
import ru.telrotor.screentwoauto.activities.MainMenuActivityTest;
import ru.telrotor.screentwoauto.services.SplitScreenService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SortAppsFragmentTest {

    @Test
    public void favouritesAreAddedMovedAndRemoved() {
        installLauncherApp("com.example.nav");
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "x/" + SplitScreenService.class.getName());
        MainMenuActivity menu = MainMenuActivityTest.openMenu();
        menu.showSection(2);
        SettingsPagerFragment launcher = (SettingsPagerFragment) menu.section;
        launcher.binding.viewPager.setCurrentItem(1);
        SortAppsFragment page = (SortAppsFragment) launcher.pagerAdapter.l(1);

        page.binding.addDoubleAppsLauncher.performClick();
        ItemsDialog pair = (ItemsDialog) ShadowDialog.getLatestDialog();
        pair.list.setItemChecked(0, true);
        pair.list.setItemChecked(1, true);
        pair.addButton.performClick();
        String pairEntry = "@" + pair.apps.get(0).packageName + "|" + pair.apps.get(1).packageName + "|"
                + pair.labels.get(0) + " + " + pair.labels.get(1);
        assertEquals(View.VISIBLE, page.binding.accessibilitySettingsOn.getVisibility());
        page.binding.accessibilitySettingsOn.performClick();
        ListDialog single = (ListDialog) ShadowDialog.getLatestDialog();
        single.list.performItemClick(null, single.labels.indexOf("Nav"), 0);
        assertEquals(pairEntry + ", com.example.nav", page.prefs.getString("favoriteApps", "0"));
        assertEquals(2, page.adapter.a());

        // Drag the second row by its handle onto the first.
        View root = menu.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View second = page.binding.sortApp.getChildAt(1);
        View handle = second.findViewById(R.id.handle);
        float x = second.getLeft() + handle.getLeft() + 1, y = second.getTop() + handle.getTop() + 1;
        touch(page, MotionEvent.ACTION_DOWN, x, y);
        touch(page, MotionEvent.ACTION_MOVE, x, y - second.getHeight());
        touch(page, MotionEvent.ACTION_UP, x, y - second.getHeight());
        assertEquals("com.example.nav, " + pairEntry, page.prefs.getString("favoriteApps", "0"));

        page.binding.sortApp.getChildAt(0).findViewById(R.id.remove_app_list).performClick();
        assertEquals(pairEntry, page.prefs.getString("favoriteApps", "0"));
        assertEquals(1, page.adapter.a());
    }

    static void touch(SortAppsFragment page, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        page.binding.sortApp.dispatchTouchEvent(event);
        event.recycle();
    }

    static void installLauncherApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = "Nav";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
    }
}

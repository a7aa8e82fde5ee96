/*
 * Shows AppsGridFragment in a minimal host activity after registering two launcher activities with
 * the package manager. It then waits for the grid's loader to fill the grid and checks the labels:
 * this app's own name, then "Maps", then "Radio", sorted by label.
 */
package ru.telrotor.screentwoauto.ui.apps_cars;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.bettersms.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.grid.AppItem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The apps grid lists the installed launchable apps (this one too), sorted by label. */
@RunWith(RobolectricTestRunner.class)
public class AppsGridFragmentTest {

    /** Shows the grid as a page of the app would. */
    public static class Host extends FragmentActivity {
        @Override
        public void onCreate(Bundle state) {
            super.onCreate(state);
            FrameLayout container = new FrameLayout(this);
            container.setId(1);
            setContentView(container);
            // Puts the fragment into the container with id 1 set just above. The two ids must
            // match, or the fragment has nowhere to place its view.
            getSupportFragmentManager().replace(1, new AppsGridFragment());
        }
    }

    @Test
    public void gridListsInstalledLaunchableApps() throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        for (String label : new String[]{"Radio", "Maps"}) {
            // The package comes from the lowercased label, e.g. "Radio" gives com.example.radio;
            // both apps share the activity class name.
            ComponentName app = new ComponentName("com.example." + label.toLowerCase(), "com.example.Main");
            packages.addActivityIfNotPresent(app).nonLocalizedLabel = label;
            // Without the MAIN/LAUNCHER filter, the activity would not count as launchable and
            // would not appear in the grid.
            packages.addIntentFilterForActivity(app, launcher);
        }
        // setup() takes the host through create, start and resume, which starts the fragment and
        // its loader.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        GridView grid = host.findViewById(R.id.m_AppsGridView);
        // Waits at most 100 × 20 ms = 2 s. Idling the main looper delivers results that the loader
        // posts back to the main thread.
        for (int i = 0; i < 100 && grid.getCount() == 0; i++) { // the loader works on another thread
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++)
            labels.add(String.valueOf(((AppItem) grid.getItemAtPosition(i)).label));
        // This app's name is expected first, so the test relies on its label sorting before
        // "Maps".
        assertEquals(Arrays.asList(host.getString(R.string.app_name), "Maps", "Radio"), labels);
    }
}

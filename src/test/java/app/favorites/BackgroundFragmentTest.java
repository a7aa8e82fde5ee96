package app.favorites;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;
import java.util.function.BooleanSupplier;

import app.launcher.BackgroundAdapter;
import app.settings.SettingsPagerFragment;
import http.HttpEngine;
import ru.telrotor.screentwoauto.App;
import ru.telrotor.screentwoauto.activities.MainMenuActivity;
import server.VendorServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The launcher section's backgrounds page against the vendor server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundFragmentTest {

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void backgroundListIsDownloadedAndShown() throws Exception {
        File data = tmp.newFolder();
        Path from = new File("stubs/server/data").toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator)
                if (!p.equals(from)) Files.copy(p, data.toPath().resolve(from.relativize(p).toString()));
        }
        VendorServer server = VendorServer.start(0, data);
        System.setProperty(HttpEngine.SERVER_PROPERTY, server.url());
        try {
            BackgroundAdapter.items.clear(); // static: may hold another test's server URLs
            MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            menu.showSection(2);
            SettingsPagerFragment launcher = (SettingsPagerFragment) menu.section;
            launcher.binding.viewPager.setCurrentItem(2);
            BackgroundFragment page = (BackgroundFragment) launcher.pagerAdapter.l(2);
            await(() -> BackgroundAdapter.items.size() == 2);
            assertEquals(server.url() + "/files/s2a/backgrounds/night_blue.png", BackgroundAdapter.items.get(1));

            RecyclerView list = (RecyclerView) page.binding.c;
            BooleanSupplier shown = () -> {
                list.measure(0, 0); // rebuilds its items only after the adapter's change reached the main thread
                list.layout(0, 0, 1080, 1920);
                return list.getChildCount() == 2;
            };
            assertFalse(shown.getAsBoolean());
            page.binding.i.performClick();
            await(shown);
            assertEquals(2, list.getChildCount());
            ImageView image = list.getChildAt(0).findViewById(com.bettersms.app.R.id.app_photo);
            assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());

            // A picked file goes where the list and the car screen read: on a phone without root, not the files dir.
            App.storageDir = tmp.newFolder().getPath();
            Uri picked = Uri.parse("content://files/7");
            RoboCursor cursor = new RoboCursor();
            cursor.setColumnNames(List.of("_display_name", "_size"));
            cursor.setResults(new Object[][]{{"beach.png", 3L}});
            shadowOf(menu.getContentResolver()).setCursor(picked, cursor);
            shadowOf(menu.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[3]));
            page.onActivityResult(1, -1, new Intent().setData(picked));
            assertEquals(3, new File(App.storageDir, "background/beach.png").length());
        } finally {
            server.stop();
            System.clearProperty(HttpEngine.SERVER_PROPERTY);
        }
    }
}

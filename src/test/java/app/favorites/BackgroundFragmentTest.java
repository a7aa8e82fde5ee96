/*
 * Tests the launcher section's backgrounds page and the touch button section's icons page against
 * a VendorServer serving a per-test copy of stubs/server/data. Each test copies the data with
 * serverData, may add a file that is not a picture, starts the server and points HttpEngine at its
 * URL through a system property that finally clears. When a page opens it fills a static list from
 * the server's listing. A click on the update or download button then fetches the pictures, and
 * shows() lays the RecyclerView out by hand to count the cells. The static lists are cleared first
 * because they outlive each test.
 */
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;
import java.util.function.BooleanSupplier;

import app.launcher.BackgroundAdapter;
import app.launcher.IconAdapter;
import app.settings.SettingsPagerFragment;
import app.settings.TabbedFragment;
import app.touch.TouchIconFragment;
import http.HttpEngine;
import ru.telrotor.screentwoauto.App;
import ru.telrotor.screentwoauto.activities.MainMenuActivity;
import server.VendorServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher section's backgrounds page and the touch button section's icons page against the vendor server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundFragmentTest {

    /**
     * Up to 100 checks 50 ms apart, draining the main looper each time; after about 5 s it gives
     * up silently and the next assertion reports the failure.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A fresh folder per test, deleted by the rule afterwards, so files one test adds never reach
     * another.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** A copy of the stand-in's data folder that a test may change. */
    File serverData() throws Exception {
        File data = tmp.newFolder();
        // Relative to the working directory, so the tests must run from the module root.
        Path from = new File("stubs/server/data").toPath();
        try (Stream<Path> files = Files.walk(from)) {
            // The cast turns the stream into an Iterable so the checked IOException from
            // Files.copy can leave the loop; Files.walk yields parents before children, so each
            // folder exists before its files are copied.
            for (Path p : (Iterable<Path>) files::iterator)
                if (!p.equals(from)) Files.copy(p, data.toPath().resolve(from.relativize(p).toString()));
        }
        return data;
    }

    /** The launcher section's backgrounds page, with an empty list to fill. */
    static BackgroundFragment openBackgrounds(MainMenuActivity menu) {
        BackgroundAdapter.items.clear(); // static: may hold another test's server URLs
        // Section 2 is the launcher section, and page 2 is its backgrounds page, as the casts
        // below require.
        menu.showSection(2);
        SettingsPagerFragment launcher = (SettingsPagerFragment) menu.section;
        launcher.binding.viewPager.setCurrentItem(2);
        return (BackgroundFragment) launcher.pagerAdapter.getItem(2);
    }

    /** The list laid out as on a phone screen, with count items. */
    static BooleanSupplier shows(RecyclerView list, int count) {
        return () -> {
            // measure(0, 0) passes unspecified sizes; the layout then gives the list fixed phone
            // bounds so its children are created.
            list.measure(0, 0); // rebuilds its items only after the adapter's change reached the main thread
            list.layout(0, 0, 1080, 1920);
            // Each poll by await measures and lays the list out again, so cells appear once the
            // data has arrived.
            return list.getChildCount() == count;
        };
    }

    @Test
    public void backgroundListIsDownloadedAndShown() throws Exception {
        VendorServer server = VendorServer.start(0, serverData());
        System.setProperty(HttpEngine.SERVER_PROPERTY, server.url());
        try {
            MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            BackgroundFragment page = openBackgrounds(menu);
            // The listing fills on its own when the page opens, before any click; the copied data
            // lists two backgrounds.
            await(() -> BackgroundAdapter.items.size() == 2);
            // Items are full URLs: the server URL, then /files, then the file's path in the data
            // folder.
            assertEquals(server.url() + "/files/s2a/backgrounds/night_blue.png", BackgroundAdapter.items.get(1));

            RecyclerView list = page.binding.backgroundRV;
            BooleanSupplier shown = shows(list, 2);
            // Before the update click, no cells are laid out yet.
            assertFalse(shown.getAsBoolean());
            page.binding.updateBackground.performClick();
            await(shown);
            assertEquals(2, list.getChildCount());
            ImageView image = list.getChildAt(0).findViewById(com.bettersms.app.R.id.app_photo);
            // The first cell's image holds a decoded bitmap, so the download produced a real
            // picture.
            assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());

            // A picked file goes where the list and the car screen read: on a phone without root, not the files dir.
            App.storageDir = tmp.newFolder().getPath();
            Uri picked = Uri.parse("content://files/7");
            RoboCursor cursor = new RoboCursor();
            cursor.setColumnNames(List.of("_display_name", "_size"));
            cursor.setResults(new Object[][]{{"beach.png", 3L}});
            // The cursor gives the picked file's display name and its size of 3, and the
            // registered stream gives its 3 bytes.
            shadowOf(menu.getContentResolver()).setCursor(picked, cursor);
            shadowOf(menu.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[3]));
            // Result code -1 is Activity.RESULT_OK; the Intent carries the picked URI as its data.
            page.onActivityResult(1, -1, new Intent().setData(picked));
            // The copy keeps the display name under background/ and all 3 bytes.
            assertEquals(3, new File(App.storageDir, "background/beach.png").length());
        } finally {
            server.stop();
            System.clearProperty(HttpEngine.SERVER_PROPERTY);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBackgroundThatIsNoPictureIsSkippedAndTheOthersAreShown() throws Exception {
        File data = serverData();
        // A third listed file whose bytes are HTML text rather than an image.
        Files.writeString(data.toPath().resolve("s2a/backgrounds/broken.png"), "<html>Service unavailable</html>");
        VendorServer server = VendorServer.start(0, data);
        System.setProperty(HttpEngine.SERVER_PROPERTY, server.url());
        try {
            BackgroundFragment page = openBackgrounds(Robolectric.buildActivity(MainMenuActivity.class).setup().get());
            // The broken file is listed like the others, so three items are expected.
            await(() -> BackgroundAdapter.items.size() == 3);
            page.binding.updateBackground.performClick();
            BooleanSupplier shown = shows(page.binding.backgroundRV, 2);
            await(shown);
            // Only two cells appear and the progress dialog is closed, so the failed decode
            // neither adds a cell nor leaves the dialog open.
            assertTrue(shown.getAsBoolean());
            assertFalse(page.adapter.progressDialog.isShowing());
        } finally {
            server.stop();
            System.clearProperty(HttpEngine.SERVER_PROPERTY);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void iconsThatAreNoPicturesAreShownEmptyOrSkipped() throws Exception {
        File data = serverData();
        Files.writeString(data.toPath().resolve("s2a/icons-touch/broken.png"), "<html>Service unavailable</html>");
        File icons = new File(App.storageDir, "icons");
        icons.mkdirs();
        // A local file in the icons folder that is not a picture; the page lists it before
        // anything is downloaded.
        Files.writeString(new File(icons, "notes.txt").toPath(), "my icons");
        VendorServer server = VendorServer.start(0, data);
        System.setProperty(HttpEngine.SERVER_PROPERTY, server.url());
        try {
            // Static, so it is cleared before the page fills it.
            IconAdapter.iconNames.clear();
            MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            // Section 3 is the touch button section, and tab 1 is its icons page.
            menu.showSection(3);
            TabbedFragment touch = (TabbedFragment) menu.section;
            touch.binding.viewPager.setCurrentItem(1);
            TouchIconFragment page = (TouchIconFragment) touch.pagerAdapter.getItem(1);
            // The file in the icons folder that is no picture gets a cell without one.
            BooleanSupplier shown = shows(page.binding.recycler, 1);
            await(shown);
            ImageView cell = page.binding.recycler.getChildAt(0).findViewById(com.bettersms.app.R.id.app_photo);
            // The cell has a drawable but no bitmap, so it shows empty instead of failing.
            assertNull(((BitmapDrawable) cell.getDrawable()).getBitmap());

            await(() -> IconAdapter.iconNames.size() == 3);
            page.binding.downloadButton.performClick();
            shown = shows(page.binding.recycler, 3);
            await(shown);
            assertTrue(shown.getAsBoolean());
            // After the download, three cells show and the progress dialog is closed.
            assertFalse(page.adapter.progressDialog.isShowing());
        } finally {
            server.stop();
            System.clearProperty(HttpEngine.SERVER_PROPERTY);
        }
    }
}

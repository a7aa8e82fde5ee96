/*
 * Runs the About/upgrade page's network jobs against a local vendor server that serves a per-test
 * copy of the stub data. @Before copies the data and sets the property named by
 * HttpEngine.SERVER_PROPERTY to the server's URL; @After stops the server and clears the property.
 * Each test opens the page through open() and triggers a job. It then polls with await(), idling
 * the main looper so that results posted back from worker threads are applied before asserting.
 */
package app.settings;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import com.bettersms.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import app.net.HttpClient;
import app.ui.TaskRunnable;
import app.util.PrefsStore;
import http.HttpEngine;
import ru.telrotor.screentwoauto.App;
import ru.telrotor.screentwoauto.activities.MainMenuActivity;
import ru.telrotor.screentwoauto.activities.MainMenuActivityTest;
import server.VendorServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The About/upgrade section's network jobs against the vendor server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeNetworkTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    File data;
    VendorServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh copy for each test, so tests that overwrite or receive files leave the stub data
        // itself untouched.
        data = tmp.newFolder();
        Path from = new File("stubs/server/data").toPath();
        // Files.walk visits a directory before its contents, so each directory is created (copied
        // empty) before its files are copied into it. The source root itself is skipped.
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator)
                if (!p.equals(from)) Files.copy(p, data.toPath().resolve(from.relativize(p).toString()));
        }
        // Port 0 lets the server take any free port; url() reports the one chosen.
        server = VendorServer.start(0, data);
        System.setProperty(HttpEngine.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(HttpEngine.SERVER_PROPERTY);
    }

    static UpgradeFragment open() {
        MainMenuActivity menu = MainMenuActivityTest.openMenu();
        menu.showSection(5);
        // Runs what the section posted while opening before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return (UpgradeFragment) menu.section;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times 50 ms, about 5 s, and returns quietly on timeout, so the
        // assertion that follows reports the failure. Idling on each round applies the results
        // that worker threads posted to the main looper.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void changelogShowsEveryVersion() throws Exception {
        UpgradeFragment upgrade = open();
        await(() -> upgrade.binding.changeLog.getText().length() > 0);
        String text = upgrade.binding.changeLog.getText().toString();
        // Each header and each item on a line of its own.
        assertTrue(text, text.contains("Version history 3.1\nEcho device status on the car screen.\nFaster background downloads.\n\nVersion history 3.0beta.2\nNew touch button icons."));
    }

    @Test
    public void updateCheckFindsReleaseNewerThanBetaButNotEqualVersion() throws Exception {
        UpgradeFragment upgrade = open();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(PrefsStore.FILE, 0);
        // Stored version 3.1beta.2 is older than the server's 3.1, because a release ranks above
        // its beta tail.
        prefs.edit().putString("version", "3.1beta.2").commit();
        upgrade.binding.checkUpgradeBtn.performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog newer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A new version is available: 3.1", shadowOf(newer).getTitle().toString());

        // Equal to the newest version: no upgrade is offered, and the dialog's title is the
        // current-version string.
        prefs.edit().putString("version", "3.1").commit();
        upgrade.binding.checkUpgradeBtn.performClick();
        // Waits for a dialog other than the first one, since the latest dialog is already
        // non-null.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != newer);
        assertEquals(upgrade.getString(R.string.current_version), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void changelogAnswerThatIsNotJsonLeavesItEmpty() throws Exception {
        // Overwrites the copied changelog so the server answers with HTML instead of JSON.
        Files.writeString(data.toPath().resolve("s2a/versions.json"), "<html>Service unavailable</html>");
        UpgradeFragment upgrade = open();
        // Waits until no thread has HttpClient on its stack, meaning the request has ended, since
        // no view change marks a failed parse.
        await(() -> Thread.getAllStackTraces().values().stream().noneMatch(
                trace -> Arrays.stream(trace).anyMatch(f -> f.getClassName().equals("app.net.HttpClient"))));
        // The unparsable answer leaves the changelog empty and raises no dialog.
        assertEquals("", upgrade.binding.changeLog.getText().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void logFileIsUploadedAsMultipartForm() throws Exception {
        // The android_id becomes the upload's name: it is stored as a1b2-logs.txt and quoted in
        // the confirmation message.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "a1b2");
        UpgradeFragment upgrade = open();
        // Today's log under the storage directory, named stacktrace-dd-MM-yy.txt, is the file the
        // button uploads.
        File log = new File(App.storageDir + "/logs/stacktrace-" + new SimpleDateFormat("dd-MM-yy", Locale.US).format(new Date()) + ".txt");
        log.getParentFile().mkdirs();
        Files.writeString(log.toPath(), "java.lang.IllegalStateException: boom\n\tat app.X.run(X.java:1)\n");

        upgrade.binding.sendFileLogs.performClick();
        File stored = new File(data, "app/logs/a1b2-logs.txt");
        // Waits until the stored copy reaches the local file's length, then compares the full
        // text.
        await(() -> stored.length() == log.length());
        assertEquals(Files.readString(log.toPath()), Files.readString(stored.toPath()));
        assertEquals("The log was sent under the name a1b2.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void missingLogEndsTheUploadTaskWithNothingSent() {
        open();
        // Task code 4 with an HttpClient and the id runs the upload directly on the test thread.
        // With no log file for today, nothing reaches the server.
        new TaskRunnable(new HttpClient(), 4, "a1b2").run();
        assertTrue(!new File(data, "app/logs/a1b2-logs.txt").exists());
    }
}

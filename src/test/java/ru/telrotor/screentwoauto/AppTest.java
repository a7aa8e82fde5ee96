/*
 * Checks App.onCreate. With su found on the PATH named by the logger's path property, the device
 * counts as rooted and storage is the app's files directory. An uncaught exception on another
 * thread then ends up as one file in storageDir/logs. With an empty PATH, storage falls back to
 * the public Downloads directory.
 */
package ru.telrotor.screentwoauto;

import android.os.Environment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.nio.file.Files;

import app.log.Logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The application's start, with the stand-in su (stubs/bin) that the build puts on the shell's PATH, and without. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Read once per test instance, so restorePath puts back the build's value even after the test
     * points it at an empty directory.
     */
    public final String path = System.getProperty(Logger.PATH_PROPERTY);

    @After
    public void restorePath() {
        System.setProperty(Logger.PATH_PROPERTY, path);
    }

    @Test
    public void startDecidesRootAndStorageBySu() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        ShadowBuild.setTags("test-keys"); // a build that passes the file checks: su decides
        app.onCreate();
        assertTrue(App.rootedDevice);
        assertEquals(app.getFilesDir().getAbsolutePath(), App.storageDir);

        // an uncaught exception lands in storageDir/logs, where the log upload reads it
        Thread crash = new Thread(() -> { throw new IllegalStateException("boom"); });
        crash.start();
        // join waits for the thread, and the handling of its uncaught exception, to finish before
        // the log directory is listed.
        crash.join();
        File[] logs = new File(App.storageDir, "logs").listFiles();
        assertEquals(1, logs.length);
        assertTrue(new String(Files.readAllBytes(logs[0].toPath())).contains("IllegalStateException: boom"));

        // A fresh empty directory as the PATH leaves no su to find, so the second onCreate decides
        // the device is not rooted.
        System.setProperty(Logger.PATH_PROPERTY, Files.createTempDirectory("nosu").toString());
        app.onCreate();
        assertFalse(App.rootedDevice);
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), App.storageDir);
    }
}

/*
 * Runs two app-ops grants for this app's own package as one root shell command and hands the
 * result to the main thread as a PostedTask that carries this object. It is meant for a worker
 * thread, since run() blocks while the command runs; only the command's exit code is read.
 */
package app.tweaks;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.PostedTask;

import app.log.Logger;

/**
 * The patch the patcher page runs: as root, lets the app capture the screen and draw over other
 * apps without asking (app ops PROJECT_MEDIA and SYSTEM_ALERT_WINDOW). The outcome goes back to
 * the page on the main thread.
 */
public final class SetupFragment implements Runnable {
    public final SetupViewHolder holder;
    public final String packageName;

    public SetupFragment(SetupViewHolder holder) {
        this.holder = holder;
        this.packageName = holder.context.getPackageName();
    }

    @Override
    public void run() {
        // The && joins the two grants, so the second runs only when the first succeeds, and a
        // nonzero exit code means either one failed.
        int exitCode = Logger.runCommand("appops set " + packageName + " PROJECT_MEDIA allow && appops set "
                + packageName + " SYSTEM_ALERT_WINDOW allow", true).exitCode;
        // A new main-looper Handler moves the result onto the main thread, where the page's views
        // may be changed; run() itself is on a worker thread.
        Handler main = new Handler(Looper.getMainLooper());
        if (exitCode == 0) {
            // PostedTask's default kind marks the page done, kind 12 marks it failed.
            main.post(new PostedTask(4, this));
        } else {
            main.post(new PostedTask(12, this));
        }
    }
}

/*
 * A receiver that starts apps from intent extras. launchPackage always runs first for "pkg1". A
 * second launch with split-screen flags follows only when "pkg2" is set and has a launcher
 * activity.
 */
package ru.telrotor.screentwoauto.handlers.helpers.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Starts apps for the car screen: launchPackage starts "pkg1"; onReceive starts "pkg1" and then
 * "pkg2" beside it in split screen.
 */
public final class ShortcutReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The second app is still tried when the first one failed and only showed a toast.
        launchPackage(context, intent);
        String second = intent.getStringExtra("pkg2");
        // A missing "pkg2" or a package with no launcher activity leaves launch null, so only the
        // first app starts.
        Intent launch = second == null ? null : context.getPackageManager().getLaunchIntentForPackage(second);
        if (launch != null) {
            // NEW_TASK is needed because the context here is not an activity. LAUNCH_ADJACENT asks
            // for split screen. MULTIPLE_TASK forces a new task even if the app already has one.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            context.startActivity(launch);
        }
    }

    /**
     * A package without a launcher activity only shows a toast.
     */
    public final void launchPackage(Context context, Intent intent) {
        String packageName = intent.getStringExtra("pkg1");
        Intent launch = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            // A missing "pkg1" also comes here, so the toast reads "Cannot start null".
            Toast.makeText(context, "Cannot start " + packageName, Toast.LENGTH_SHORT).show();
            return;
        }
        // A receiver's context is not an activity, so starting one requires a new task.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
    }
}

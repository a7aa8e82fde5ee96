/*
 * Builds the broadcast intent for one Tasker task, carrying the task name in the task_name extra,
 * and reports through status whether Tasker's content provider resolves and whether this app holds
 * its permission.
 */
package helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Broadcast asking Tasker to run one named task. status() tells whether Tasker can take it.
 */
public final class TaskerIntent extends Intent {
    public static final String ACTION_TASK = "net.dinglisch.android.tasker.ACTION_TASK";
    /** Tasker's content provider is on the phone. */
    public static final int INSTALLED = 2;
    /** This app holds Tasker's run-tasks permission. */
    public static final int PERMITTED = 4;

    public TaskerIntent(String taskName) {
        super(ACTION_TASK);
        putExtra("task_name", taskName);
    }

    /**
     * Bit set of INSTALLED and PERMITTED; 6 means a task can be sent.
     */
    public static int status(Context context) {
        // Each check adds its own bit: provider only gives 2, permission only gives 4, both give
        // 6, neither gives 0.
        int status = 0;
        if (context.getPackageManager().resolveContentProvider("net.dinglisch.android.tasker", 0) != null) {
            status |= INSTALLED;
        }
        // checkCallingOrSelfPermission also grants when the calling process holds the permission
        // during an IPC call, not only this app.
        if (context.checkCallingOrSelfPermission("net.dinglisch.android.tasker.PERMISSION_RUN_TASKS") == PackageManager.PERMISSION_GRANTED) {
            status |= PERMITTED;
        }
        return status;
    }
}

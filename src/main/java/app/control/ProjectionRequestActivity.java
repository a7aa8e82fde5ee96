/*
 * Starts the system screen-capture consent flow on creation and, when it returns, forwards the
 * outcome to the projection handler before closing itself. 1337 is used as both the request code
 * and the message code.
 */
package app.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import androidx.activity.PostedTask;

import minitouch.ResponseBuilder;

/**
 * Asks on the phone for the screen capture the car screen mirrors. The answer goes to
 * ScreenController.projectionHandler as message 1337 (arg2 the result code, obj the data), and a
 * running car screen then starts its projection.
 */
public final class ProjectionRequestActivity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // The answer arrives in onActivityResult, which does not check requestCode because this is
        // the only request made here.
        startActivityForResult(manager.createScreenCaptureIntent(), 1337);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sent even when the user refuses, so the handler always receives the resultCode; arg1 is
        // fixed at 0.
        ScreenController.projectionHandler.obtainMessage(1337, 0, resultCode, data).sendToTarget();
        // Posted behind the message on the same looper, so the result is stored first. A mirror
        // stopped from the car screen stays stopped.
        if (ScreenController.launcherReceiver != null && !ResponseBuilder.paused) {
            ScreenController controller = (ScreenController) ScreenController.launcherReceiver.controller;
            ScreenController.projectionHandler.post(new PostedTask(13, controller));
        }
        // Finishes in every case, whether or not a projection start was posted.
        finish();
    }
}

package app.control;

import android.content.Intent;
import android.view.View;

import ru.telrotor.screentwoauto.App;
import ru.telrotor.screentwoauto.activities.KillerActivity;
import ru.telrotor.screentwoauto.handlers.helpers.broadcast.WifiReceiver;


/**
 * Runs one fixed action picked by its code. Any code other than 0 to 9, including a negative one,
 * ends the process.
 */
public final class ActionRunnable implements Runnable {
    public final int action;

    public ActionRunnable(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                Intent intent = new Intent(ScreenController.application, KillerActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required when an activity
                // is started from an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ScreenController.application.startActivity(intent);
                break;
            case 1:
                App.shell.log.println("endTheCall");
                break;
            case 2:
                // Codes 2 to 7 and 9 change views, so the runnable has to run on the main thread
                // for them.
                ScreenController.binding.titleView.setVisibility(View.VISIBLE);
                break;
            case 3:
                ScreenController.binding.titleView.setVisibility(View.GONE);
                break;
            case 4:
                // Both texts are cleared before they are shown, so no stale status or hint
                // appears.
                ScreenController.binding.statusText.setText("");
                ScreenController.binding.statusText.setVisibility(View.VISIBLE);
                ScreenController.binding.hintText.setText("");
                ScreenController.binding.hintText.setVisibility(View.VISIBLE);
                break;
            case 5:
                ScreenController.binding.statusText.setVisibility(View.GONE);
                break;
            case 6:
                ScreenController.binding.panelView.setVisibility(View.GONE);
                break;
            case 7:
                ScreenController.binding.titleView.setVisibility(View.GONE);
                break;
            case 8:
                int i = WifiReceiver.flag;
                break;
            case 9:
                ScreenController.binding.startHint.container.setVisibility(View.GONE);
                break;
            default:
                // Ends the process at once, and nothing after this line runs.
                System.exit(0);
                break;
        }
    }
}

/*
 * Builds the reset screen, binds its twelve buttons to ResetClickListener codes and runs root
 * shell commands for the window size and density actions. onCreateView makes the binding, a fresh
 * executor and, once per process, a static "su" ShellSession. setClickListeners wires the buttons,
 * and refreshLabels fills resetWidth, resetHeight and resetDpi from preferences, which the
 * listeners read when clicked. Commands run through CommandTask, each on its own thread, and take
 * turns by locking the shared session. A TopActivityWatcher thread, started by click code 1, polls
 * the foreground task each second; onPause interrupts it and onResume starts its replacement.
 */
package app.reset;

import android.app.ActivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import java.util.List;
import java.util.concurrent.Executor;

import app.base.BaseFragment;
import app.common.Constants;
import app.databinding.ResetSettingBinding;
import app.shell.Shell;
import com.bettersms.app.R;

public class ResetSettingsFragment extends BaseFragment {

    public ResetSettingBinding binding;
    /**
     * Static so the static CommandTask path and every listener share it; each onCreateView
     * replaces it with a new instance.
     */
    public static ThreadExecutor executor;
    /**
     * Shared by every fragment instance; CommandTask locks on this object, so only one command
     * runs on it at a time.
     */
    public static Shell.ShellSession shell;
    /** The watcher action 1 started last; onPause ends it and leaves an unstarted one for D. */
    public Thread watcher;
    /**
     * Preference strings loaded by refreshLabels; "0" means unset and disables the matching custom
     * button.
     */
    public String resetDpi;
    public String resetHeight;
    public String resetWidth;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_reset_setting, container, false);
        // id always holds the ID of the view being looked up, so when a lookup returns null the
        // exception below names exactly that view.
        int id = R.id.accessibilityOptionsButton;
        Button accessibilityOptionsButton = ViewBindings.findChildViewById(view, R.id.accessibilityOptionsButton);
        if (accessibilityOptionsButton != null) {
            id = R.id.accessibilityOptionsButton2;
            Button accessibilityOptionsButton2 = ViewBindings.findChildViewById(view, R.id.accessibilityOptionsButton2);
            if (accessibilityOptionsButton2 != null) {
                id = R.id.connection_usb;
                Button connectionUsb = ViewBindings.findChildViewById(view, R.id.connection_usb);
                if (connectionUsb != null) {
                    id = R.id.disconnection_usb;
                    Button disconnectionUsb = ViewBindings.findChildViewById(view, R.id.disconnection_usb);
                    if (disconnectionUsb != null) {
                        id = R.id.hideNotificationAa;
                        Button hideNotificationAa = ViewBindings.findChildViewById(view, R.id.hideNotificationAa);
                        if (hideNotificationAa != null) {
                            id = R.id.hideNotificationAa2;
                            Button hideNotificationAa2 = ViewBindings.findChildViewById(view, R.id.hideNotificationAa2);
                            if (hideNotificationAa2 != null) {
                                id = R.id.reset_setting_app;
                                Button resetSettingApp = ViewBindings.findChildViewById(view, R.id.reset_setting_app);
                                if (resetSettingApp != null) {
                                    id = R.id.wizard_reset;
                                    Button wizardReset = ViewBindings.findChildViewById(view, R.id.wizard_reset);
                                    if (wizardReset != null) {
                                        id = R.id.wmDensityCustom;
                                        Button wmDensityCustom = ViewBindings.findChildViewById(view, R.id.wmDensityCustom);
                                        if (wmDensityCustom != null) {
                                            id = R.id.wmDensityReset;
                                            Button wmDensityReset = ViewBindings.findChildViewById(view, R.id.wmDensityReset);
                                            if (wmDensityReset != null) {
                                                id = R.id.wmSizeCustom;
                                                Button wmSizeCustom = ViewBindings.findChildViewById(view, R.id.wmSizeCustom);
                                                if (wmSizeCustom != null) {
                                                    id = R.id.wmSizeReset;
                                                    Button wmSizeReset = ViewBindings.findChildViewById(view, R.id.wmSizeReset);
                                                    if (wmSizeReset != null) {
                                                        this.binding = new ResetSettingBinding((LinearLayout) view,
                                                                accessibilityOptionsButton, accessibilityOptionsButton2,
                                                                connectionUsb, disconnectionUsb, hideNotificationAa,
                                                                hideNotificationAa2, resetSettingApp, wizardReset,
                                                                wmDensityCustom, wmDensityReset, wmSizeCustom, wmSizeReset);
                                                        // Each view creation replaces the static executor;
                                                        // the shell session is made once and kept, so a view
                                                        // made again starts no second root shell.
                                                        executor = new ThreadExecutor();
                                                        Shell.Builder builder = new Shell.Builder();
                                                        // Running the session through su makes the wm
                                                        // commands execute as root.
                                                        builder.shell = "su";
                                                        if (shell == null) shell = new Shell.ShellSession(builder);
                                                        ResetSettingBinding binding = this.binding;
                                                        int variant = binding.variant;
                                                        ViewGroup root = binding.root;
                                                        // Every binding variant has a LinearLayout root
                                                        LinearLayout layout;
                                                        // Both branches cast the same root, so variant does
                                                        // not change the returned view.
                                                        switch (variant) {
                                                            case 1:
                                                                layout = (LinearLayout) root;
                                                                break;
                                                            default:
                                                                layout = (LinearLayout) root;
                                                                break;
                                                        }
                                                        return layout;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If, say, wizard_reset is absent, id is R.id.wizard_reset here and the message ends with
        // its full resource name in package:id/wizard_reset form.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Codes follow ResetClickListener's switch: 0 size-reset toast, 2 wizard flag, 3 and 10
     * broadcasts, 4 to 6 wm commands, 7 clear preferences, 8 and 9 the two accessibility buttons,
     * 1 the watcher; hideNotificationAa gets no listener here.
     */
    @Override
    public final void setClickListeners() {
        ((Button) binding.wmSizeReset).setOnClickListener(new ResetClickListener(this, 0));
        ((Button) binding.wizardReset).setOnClickListener(new ResetClickListener(this, 2));
        ((Button) binding.disconnectionUsb).setOnClickListener(new ResetClickListener(this, 3));
        ((Button) binding.wmSizeCustom).setOnClickListener(new ResetClickListener(this, 4));
        ((Button) binding.wmDensityReset).setOnClickListener(new ResetClickListener(this, 5));
        ((Button) binding.wmDensityCustom).setOnClickListener(new ResetClickListener(this, 6));
        ((Button) binding.resetSettingApp).setOnClickListener(new ResetClickListener(this, 7));
        // Code 8 opens the system accessibility settings screen from this fragment.
        binding.accessibilityOptionsButton.setOnClickListener(new ResetClickListener(this, 8));
        binding.accessibilityOptionsButton2.setOnClickListener(new ResetClickListener(this, 9));
        // Code 10 has no case of its own and so runs the default branch's broadcast.
        binding.connectionUsb.setOnClickListener(new ResetClickListener(this, 10));
        ((Button) binding.hideNotificationAa2).setOnClickListener(new ResetClickListener(this, 1));
    }

    /**
     * A running watcher is interrupted, which ends it, and onResume starts its replacement; the su
     * session keeps running.
     */
    @Override
    public final void onPause() {
        // With no watcher yet, because code 1 was never clicked, nothing is replaced and onResume
        // starts nothing.
        if (watcher != null) {
            watcher.interrupt();
            // Created but not started, so its state stays NEW, which is the test onResume uses.
            watcher = new Thread(new TopActivityWatcher(this));
        }
    }

    @Override
    public final void onResume() {
        // Sets the flag that Fragment checks after onResume to confirm the super call, since
        // super.onResume is not called here.
        mCalled = true;
        // Only a watcher left unstarted by onPause is started, so a second resume adds none.
        if (watcher != null && watcher.getState() == Thread.State.NEW) watcher.start();
    }

    @Override
    public final void refreshLabels() {
        // "0" is the default for each key, so an unset key reads as unset.
        this.resetWidth = prefs.getString("reset_width", "0");
        this.resetHeight = prefs.getString("reset_height", "0");
        this.resetDpi = prefs.getString("reset_dpi", "0");
        // Both sizes must be set: width "1080" with height "2400" labels the button "wm size
        // 1080x2400", while width "1080" with height "0" disables it.
        if (!this.resetWidth.equals("0") && !this.resetHeight.equals("0")) {
            ((Button) binding.wmSizeCustom).setText("wm size " + this.resetWidth + "x" + this.resetHeight);
        } else {
            ((Button) binding.wmSizeCustom).setEnabled(false);
        }
        // With reset_dpi "320" the button reads "wm density 320"; with "0" or no key it is
        // disabled.
        if (this.resetDpi.equals("0")) {
            ((Button) binding.wmDensityCustom).setEnabled(false);
        } else {
            ((Button) binding.wmDensityCustom).setText("wm density " + this.resetDpi);
        }
    }

    /**
     * Takes the command as the first element of the String[] passed to executeOnExecutor; further
     * elements are ignored.
     */
    public static final class CommandTask extends AsyncTask {
        @Override
        public final Object doInBackground(Object[] params) {
            String command = ((String[]) params)[0];
            int constant = Constants.debugLevel;
            // Read once into a local, so the null check and the lock use the same session; with no
            // session the command is dropped and null is returned.
            Shell.ShellSession shell = ResetSettingsFragment.shell;
            if (shell != null) {
                // Each command arrives on its own executor thread, so this lock makes them run one
                // at a time; two waiting commands run in the order they take the lock, not in
                // click order.
                synchronized (shell) {
                    shell.run(command, null);
                }
            }
            return null;
        }
    }

    /**
     * Starts a new thread for every task, with no queue or limit, unlike AsyncTask's default
     * serial executor.
     */
    public final class ThreadExecutor implements Executor {
        @Override
        public final void execute(Runnable runnable) {
            new Thread(runnable).start();
        }
    }

    public static final class TopActivityWatcher implements Runnable {
        public final ResetSettingsFragment fragment;

        public TopActivityWatcher(ResetSettingsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void run() {
            // Polls the foreground task once a second until interrupted
            while(true) {
                try {
                      // Sleeping first means the first poll comes one second after start, and an
                      // interrupt during the sleep throws InterruptedException, ending the loop
                      // through the return below.
                      Thread.sleep(1000L);
                      // getRunningTasks(1) asks for at most the top task; on an empty list get(0)
                      // throws IndexOutOfBoundsException, which this catch does not handle.
                      List tasks = ((ActivityManager)fragment.getContext().getSystemService("activity")).getRunningTasks(1);
                      String className = ((ActivityManager.RunningTaskInfo)tasks.get(0)).topActivity.getClassName();
                      int constant = Constants.debugLevel;
                      String packageName = ((ActivityManager.RunningTaskInfo)tasks.get(0)).topActivity.getPackageName();
                    } catch (InterruptedException e) {
                        // An interrupt that arrives outside sleep stays pending and makes the next
                        // sleep throw at once, so the thread still ends within one more pass.
                        return;
                    }
            }

        }
    }
}

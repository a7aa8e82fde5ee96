/*
 * Shows every installed app that has a launch intent as a radio button with a 100 by 100 pixel
 * icon. The app last saved under "start_app_name" is checked when the dialog opens. Button ids run
 * 1, 2, 3 and so on, in step with appEntries, which holds each app's package name. After the list
 * is built, a mode of 1 to 4 also checks one of the action ids. Change and button listeners are
 * attached last, once the preselection is done.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.util.PrefsStore;

import com.bettersms.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for picking one of the installed launchable apps
 */
public final class AppPickerDialog extends Dialog {

    public View cancelButton, submitButton;
    public final int width;
    public final Context context;
    /**
     * Preselection code given to the constructor and read once in onCreate.
     */
    public int mode;
    /**
     * Package names in the same order as the radio buttons, so the button with id n belongs to
     * appEntries.get(n - 1).
     */
    public ArrayList<AppEntry> appEntries;
    public RadioGroup appList;
    public final AppPickerListener listener;

    /**
     * The width is the screen width minus 80dp rounded up to pixels. For example, at density 2.0
     * on a 1080 px screen that is 1080 - 160 = 920.
     */
    public AppPickerDialog(Context context, int mode, AppPickerListener listener) {
        super(context, R.style.dialog);
        this.mode = mode;
        this.context = context;
        this.listener = listener;
        int paddingDp = 80;
        float density = context.getResources().getDisplayMetrics().density;
        int paddingPixel = (int) Math.ceil(density * paddingDp);
        int w = context.getResources().getDisplayMetrics().widthPixels;
        this.width = w - paddingPixel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_apps_radio, null));
        getWindow().setLayout(this.width, LayoutParams.WRAP_CONTENT);

        final PackageManager packageManager = getContext().getPackageManager();
        List<ApplicationInfo> packages = packageManager.getInstalledApplications(0);
        int iconHeight = 100;
        int iconWidth = 100;
        this.appList = (RadioGroup) findViewById(R.id.radio_apps);
        String startApp = new PrefsStore(getContext()).getString("start_app_name", "");
        this.appEntries = new ArrayList();
        // Counts only launchable apps and is increased before use, so the first button gets id 1
        // and skipped packages use up no id.
        int index2 = 0;
        for (ApplicationInfo packageInfo : packages) {
            // Packages with no launch intent are left out of both the group and appEntries.
            if (packageManager.getLaunchIntentForPackage(packageInfo.packageName) != null) {
                index2++;
                String appName = (String) packageManager.getApplicationLabel(packageInfo);
                RadioButton appButton = new RadioButton(getContext());
                appButton.setTextColor(Color.BLACK);
                Drawable icon = packageInfo.loadIcon(packageManager);
                // The icon is drawn into a bitmap at its intrinsic size and then scaled to a fixed
                // 100 by 100 px, whatever the density or aspect ratio.
                Bitmap result = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                icon.draw(canvas);
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(result, iconWidth, iconHeight, true);
                Drawable scaledDrawable = new BitmapDrawable(this.context.getResources(), scaledBitmap);
                appButton.setCompoundDrawablesWithIntrinsicBounds(scaledDrawable, null, null, null);
                appButton.setId(index2);
                appButton.setText(appName);
                // -2 is WRAP_CONTENT for both width and height.
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(-2, -2);
                this.appList.addView(appButton, layoutParams);
                appButton.getId();
                String packageName = packageInfo.packageName;
                AppEntry entry = new AppEntry(packageName);
                this.appEntries.add(entry);
                // The saved start app is checked when the picker opens.
                if (packageName.equals(startApp)) {
                    this.appList.check(index2);
                }
            }
        }
        this.cancelButton = findViewById(R.id.cancelBtn);
        this.submitButton = findViewById(R.id.submitBtn);

        int mode = this.mode;
        // Modes outside 1 to 4 leave the start-app selection as it is. Modes 1 to 4 call check
        // after the loop, so they come last.
        if (mode == 1) {
            this.appList.check(R.id.back);
        } else if (mode == 2) {
            this.appList.check(R.id.launcher);
        } else if (mode == 3) {
            this.appList.check(R.id.apps);
        } else if (mode == 4) {
            this.appList.check(R.id.panel_fast);
        }

        // The listeners are attached after all the check calls, so the preselection does not go
        // through them.
        this.appList.setOnCheckedChangeListener(new ScreenSettingsClickListener(this));
        // Index 0 is given to the cancel button and 1 to the submit button.
        this.cancelButton.setOnClickListener(new AppPickerClickListener(this, 0));
        this.submitButton.setOnClickListener(new AppPickerClickListener(this, 1));
        // A touch outside the window cancels the dialog.
        setCanceledOnTouchOutside(true);
    }

    /**
     * App pick listener
     */
    public interface AppPickerListener {
        /**
         * Receives the package name of the chosen app.
         */
        void onAppSelected(String packageName);

        void onCancel();
    }

    /**
     * Entry for single app
     */
    public final class AppEntry {
        public final String packageName;

        public AppEntry(String packageName) {
            this.packageName = packageName;
        }
    }
}

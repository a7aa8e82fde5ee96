/*
 * Runs one small job chosen by kind, on a target fixed at construction, so an instance can be
 * handed over as a Runnable and repeats the same job each time. Each case casts target to the type
 * it needs. Kinds 0 to 2 handle an activity's menu and back presses, 3 recreates an activity
 * (reflectively below API 28), and 6 continues a side-sheet settle. Kinds 7 and 8 update
 * text-field widgets, 9 restyles the launcher screen and the car status bar, 10 lists launchable
 * apps, 11 runs a brightness countdown, and 12 to 14 and the default update setup and background
 * views.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.bettersms.app.R;
import com.google.android.material.sidesheet.SideSheetBehavior;

import car.MenuController;
import car.StatusBarController;
import car.StatusBarService;
import compat.ActivityRestarter;
import compat.BindTokenRunnable;
import compat.UnregisterCallbacksRunnable;
import app.control.ScreenController;
import app.display.BackupUtils;
import drag.SideSheetStateHelper;
import home.LauncherFragment;
import app.launcher.AppGridAdapter;
import app.textinput.DropDownController;
import textinput.TextFieldIconController;
import app.ui.background.ThemedBackground;
import app.tweaks.SetupFragment;
import app.tweaks.SetupViewHolder;
import app.util.ImageCacheLoader;
import app.util.PrefsStore;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import ru.telrotor.screentwoauto.services.GlobalTouchService;

/*
 * Runs one of several posted tasks; the kind selects the task and the target is the object it works on.
 */
public final class PostedTask implements Runnable
{
    /**
     * Selects the branch in run; kinds without a case of their own, such as 4 and 5, reach the
     * default branch.
     */
    public final int kind;
    /**
     * Cast in run to the type the kind expects; a mismatched type throws ClassCastException.
     */
    public final Object target;

    public PostedTask(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run()
    {
        // Each case ends with either break or return; both leave run, since nothing follows the
        // switch.
        switch(kind)
        {
            // Kind 0 makes the activity rebuild its options menu, so the platform calls
            // onCreateOptionsMenu again before the menu is next shown.
            case 0:
                ((ComponentActivity) target).invalidateOptionsMenu();
                break;
            case 1:
                // Kind 1 is the dispatcher fallback built by ComponentDialog; it goes through the
                // static helper because Dialog's super method is reachable only from inside the
                // dialog class.
                ComponentDialog.superOnBackPressed((ComponentDialog) target);
                break;
            // Kind 2 hands the press to a dispatcher, which in turn runs its own fallback.
            case 2:
                ((OnBackPressedDispatcher) target).onBackPressed();
                break;
            case 3:
            {
                Activity activity = (Activity) target;
                // A finishing activity is skipped entirely, so a task posted just before finish
                // does nothing.
                if (!activity.isFinishing())
                {
                    // API 28 and up recreate directly; lower levels try the reflective path first,
                    // if its members were found.
                    int sdk = Build.VERSION.SDK_INT;
                    // Starts true so the API 28 branch needs no flag change; the older branch
                    // clears it and sets it again only once a relaunch attempt completes without
                    // throwing.
                    boolean recreated = true;
                    if (sdk >= 28)
                    {
                        // Only the platform call; no reflective members are touched on 28 and up.
                        activity.recreate();
                    } else
                    {
                        // Below P, try to relaunch through the activity thread first
                        recreated = false;
                        // Only 26 and 27 invoke the relaunch method; 25 and below register the
                        // same callbacks but call recreate while they are registered.
                        boolean isOreo = sdk == 26 || sdk == 27;
                        // If this is null on 26 or 27, the condition below is false and the plain
                        // recreate runs.
                        Method relaunchMethod = ActivityRestarter.relaunchActivityMethod;
                        // On 26 and 27 the relaunch method itself is required; every pre-28 level
                        // needs at least one of the stop methods.
                        if ((!isOreo || relaunchMethod != null)
                                && (ActivityRestarter.performStopMethod != null || ActivityRestarter.performStopLegacyMethod != null))
                        {
                            try
                            {
                                // Any exception from this reflective read, or from the steps after
                                // it, is caught below and leaves recreated false.
                                Object token = ActivityRestarter.tokenField.get(activity);
                                // A null token or main thread leaves recreated false, so the plain
                                // recreate below runs instead.
                                if (token != null)
                                {
                                    Object mainThread = ActivityRestarter.mainThreadField.get(activity);
                                    if (mainThread != null)
                                    {
                                        // Lifecycle callbacks are registered on the application,
                                        // which reports events for every activity, not just this
                                        // one.
                                        Application application = activity.getApplication();
                                        // One callbacks object per recreate; the bind and
                                        // unregister tasks both refer to this same instance.
                                        ActivityRestarter.RecreateCallbacks callbacks = new ActivityRestarter.RecreateCallbacks(activity);
                                        // Registered before the relaunch starts; the token is
                                        // bound to the callbacks by a task posted to the same
                                        // handler.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = ActivityRestarter.mainHandler;
                                        handler.post(new BindTokenRunnable(callbacks, token));
                                        try
                                        {
                                            if (isOreo)
                                            {
                                                // The arguments must match the reflected method's
                                                // parameters exactly, or invoke throws and the plain
                                                // recreate runs.
                                                relaunchMethod.invoke(mainThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else
                                            {
                                                // Below 26 the callbacks stay registered around this
                                                // plain recreate, and the unregister task removes
                                                // them afterward.
                                                activity.recreate();
                                            }
                                        } finally
                                        {
                                            // Posted in finally so the callbacks are removed even
                                            // when the relaunch throws; it is posted after the
                                            // bind task on the same handler, so it runs after it.
                                            handler.post(new UnregisterCallbacksRunnable(application, callbacks));
                                        }
                                        // Skipped when the relaunch throws: finally still posts
                                        // the unregister, the throwable reaches the catch, and
                                        // recreated stays false.
                                        recreated = true;
                                    }
                                }
                            } catch (Throwable e)
                            {
                                // Falls back to a plain recreate below
                            }
                        }
                    }
                    // Reached when the reflective path was skipped, threw, or found no token or
                    // main thread.
                    if (!recreated)
                    {
                        activity.recreate();
                    }
                }
                return;
            }
            case 6:
                // The tracker carries the behavior and targetState from one post to the next.
                SideSheetBehavior.StateSettlingTracker settler = (SideSheetBehavior.StateSettlingTracker) target;
                // The posted flag is cleared on every run, before either branch is taken.
                settler.isContinueSettlingRunnablePosted = false;
                SideSheetBehavior sideSheetBehavior = settler.behavior;
                // Read through the behavior on every run, so the helper in place at run time is
                // the one used.
                SideSheetStateHelper sideSheetStateHelper = sideSheetBehavior.viewDragHelper;
                // A null helper counts as finished settling.
                if (sideSheetStateHelper != null && sideSheetStateHelper.continueSettling(true))
                {
                    // More settling remains, so the tracker goes on toward its stored targetState.
                    settler.continueSettlingToState(settler.targetState);
                    return;
                }
                // The end state is set only in state 2; any other state ends the run with no further
                // call.
                if (sideSheetBehavior.state == 2)
                {
                    // For example, with targetState 3 and state 2 the behavior moves to 3; with
                    // state 1 the run ends and state stays 1.
                    sideSheetBehavior.setStateInternal(settler.targetState);
                    return;
                }
                return;
            // Kind 7 makes the controller's icon visible when the post runs, not at the moment it
            // was posted.
            case 7:
                ((TextFieldIconController) target).setIconVisible(true);
                return;
            case 8:
                DropDownController dropDownController = (DropDownController) target;
                // Read once so that updatePopupState and popupShown see the same value.
                boolean popupShowing = dropDownController.autoCompleteView.isPopupShowing();
                dropDownController.updatePopupState(popupShowing);
                // Assigned after updatePopupState, so during that call popupShown still holds the
                // previous value.
                dropDownController.popupShown = popupShowing;
                return;
            case 9:

                LauncherFragment lf = (LauncherFragment) target;
                Context context = lf.context;
                // Looks up a cached file for the "nature" preference, which defaults to "nature";
                // if no file is found, the bundled drawable is used.
                File picFile = ImageCacheLoader.findCachedFile(lf.prefs.getString("nature", "nature"), "background");
                Drawable drawable = null;
                View rootView;
                if (picFile != null)
                {
                    Bitmap bitmap =
                            BitmapFactory.decodeFile(picFile.getAbsolutePath());
                    // Wrapping with the fragment's resources lets the drawable scale the bitmap to
                    // the screen density.
                    drawable = new BitmapDrawable(lf.getResources(), bitmap);
                    rootView = lf.binding.root;
                } else
                {
                    rootView = lf.binding.root;
                    drawable = lf.getDrawable(R.drawable.nature);
                }
                // Replaces the root's background, so repeated runs swap the image rather than
                // layering it.
                rootView.setBackground(drawable);
                // Dim the background by the user's blackout level
                int blackout = lf.prefs.getInt(50, "blackout_launcher");
                // getInt takes the default first. An unset blackout_launcher gives 50, and
                // alphaMask turns that level into the overlay color.
                int alpha = ThemedBackground.alphaMask(blackout);
                ColorDrawable windowBackgroundDrawable = new ColorDrawable(alpha);
                // As a foreground, the overlay draws above the root's children, so all content on
                // the root is dimmed, not just the background.
                lf.binding.root.setForeground(windowBackgroundDrawable);

                // Set full screen according to the user preference
                if (lf.prefs.getBoolean("full_screen", true))
                {
                    // Immersive sticky mode with hidden navigation and status bars
                    lf.getCarWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                                    View.SYSTEM_UI_FLAG_IMMERSIVE |
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
                } else
                {
                    // Without full screen each bar can be hidden on its own
                    lf.getCarWindow().getDecorView().setSystemUiVisibility(
                            (lf.prefs.getBoolean("hide_status", false) ? View.SYSTEM_UI_FLAG_FULLSCREEN : 0) |
                                    (lf.prefs.getBoolean("hide_navigation", false) ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : 0));
                }

                // Set the title, hide the app header items and style the app bar
                StatusBarController statusBar = lf.carUi.statusBar;
                // Each status bar call has its own try, so a RemoteException from one call is
                // logged and the remaining calls still run.
                Log.d("CSL.StatusBarController", "setTitle ");
                // Only RemoteException is caught in these blocks; any other exception ends run and
                // skips every call after it.
                try
                {
                    ((StatusBarService) statusBar.statusBarService).setTitle();
                } catch (RemoteException e)
                {
                    Log.e("CSL.StatusBarController", "Error setting title", e);
                }
                statusBar = lf.carUi.statusBar;
                // The hide calls below share this one header; the later calls read carUi.statusBar
                // again.
                Object header = statusBar.statusBarService;
                Log.d("CSL.StatusBarController", "hideAppHeader");
                Log.d("CSL.StatusBarController", "hideTitle");
                try
                {
                    ((StatusBarService) header).hideTitle();
                } catch (RemoteException e)
                {
                    Log.e("CSL.StatusBarController", "Error hiding title", e);
                }
                Log.d("CSL.StatusBarController", "hideConnectivityLevel");
                try
                {
                    ((StatusBarService) header).hideConnectivityLevel();
                } catch (RemoteException e)
                {
                    Log.e("CSL.StatusBarController", "Error hiding connectivity level", e);
                }
                Log.d("CSL.StatusBarController", "hideBatteryLevel");
                try
                {
                    ((StatusBarService) header).hideBatteryLevel();
                } catch (RemoteException e)
                {
                    Log.e("CSL.StatusBarController", "Error hiding battery level", e);
                }
                Log.d("CSL.StatusBarController", "hideClock");
                try
                {
                    ((StatusBarService) header).hideClock();
                } catch (RemoteException e)
                {
                    Log.e("CSL.StatusBarController", "Error hiding clock", e);
                }
                Log.d("CSL.StatusBarController", "hideMicButton");
                try
                {
                    ((StatusBarService) header).hideMicButton();
                } catch (RemoteException e)
                {
                    Log.e("CSL.StatusBarController", "Error hiding mic button", e);
                }
                statusBar = lf.carUi.statusBar;
                Log.d("CSL.StatusBarController", "setAppBarAlpha");
                try
                {
                    ((StatusBarService) statusBar.statusBarService).setAppBarAlpha();
                } catch (RemoteException e)
                {
                    Log.e("CSL.StatusBarController", "Error setting app bar alpha", e);
                }
                statusBar = lf.carUi.statusBar;
                Log.d("CSL.StatusBarController", "setAppBarBackgroundColor");
                try
                {
                    ((StatusBarService) statusBar.statusBarService).setAppBarBackgroundColor();
                } catch (RemoteException e)
                {
                    Log.e("CSL.StatusBarController", "Error setting app bar background color", e);
                }
                statusBar = lf.carUi.statusBar;
                Log.d("CSL.StatusBarController", "setDayNightStyle 2");
                try
                {
                    ((StatusBarService) statusBar.statusBarService).setDayNightStyle();
                } catch (RemoteException e)
                {
                    Log.e("CSL.StatusBarController", "Error setting day style", e);
                }
                // The menu button is hidden after all the status bar calls, whichever of them
                // failed.
                MenuController menu = lf.carUi.menu;
                try
                {
                    // A failure here is logged under the menu controller tag, separate from the
                    // status bar tag.
                    menu.menuButton.hideMenuButton();
                } catch (RemoteException e)
                {
                    Log.e("CSL.MenuController", "Error hide menu button", e);
                }

                break;

            case 10:
                BackupUtils bk = (BackupUtils) target;
                // Only packages that have a launch intent are kept; the list is sized for the full
                // count as an upper bound.
                List<ApplicationInfo> appList = bk.packageManager.getInstalledApplications(0);
                bk.launchableApps = new ArrayList<>(appList.size());
                for(int i = 0; i < appList.size(); i++)
                {
                    // One package manager query per installed app, so this loop grows with the
                    // number of installed packages.
                    if(bk.packageManager.getLaunchIntentForPackage(appList.get(i).packageName) != null)
                    {
                        bk.launchableApps.add(appList.get(i));
                    }
                }
                // launchableApps and adapter are replaced on every run, not appended to.
                bk.adapter = new AppGridAdapter(BackupUtils.host, bk.launchableApps);
                break;
            case 11:
                // Kind 11 blocks the calling thread for about a second per pass; on the main
                // thread that stalls the UI for the whole countdown.
                GlobalTouchService mts = (GlobalTouchService) target;
                // Ends when the countdown reaches 0, or when countdownRunning is cleared
                // elsewhere; in that second case the brightness is not applied.
                while (GlobalTouchService.countdownRunning)
                {
                    // An interrupt does not end the loop; the next pass carries on with the
                    // countdown.
                    try
                    {
                        // Decrements before sleeping. A countdown of 5 reaches 0 on the fifth
                        // pass, so the brightness is applied about 5 seconds after start, and the
                        // thread stays blocked for that whole time.
                        mts.countdown = mts.countdown - 1;
                        Thread.sleep(1000);
                        if (mts.countdown == 0)
                        {
                            // A new PrefsStore on each completion reads the brightness saved at
                            // that moment, not the value at start.
                            PrefsStore ss = new PrefsStore(mts.getApplicationContext());
                            // Falls back to 0 when overwrite_brightness_value was never saved.
                            int value = ss.getInt(0, "overwrite_brightness_value");
                            mts.setScreenBrightness(value);
                            // Clearing the static flag ends this loop after the current pass, and
                            // any other loop reading the same flag.
                            GlobalTouchService.countdownRunning = false;
                        }

                    } catch (InterruptedException e)
                    {
                    }
                }
                break;
            case 12:
            {
                // The patch failed: the page says so and its button can be pressed again.
                SetupViewHolder failedPage = ((SetupFragment) target).holder;
                failedPage.binding.statusText.setText(R.string.patcher_failed);
                failedPage.binding.actionButton.setEnabled(true);
                break;
            }
            // Kind 13 makes the screen controller start projection when the post runs.
            case 13:
                ((ScreenController) target).startProjection();
                break;
            // The colour is read when the task runs, so the last value stored before then is the
            // one shown.
            case 14:
                // BackgroundColorUpdater's colour reaches the view on the main thread.
                ((ThemedBackground) target).view.setBackgroundColor(((ThemedBackground) target).color);
                break;
            default:
                // Reached for any kind not matched above; the target must be a SetupFragment.
                SetupViewHolder setupViewHolder = ((SetupFragment) target).holder;
                // Disabled on success, the opposite of kind 12, so the finished step can't be
                // pressed again.
                setupViewHolder.binding.actionButton.setEnabled(false);

                // A literal string, not a string resource as in kind 12, so it does not follow the
                // app's translations.
                setupViewHolder.binding.statusText.setText("Все прошло успешно");
                return;
        }
    }
}

package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bettersms.app.R;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;
import com.lxj.xpopup.impl.CenterListPopupView;

import app.dialogs.AppPickerDialog;
import app.dialogs.ItemsDialog;
import app.reset.FragmentRef;
import app.reset.LanguagePopupSettings;
import app.reset.OtherSettingsFragment;
import app.settings.UpgradeFragment;
import app.tweaks.SetupFragment;
import app.tweaks.SetupViewHolder;
import app.ui.TaskRunnable;

import app.net.HttpClient;

import java.io.IOException;
import java.io.Serializable;

import ru.telrotor.screentwoauto.activities.MainMenuActivity;

/**
 * Common View OnClick dispatcher
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * target and param are cast by kind. Kind 0 expects a Snackbar and an OnClickListener, 1 a
     * MainMenuActivity and a URL string, 2 an UpgradeFragment and a log name, 4 a MainMenuActivity
     * (next wizard page), 5 and 6 an OtherSettingsFragment (accessibility check, start app picker),
     * 7 a SetupViewHolder (runs the patch), 8 an ItemsDialog (adds the pair), all five with no
     * param, and any other kind an OtherSettingsFragment and a String[]. A mismatch throws
     * ClassCastException on click.
     */
    public final Object target;
    public final Object param;
    public final int kind;
    public ClickDispatcher(Object target, int kind, Serializable param){
        this.kind = kind;
        this.target = target;
        this.param = param;
    }

    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0 : {
                Snackbar snack = (Snackbar)target;
                View.OnClickListener listener = (View.OnClickListener) param;
                // The wrapped listener runs before dispatchDismiss(1) is called on the snackbar.
                listener.onClick(view);
                snack.dispatchDismiss(1);
                break;
            }
            case 1 : {
                MainMenuActivity obj = (MainMenuActivity)target;
                String url = (String)param;
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // When no activity can handle the URL, the click does nothing instead of throwing
                // ActivityNotFoundException.
                if (intent.resolveActivity(obj.context.getPackageManager()) != null) {
                    obj.startActivity(intent);
                }
                break;
            }
            case 2: {
                UpgradeFragment obj = (UpgradeFragment)target;
                String logName = (String)param;
                try{
                    HttpClient httpClient = new HttpClient();
                    // The task runs on its own thread, so the dialog appears at once without
                    // waiting for it.
                    Thread thread = new Thread(new TaskRunnable(httpClient, 4, logName));
                    thread.start();
                    (new AlertDialog.Builder(obj.getContext()))
                            .setTitle("")
                            .setMessage(String.format(obj.context.getText(R.string.send_log_inc).toString(), logName))
                            .show();
                    ((FloatingActionMenu) obj.binding.fabMenu).close(true);
                }catch (RuntimeException e){
                    // If either constructor throws, the trace is printed and no dialog
                    // is shown.
                    e.printStackTrace();
                }
                break;
            }
            case 4:
                ((MainMenuActivity) target).nextWizardPage();
                break;
            case 5:
                ((OtherSettingsFragment) target).checkAccessibility();
                break;
            case 6: {
                OtherSettingsFragment obj = (OtherSettingsFragment) target;
                new AppPickerDialog(obj.getContext(), 0, obj).show();
                break;
            }
            case 7: {
                SetupViewHolder page = (SetupViewHolder) target;
                page.binding.actionButton.setEnabled(false);
                page.binding.statusText.setText(R.string.patcher_running);
                new Thread(new SetupFragment(page)).start();
                break;
            }
            case 8:
                ((ItemsDialog) target).addPair();
                break;
            default: {
                // Any kind without a case of its own (3) opens the language picker.
                OtherSettingsFragment obj = (OtherSettingsFragment)target;
                String[] languages = (String[])param;
                final Context ctx = obj.getContext();
                LanguagePopupSettings popupSettings = new LanguagePopupSettings();
                popupSettings.m = true;
                String title = obj.context.getString(R.string.select_language);
                // Preselected row comes from "language_pos", with 0 as the fallback value.
                int checkedIndex = obj.prefs.getInt(0, "language_pos");
                FragmentRef selectListener = new FragmentRef(obj);
                CenterListPopupView popupView = new CenterListPopupView(ctx);
                popupView.title = title;
                popupView.data = languages;
                popupView.iconIds = null;
                popupView.checkedPosition = checkedIndex;
                popupView.selectListener = selectListener;
                popupView.popupInfo = popupSettings;
                popupView.show();
                break;
            }
        }
    }
}

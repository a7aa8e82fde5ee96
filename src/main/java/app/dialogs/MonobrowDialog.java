/*
 * Edits three monobrow settings: an enable switch, a width value typed as text and a reverse
 * switch. onCreate first fills each widget from the values saved in PrefsStore, using false for
 * the switches and "0" for the width. It then binds the widgets to NotificationPrefs through
 * SettingsHelpers and a PrefTextWatcher, so later edits go through those helpers. The submit
 * button is handed to the shared OnClickDispatcher with code 4.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import app.listeners.OnClickDispatcher;
import app.prefs.NotificationPrefs;
import app.prefs.PrefTextWatcher;
import app.util.PrefsStore;

import com.bettersms.app.R;

/**
 * Monobrow
 */
public final class MonobrowDialog extends Dialog {
    /**
     * Shown in the width field, as "0", when no width has been saved.
     */
    public static final int DEFAULT_VALUE = 0;
    public final Context context;
    public final PrefsStore prefs;
    public final int dialogWidth;
    public SwitchCompat monobrowSwitch, reverseSwitch;
    public EditText widthInput;
    public NotificationPrefs settings;
    public View submitButton;

    public MonobrowDialog(FragmentActivity context) {
        super(context, R.style.dialog);
        this.context = context;
        this.prefs = new PrefsStore(getContext());
        // The width is the screen width minus 80dp rounded up to pixels, as in the other dialogs
        // in this package.
        this.dialogWidth = context.getResources().getDisplayMetrics().widthPixels - (int) Math.ceil(80 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_monobrow, null));
        getWindow().setLayout(this.dialogWidth, LayoutParams.WRAP_CONTENT);
        settings = new NotificationPrefs(context);
        monobrowSwitch = findViewById(R.id.enabler_monobrow);
        widthInput = findViewById(R.id.monobrow_wight);
        reverseSwitch = findViewById(R.id.monoEyebrow_reverse);
        submitButton = findViewById(R.id.submitBtn);
        monobrowSwitch.setChecked(prefs.getBoolean("enabler_monobrow", false));
        // The text is set before the watcher is added on a later line, so this initial setText
        // does not pass through PrefTextWatcher.
        widthInput.setText(prefs.getString("monobrow_wight", String.valueOf(DEFAULT_VALUE)));
        reverseSwitch.setChecked(prefs.getBoolean("monoEyebrow_reverse", false));

        // Bind settings

        app.prefs.SettingsHelpers.bindSwitch(settings, settings, "enabler_monobrow", monobrowSwitch);
        // Uses the same "monobrow_wight" key that the field was loaded from.
        widthInput.addTextChangedListener(new PrefTextWatcher(this.settings, "monobrow_wight"));
        app.prefs.SettingsHelpers.bindSwitch(settings, settings, "monoEyebrow_reverse", reverseSwitch);

        // Code 4 picks this dialog's branch in the shared click dispatcher.
        submitButton.setOnClickListener(new OnClickDispatcher(4, this));
        setCanceledOnTouchOutside(true);
    }
}

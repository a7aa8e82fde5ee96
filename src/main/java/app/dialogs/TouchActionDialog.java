/*
 * Lets the user choose the action code for a touch: back 1, launcher 2, apps 3 or panel_fast 4.
 * The code passed in checks the matching radio button. ActionCheckedListener then rewrites action
 * on every change, mapping an unknown id to 0. On submit, ActionDialogClickListener reports the
 * current action to the listener, while cancel reports onCancel. The dialog is dismissed in both
 * cases.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RadioGroup;

import com.bettersms.app.R;

/**
 * Dialog for picking the action assigned to a touch event
 */
public final class TouchActionDialog extends Dialog {

    public View cancelButton, submitButton;
    public final int width;
    public final Context context;
    /**
     * Holds the current code, which is shared with ActionCheckedListener (writer) and
     * ActionDialogClickListener (reader).
     */
    public int action;
    public RadioGroup actionGroup;
    public final TouchActionListener listener;

    public TouchActionDialog(Context context, int action, TouchActionListener listener) {
        super(context, R.style.dialog);
        this.action = action;
        this.context = context;
        this.listener = listener;
        int paddingDp = 80;
        float density = context.getResources().getDisplayMetrics().density;
        int paddingPixel = (int) Math.ceil(density * paddingDp);
        int w = context.getResources().getDisplayMetrics().widthPixels;
        // The width is the screen width minus 80dp rounded up to pixels.
        this.width = w - paddingPixel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_touch_assign_action, null));
        getWindow().setLayout(this.width, LayoutParams.WRAP_CONTENT);
        this.actionGroup = findViewById(R.id.radio_action);
        this.cancelButton = findViewById(R.id.cancelBtn);
        this.submitButton = findViewById(R.id.submitBtn);
        int i = this.action;
        // A code of 0 or any value outside 1 to 4 leaves no button checked.
        if (i == 1) {
            this.actionGroup.check(R.id.back);
        } else if (i == 2) {
            this.actionGroup.check(R.id.launcher);
        } else if (i == 3) {
            this.actionGroup.check(R.id.apps);
        } else if (i == 4) {
            this.actionGroup.check(R.id.panel_fast);
        }
        // Attached after the preselection, so the initial check does not go through
        // ActionCheckedListener.
        this.actionGroup.setOnCheckedChangeListener(new ActionCheckedListener(this));
        this.cancelButton.setOnClickListener(new ActionDialogClickListener(this, 0));
        this.submitButton.setOnClickListener(new ActionDialogClickListener(this, 1));
        setCanceledOnTouchOutside(true);
    }

    /**
     * Action Listener
     */
    public interface TouchActionListener {
        /**
         * Receives the code from 0 to 4 that was stored when submit was pressed.
         */
        void onActionSelected(int action);

        void onCancel();
    }
}

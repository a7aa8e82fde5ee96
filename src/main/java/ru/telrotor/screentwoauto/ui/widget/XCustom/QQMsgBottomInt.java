/*
 * A bottom popup for entering a number. It opens with the given initial value in its text field,
 * and its finish button gets a dispatcher each time the popup shows.
 */
package ru.telrotor.screentwoauto.ui.widget.XCustom;

import android.content.Context;
import android.widget.EditText;

import com.bettersms.app.R;
import com.lxj.xpopup.core.BottomPopupView;

import app.listeners.OnClickDispatcher;
import app.callback.IntValueListener;

public class QQMsgBottomInt extends BottomPopupView {

    public final IntValueListener callback;
    public EditText valueInput;
    public final int initialValue;

    public QQMsgBottomInt(Context context, IntValueListener callback, int initialValue) {
        super(context);
        this.callback = callback;
        this.initialValue = initialValue;
    }

    /**
     * Returns the field's raw text without parsing it.
     */
    public String getComment() {
        return ((EditText) findViewById(R.id.value_input)).getText().toString();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup;
    }

    @Override
    public final void onCreate() {
        valueInput = findViewById(R.id.value_input);
        // The int is shown as decimal text; for example, 65 becomes "65".
        valueInput.setText(String.valueOf(initialValue));
    }

    @Override
    public final void onDismiss() {

    }

    @Override
    public final void onShow() {
        // The click listener is set in onShow rather than onCreate, so it is attached again on
        // every show.
        findViewById(R.id.btn_finish).setOnClickListener(new OnClickDispatcher(8, this));
    }
}

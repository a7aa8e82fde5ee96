/*
 * Shows a title and a changelog, both given to the constructor, with one submit button. The dialog
 * is sized to the screen width minus 80dp. The submit button is wired to the shared
 * OnClickDispatcher with code 5. A touch outside the window closes the dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.bettersms.app.R;

import io.bytes.Segment;

import java.text.SimpleDateFormat;

import app.listeners.OnClickDispatcher;

import app.util.PrefsStore;

import ru.telrotor.screentwoauto.activities.MainMenuActivity;

/**
 * Update dialog showing a title and a changelog
 */
public final class UpgradeDialog extends Dialog {

    public static final int DEFAULT_VALUE = 0;
    public final String title;
    public final String changelog;
    public final Context context;
    public final int width;
    public TextView titleView, changelogView;
    public View submitButton;

    /**
     * The constructor takes a MainMenuActivity, so only that activity can open this dialog.
     */
    public UpgradeDialog(MainMenuActivity context, String title, String changelog) {
        super(context, R.style.dialog);
        this.title = title;
        this.changelog = changelog;
        this.context = context;
        new PrefsStore(getContext());
        int paddingDp = 80;
        float density = context.getResources().getDisplayMetrics().density;
        int paddingPixel = (int) Math.ceil(density * paddingDp);
        int w = context.getResources().getDisplayMetrics().widthPixels;
        // For example, at density 2.0 on a 1080 px screen the width is 1080 - 160 = 920.
        this.width = w - paddingPixel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_upgrade, null));
        getWindow().setLayout(this.width, LayoutParams.WRAP_CONTENT);
        new PrefsStore(this.context);
        titleView = findViewById(R.id.title);
        changelogView = findViewById(R.id.changelog);
        submitButton = findViewById(R.id.submitBtn);
        new Segment();
        new SimpleDateFormat("dd-MM-yy");
        // The text is shown exactly as passed in, with no formatting applied.
        titleView.setText(title);
        changelogView.setText(changelog);
        // Code 5 picks this dialog's branch in the shared click dispatcher.
        submitButton.setOnClickListener(new OnClickDispatcher(5, this));
        setCanceledOnTouchOutside(true);
    }
}

/*
 * Handles a row picked in the language list. It stores the row's code and its index through
 * PrefsStore, updates the button label, starts MainMenuActivity in a fresh task, and posts
 * ActionRunnable kind 9 to run two seconds later.
 */
package app.reset;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bettersms.app.R;
import com.lxj.xpopup.impl.CenterListPopupView;

import app.control.ActionRunnable;
import app.util.PrefsStore;
import ru.telrotor.screentwoauto.activities.MainMenuActivity;

/**
 * Language list choice of OtherSettingsFragment: saves the language code ("language", read by App
 * when the process starts) and its row ("language_pos"), then restarts the app in it.
 */
public final class FragmentRef implements CenterListPopupView.OnSelectListener {
    public final OtherSettingsFragment fragment;

    public FragmentRef(OtherSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int position, String text) {
        Context context = fragment.context;
        // position indexes language_codes, so that array must match the shown languages array row
        // for row. A shorter codes array throws ArrayIndexOutOfBoundsException.
        PrefsStore.saveString("language", context.getResources().getStringArray(R.array.language_codes)[position]);
        // saveInt takes the value first and the key second, the reverse of saveString.
        PrefsStore.saveInt(position, "language_pos");
        fragment.languageButton.setText(text);
        // The menu opens again in a new task, and the process ends so that App applies the
        // language when it starts again.
        Intent intent = new Intent(context, MainMenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // Posted to the main looper, so it runs there two seconds after the new activity was
        // started, whatever thread made this call.
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(9), 2000L);
    }
}

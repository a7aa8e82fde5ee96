/*
 * Dispatches each click on the reset screen to one action, chosen by the integer code given at
 * construction. Codes 4 to 6 queue root "wm" shell commands through the fragment's CommandTask and
 * static executor, and code 1 starts the fragment's foreground-task watcher. The other codes write
 * preferences, open system settings, send broadcasts to other apps' components or call
 * ShortcutReceiver directly. Fragment state (context, prefs, resetWidth, resetHeight, resetDpi,
 * watcher) is read at click time, not at construction, so values refreshed after the listener is
 * made are the ones used.
 */
package app.reset;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.Toast;

import app.log.Logger;
import app.util.PrefsStore;
import ru.telrotor.screentwoauto.handlers.helpers.broadcast.ShortcutReceiver;

public final class ResetClickListener implements android.view.View.OnClickListener {
    /**
     * Codes 0 to 9 each have a case; any other value, such as the 10 given to the connection
     * button, falls to default.
     */
    public final int action;
    public final ResetSettingsFragment fragment;

    @Override
    public final void onClick(android.view.View view) {
        int action = this.action;
        ResetSettingsFragment fragment = this.fragment;
        switch (action) {
            case 0:
                // getClass() only dereferences fragment, so a null fragment throws
                // NullPointerException before any side effect; the same call plays this role in
                // the other cases.
                fragment.getClass();
                // Runs no shell command: it only logs and shows the toast, unlike code 4, which
                // sends "wm size".
                Logger.log("wm size reset", true);
                Toast.makeText(fragment.context, "Настройки разрешения экрана восстановлены", Toast.LENGTH_LONG).show();
                break;
            case 1:
                fragment.getClass();
                // Every click starts a new polling thread and interrupts the one before, so one
                // runs at a time and onPause can end it.
                if (fragment.watcher != null) fragment.watcher.interrupt();
                (fragment.watcher = new Thread(new ResetSettingsFragment.TopActivityWatcher(fragment))).start();
                break;
            case 2:
                fragment.prefs.getClass();
                // The preceding getClass() only makes a null prefs throw; the value is then
                // written to wizard_step_finish through the static store.
                PrefsStore.saveBoolean("wizard_step_finish", false);
                Toast.makeText(fragment.context, "Reset screen2auto", Toast.LENGTH_LONG).show();
                break;
            case 3:
                fragment.getClass();
                Intent intent = new Intent()
                        .setComponent(new ComponentName("ru.yandex.music", "ru.yandex.music.common.service.player.MediaSessionService"));
                intent.setAction("ru.yandex.music.action.PLAY");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.getContext().sendBroadcast(intent);
                Toast.makeText(fragment.context, "USB disconnection", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                fragment.getClass();
                // The command is built from strings loaded by refreshLabels, so reset_width "1080"
                // and reset_height "2400" give "wm size 1080x2400".
                new ResetSettingsFragment.CommandTask().executeOnExecutor(ResetSettingsFragment.executor, new String[]{"wm size " + fragment.resetWidth + "x" + fragment.resetHeight});
                Toast.makeText(fragment.context, "Настройки разрешения экрана восстановлены", Toast.LENGTH_LONG).show();
                break;
            case 5:
                fragment.getClass();
                new ResetSettingsFragment.CommandTask().executeOnExecutor(ResetSettingsFragment.executor, new String[]{"wm density reset"});
                Toast.makeText(fragment.context, "Настройки DPI восстановлено", Toast.LENGTH_LONG).show();
                break;
            case 6:
                fragment.getClass();
                new ResetSettingsFragment.CommandTask().executeOnExecutor(ResetSettingsFragment.executor, new String[]{"wm density " + fragment.resetDpi});
                Toast.makeText(fragment.context, "Настройки DPI восстановлено", Toast.LENGTH_LONG).show();
                break;
            case 7:
                // Removes every key of the preference file through apply(), which writes in the
                // background; resetWidth, resetHeight and resetDpi keep their old strings until
                // refreshLabels reads them again.
                fragment.prefs.pref.edit().clear().apply();
                Toast.makeText(fragment.context, "Настройки восстановлены по умолчанию", Toast.LENGTH_LONG).show();
                break;
            case 8:
                fragment.getClass();
                Intent accessibilitySettingsIntent = new Intent();
                accessibilitySettingsIntent.setAction("android.settings.ACCESSIBILITY_SETTINGS");
                fragment.startActivity(accessibilitySettingsIntent);
                break;
            case 9:
                fragment.getClass();
                Intent shortcutIntent = new Intent("broadCastName");
                shortcutIntent.putExtra("pkg1", "ru.yandex.yandexnavi");
                shortcutIntent.putExtra("pkg2", "com.android.mediacenter");
                // onReceive is called in-process on the click thread instead of broadcasting, so
                // the action name counts only as far as onReceive reads it.
                new ShortcutReceiver().onReceive(fragment.getContext(), shortcutIntent);
                break;
            default:
                fragment.getClass();
                Intent strelkaIntent = new Intent()
                        .setComponent(new ComponentName("com.ivolk.StrelkaGPS", "com.ivolk.StrelkaGPS.ExtCommands"));
                strelkaIntent.setAction("com.ivolk.StrelkaGPS.action.START_SERVICE");
                strelkaIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The broadcast names an explicit component, so only that one receiver in the
                // other app is targeted.
                fragment.getContext().sendBroadcast(strelkaIntent);
                break;
        }
    }

    public ResetClickListener(ResetSettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}

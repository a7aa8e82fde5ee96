/*
 * Runnable that carries a value and a kind. run acts only for kind 2; any other kind does nothing.
 */
package app.task;

import android.content.ContentResolver;
import android.provider.Settings;

import ru.telrotor.screentwoauto.App;

/**
 * A display settings job run off the main thread. Kind 2 puts the saved rotation (value) back
 * after the display turned away from it: it locks USER_ROTATION to value with auto-rotate off
 * (only with WRITE_SETTINGS permission) and clears app.rotationChanged.
 */
public final class BrightnessTask implements Runnable {
    public final int value;
    public final int kind;
    public final App app;

    public BrightnessTask(int value, int kind, App app) {
        this.value = value;
        this.kind = kind;
        this.app = app;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                // Without the WRITE_SETTINGS grant, putInt would throw SecurityException, so both
                // writes are skipped.
                if (Settings.System.canWrite(app)) {
                    ContentResolver resolver = app.getContentResolver();
                    // Auto-rotate is turned off first so the sensor cannot override the locked
                    // USER_ROTATION.
                    Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0);
                    Settings.System.putInt(resolver, Settings.System.USER_ROTATION, value);
                }
                // Cleared even when the writes were skipped, so the flag is reset on every kind 2
                // run.
                app.rotationChanged = false;
                break;
        }
    }
}

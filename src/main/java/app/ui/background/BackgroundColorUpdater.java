/*
 * Each pass chooses between alphaMask(dayAlpha) and alphaMask(0) from the current hour and AM/PM.
 * It stores the result in the shared ThemedBackground.color and posts a task carrying that
 * ThemedBackground to its view.
 */
package app.ui.background;

import android.view.View;

import androidx.activity.PostedTask;

import java.util.Calendar;

/**
 * Loops on a worker thread until it is interrupted, posting owner.view's colour to the main thread
 * every 30 seconds. owner.view must be assigned before this starts.
 */
public final class BackgroundColorUpdater implements Runnable {
    public final ThemedBackground owner;
    public final int eveningStartHour;
    public final int morningEndHour;
    public final int dayAlpha;

    @Override
    public final void run() {
        final int dayAlpha = this.dayAlpha;
        ThemedBackground owner = this.owner;
        while (true) {
            try {
                Calendar date = Calendar.getInstance();
                // Calendar field 10 is HOUR, on the 12-hour clock from 0 to 11, and field 9 is
                // AM_PM, with 0 for AM; both bounds are therefore compared as 12-hour values, and
                // noon and midnight read as hour 0.
                int currentHour = date.get(10);
                String amPm = date.get(9) == 0 ? "am" : "pm";
                // With eveningStartHour 7 and morningEndHour 6, 8 pm and 5 am both take
                // alphaMask(dayAlpha), while 10 am falls to the last branch and gets alphaMask(0).
                View target;
                int color;
                // darken during the night hours, clear otherwise
                if (currentHour >= eveningStartHour && amPm.matches("pm")) {
                    target = owner.view;
                    color = ThemedBackground.alphaMask(dayAlpha);
                } else if (currentHour < morningEndHour && amPm.matches("am")) {
                    target = owner.view;
                    color = ThemedBackground.alphaMask(dayAlpha);
                } else if (currentHour == 12 && amPm.matches("am")) {
                    target = owner.view;
                    color = ThemedBackground.alphaMask(dayAlpha);
                } else {
                    target = owner.view;
                    color = ThemedBackground.alphaMask(0);
                }
                // The colour travels through owner.color, written here before the post; the posted
                // task receives only owner.
                owner.color = color;
                target.post(new PostedTask(14, owner));
                // An interrupt that arrives while the loop is busy leaves the flag set, so the
                // next sleep throws at once and the loop still ends.
                Thread.sleep(30000);
            } catch (InterruptedException stopped) {
                // interrupted: the updater ends
                return;
            }
        }
    }

    public BackgroundColorUpdater(ThemedBackground owner, int eveningStartHour, int morningEndHour, int dayAlpha) {
        this.owner = owner;
        this.eveningStartHour = eveningStartHour;
        this.morningEndHour = morningEndHour;
        this.dayAlpha = dayAlpha;
    }
}

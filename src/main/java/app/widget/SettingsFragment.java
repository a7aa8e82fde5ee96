/*
 * Inflates the page and reads the two blackout levels and the touch and projection flags from
 * PrefsStore. Every control is wired to an ActionClickListener or ColorSeekListener with a kind
 * number. Each blackout row keeps its level in one AtomicInteger that its minus and plus listeners
 * share, so both buttons step the same value. updateProjectionState can be called whether or not
 * the page has been built.
 */
package app.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bettersms.app.R;

import java.util.concurrent.atomic.AtomicInteger;

import app.databinding.MainBinding;
import app.util.PrefsStore;

/**
 * Last page of the car widget pager: exit, the touch button and mirror toggles, and the mirror
 * (0..70) and launcher (0..100) blackout steps. The binding is static so the car screen's panel
 * can update the page.
 */
public class SettingsFragment extends Fragment {
    /**
     * Static, so each onCreateView replaces the earlier binding, and updateProjectionState always
     * writes to the latest page.
     */
    public static MainBinding binding;
    public static PrefsStore prefs;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Context context = inflater.getContext();
        binding = MainBinding.inflate(inflater, container);
        prefs = new PrefsStore(context);
        // A missing preference starts at 50. The bounds of the value are kept by the listeners,
        // not here.
        AtomicInteger mirror = new AtomicInteger(prefs.getInt(50, "blackoutInput"));
        AtomicInteger launcher = new AtomicInteger(prefs.getInt(50, "blackout_launcher"));
        binding.exitButton.setOnClickListener(new ActionClickListener(this, 0));
        binding.touchToggle.setOnClickListener(new ActionClickListener(this, 2));
        binding.projectionButton.setOnClickListener(new ActionClickListener(this, 3));
        binding.mirrorBlackoutMinus.setOnClickListener(new ColorSeekListener(this, mirror, 0));
        binding.mirrorBlackoutPlus.setOnClickListener(new ColorSeekListener(this, mirror, 1));
        binding.launcherBlackoutMinus.setOnClickListener(new ColorSeekListener(this, launcher, 2));
        binding.launcherBlackoutPlus.setOnClickListener(new ColorSeekListener(this, launcher, 3));
        binding.mirrorBlackoutSeekBar.setProgress(mirror.get());
        // Concatenation uses AtomicInteger.toString, which gives the current value, for example
        // "50".
        binding.mirrorBlackoutText.setText("" + mirror);
        binding.launcherBlackoutSeekBar.setProgress(launcher.get());
        binding.launcherBlackoutText.setText("" + launcher);
        // The touch button is shown unless the preference is stored as false.
        binding.touchButton.setVisibility(prefs.getBoolean("enable_touch_button", true) ? View.VISIBLE : View.GONE);
        // stop_projection stores "stopped", so it is negated to get "projecting"; a missing value
        // counts as projecting.
        updateProjectionState(context, !prefs.getBoolean("stop_projection", false));
        return binding.root;
    }

    /**
     * The projection button names what a tap does: stop while mirroring, start while stopped.
     * Nothing happens before the page exists.
     */
    public static void updateProjectionState(Context context, boolean projecting) {
        // binding is null until the first onCreateView, so an earlier call does nothing.
        if (binding != null) {
            binding.projectionButton.setText(context.getString(projecting ? R.string.projection_stop : R.string.projection_start));
        }
    }
}

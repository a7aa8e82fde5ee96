/*
 * Inflates the settings page of the car widget and looks up each of its views by id once, keeping
 * them in final fields. inflate creates the view tree without attaching it, and the constructor
 * resolves every child through find, which fails fast on any missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bettersms.app.R;

/**
 * View binding of widget_settings.xml, the settings page of the car widget pager.
 */
public final class MainBinding {
    public final LinearLayout root;
    public final Button exitButton;
    public final Button touchToggle;
    public final ImageView touchButton;
    public final Button projectionButton;
    public final Button mirrorBlackoutMinus;
    public final Button mirrorBlackoutPlus;
    public final SeekBar mirrorBlackoutSeekBar;
    public final TextView mirrorBlackoutText;
    public final Button launcherBlackoutMinus;
    public final Button launcherBlackoutPlus;
    public final SeekBar launcherBlackoutSeekBar;
    public final TextView launcherBlackoutText;

    public MainBinding(View root) {
        // The inflated root must be a LinearLayout; otherwise this cast throws ClassCastException
        // before any lookup runs.
        this.root = (LinearLayout) root;
        // Lookups run in field order, and the first id absent from the layout stops construction
        // with a NullPointerException.
        exitButton = (Button) find(root, R.id.exit_button);
        touchToggle = (Button) find(root, R.id.touch_toggle);
        touchButton = (ImageView) find(root, R.id.touch_button);
        projectionButton = (Button) find(root, R.id.projection_button);
        mirrorBlackoutMinus = (Button) find(root, R.id.mirror_blackout_minus);
        mirrorBlackoutPlus = (Button) find(root, R.id.mirror_blackout_plus);
        mirrorBlackoutSeekBar = (SeekBar) find(root, R.id.mirror_blackout_seek_bar);
        mirrorBlackoutText = (TextView) find(root, R.id.mirror_blackout_text);
        launcherBlackoutMinus = (Button) find(root, R.id.launcher_blackout_minus);
        launcherBlackoutPlus = (Button) find(root, R.id.launcher_blackout_plus);
        launcherBlackoutSeekBar = (SeekBar) find(root, R.id.launcher_blackout_seek_bar);
        launcherBlackoutText = (TextView) find(root, R.id.launcher_blackout_text);
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // root to a container itself.
        return new MainBinding(inflater.inflate(R.layout.widget_settings, parent, false));
    }

    public static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the numeric id into its package:type/name form for the
            // message.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}

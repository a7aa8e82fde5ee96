// Stand-in for the car host library's CarActivity (not served as a jar here): a screen on the car display, given a window and lifecycle calls by the host.
package car;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentManager;

/**
 * A car screen. The host (CarHostActivity) makes it, attaches it to its own window and context,
 * and calls onCreate, onWindowFocusChanged and onDestroy in step with its own lifecycle.
 * Subclasses override these and call super. Fragments the screen adds to
 * getSupportFragmentManager() follow the host's lifecycle (the host moves the manager).
 */
public class CarActivity extends ContextWrapper {

    public CarUiController carUi;
    public Activity host;
    public FragmentManager fragments;

    public CarActivity() {
        super(null);
    }

    /** Called by the host before onCreate. */
    void attach(Activity host, CarUiController carUi) {
        attachBaseContext(host);
        this.host = host;
        this.carUi = carUi;
        this.fragments = new FragmentManager(this);
    }

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    public Window getCarWindow() {
        return host.getWindow();
    }

    public void setContentView(View view) {
        host.setContentView(view);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onDestroy() {
    }
}

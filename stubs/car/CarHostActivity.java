// Stand-in for the car host (the head unit's projection host, not available here): binds a CarAppService, shows the CarActivity it names in this activity's window and drives that screen's lifecycle.
package car;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Window;

import androidx.fragment.app.Fragment;

/**
 * Car host. Started with intentFor(context, CarService.class), it binds that service; once bound
 * it makes the CarActivity named by getCarActivity(), attaches it to this window, calls its
 * onCreate and brings its fragment manager to the host's own state (started, resumed) and passes
 * on focus. From then on the host's start, resume, pause and stop move that manager, focus changes
 * and onDestroy are passed on; on destroy it unbinds.
 */
public class CarHostActivity extends Activity implements ServiceConnection {

    public static final String EXTRA_SERVICE = "car.host.service";

    public final StatusBarService statusBar = new StatusBarService();
    public CarAppService service;
    public CarActivity carActivity;
    public boolean bound;
    Bundle savedState;
    boolean started;
    boolean resumed;
    boolean focused;

    /** The intent that starts the host for the given car service. */
    public static Intent intentFor(Context context, Class<? extends CarAppService> serviceClass) {
        return new Intent(context, CarHostActivity.class).putExtra(EXTRA_SERVICE, serviceClass.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A car display has no title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        String serviceName = getIntent().getStringExtra(EXTRA_SERVICE);
        if (serviceName == null) {
            throw new IllegalArgumentException("No car service named; start the host with intentFor()");
        }
        bound = bindService(new Intent().setClassName(this, serviceName), this, Context.BIND_AUTO_CREATE);
        if (!bound) {
            Log.e("CarHost", "Could not bind " + serviceName);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (!(binder instanceof CarAppService.HostBinder)) {
            Log.e("CarHost", "Bound " + name + " is not a car service");
            return;
        }
        service = ((CarAppService.HostBinder) binder).service;
        try {
            carActivity = service.getCarActivity().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + service.getCarActivity(), e);
        }
        carActivity.attach(this, new CarUiController(statusBar));
        carActivity.onCreate(savedState);
        carActivity.fragments.moveTo(Fragment.CREATED);
        if (started) {
            carActivity.fragments.moveTo(Fragment.STARTED);
        }
        if (resumed) {
            carActivity.fragments.moveTo(Fragment.RESUMED);
        }
        if (focused) {
            carActivity.onWindowFocusChanged(true);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        CarActivity car = carActivity;
        if (car != null) {
            car.fragments.moveTo(Fragment.INITIALIZED);
            car.onDestroy();
        }
        carActivity = null;
        service = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        if (carActivity != null) {
            carActivity.fragments.moveTo(Fragment.STARTED);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (carActivity != null) {
            carActivity.fragments.moveTo(Fragment.RESUMED);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        focused = hasFocus;
        if (carActivity != null) {
            carActivity.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        if (carActivity != null) {
            carActivity.fragments.moveTo(Fragment.STARTED);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        started = false;
        if (carActivity != null) {
            carActivity.fragments.moveTo(Fragment.VIEW_CREATED);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (carActivity != null) {
            carActivity.fragments.moveTo(Fragment.INITIALIZED);
            carActivity.onDestroy();
            carActivity = null;
        }
        if (bound) {
            unbindService(this);
            bound = false;
        }
        service = null;
        super.onDestroy();
    }
}

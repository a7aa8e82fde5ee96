/*
 * Sets up and tears down the car screen around one ScreenController. onCreate inflates the layout,
 * publishes the binding and the receiver through static fields, wires every helper, adapter and
 * listener to the controller, and applies the panel, shortcut and blackout preferences. Mirroring
 * needs both a sized surface and window focus, which can arrive in either order, so the layout
 * listener and onWindowFocusChanged each call startMirror, and startMirror returns early until the
 * surface is sized. Losing focus cancels the size timer; onDestroy releases the projection, resets
 * the display, interrupts the updater thread and clears the app-wide flag.
 */
package home;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.projection.MediaProjectionManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.PostedTask;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import app.control.ButtonClickListener;
import app.control.CarsWidgetClickListener;
import app.control.MinitouchTouchListener;
import app.control.ProjectionRequestActivity;
import app.control.ScreenController;
import app.control.WifiScanRunnable;
import app.display.ScreenSizer;
import app.launcher.AppListAdapter;
import app.launcher.ShortcutAdapter;
import app.launcher.StaticPanelAdapter;
import app.ui.background.BackgroundColorUpdater;
import app.ui.background.ThemedBackground;
import app.util.PrefsStore;
import car.CarActivity;
import com.bettersms.app.R;
import databinding.MainBinding;
import floating.FloatingButtonHelper;
import minitouch.ResponseBuilder;
import minitouch.Result;
import ru.telrotor.screentwoauto.App;
import ru.telrotor.screentwoauto.activities.controllers.CarsWidget;
import ru.telrotor.screentwoauto.handlers.helpers.broadcast.LauncherReceiver;
import ru.telrotor.screentwoauto.handlers.helpers.broadcast.WifiReceiver;
import settings.SettingsHelper;

/**
 * The car screen, opened by the car host through CarService. It builds the ScreenController with
 * its helpers, mirrors the phone on the surface once the surface is laid out and the screen has
 * focus, and forwards touches back (minitouch on a rooted phone, the accessibility service
 * otherwise).
 */
public class LauncherFragment extends CarActivity {
    public Context context;
    public PrefsStore prefs;
    public MainBinding binding;
    public ScreenController controller;
    public final WifiReceiver wifiReceiver = new WifiReceiver();
    /**
     * Last window focus state; the surface layout listener reads it to start mirroring when focus
     * came before the surface size.
     */
    public boolean focused;
    /** The blackout-by-time updater, interrupted when the car screen ends. */
    public Thread updater;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        context = this;
        prefs = new PrefsStore(this);
        binding = MainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.root);
        Application app = (Application) getApplicationContext();
        // One controller per screen; the static fields and listeners below all refer to it, and
        // the anonymous classes capture c.
        ScreenController c = controller = new ScreenController(app);
        // Read app-wide as "the car screen is running".
        App.rotationSync = true;
        // Static, so other code, such as the floating button's toolbar action, reaches this
        // screen's views through it; a later screen overwrites it.
        ScreenController.binding = binding;
        c.prefs = prefs;
        c.projectionManager = (MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        c.appDrawer = new ScreenSizer(app);
        c.orientationHelper = App.instance.settings;
        // The touch mapper must exist before Result is built, since Result receives it.
        c.touchMapper = new ResponseBuilder();
        c.minitouchHelper = new Result(app, c.touchMapper);
        c.settingsHelper = new SettingsHelper(app, c);
        // The floating helper's receiver, button and container are not set here.
        c.floatingButtonHelper = new FloatingButtonHelper(prefs);
        ScreenController.launcherReceiver = new LauncherReceiver(c);
        // Not exported, so other apps cannot send to it; it is unregistered in onDestroy.
        registerReceiver(wifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION), Context.RECEIVER_NOT_EXPORTED);

        // Favourite apps, then the tokens: the panel list shows APPS, the static panel LAUNCHER
        // and BACK.
        ArrayList<String> items = new ArrayList<>();
        // "0" means no favourites; otherwise the stored text is split on comma plus space, e.g.
        // "a, b" gives a and b.
        String favorites = prefs.getString("favoriteApps", "0");
        if (!favorites.equals("0")) {
            items.addAll(Arrays.asList(TextUtils.split(favorites, ", ")));
        }
        // With favourites a and b the list becomes APPS, a, b, LAUNCHER, BACK; both adapters are
        // given this same list object.
        items.add(0, "APPS");
        items.add("LAUNCHER");
        items.add("BACK");
        c.appListHelper = new AppListAdapter(app, items);
        c.appListHelper.listener = c;
        // Six columns unless columns_launcher is set; as everywhere here, getInt takes the default
        // first and the key second.
        binding.appList.setLayoutManager(new GridLayoutManager(prefs.getInt(6, "columns_launcher")));
        binding.appList.setAdapter(c.appListHelper);
        StaticPanelAdapter staticPanel = new StaticPanelAdapter(app, items);
        staticPanel.listener = c;
        // 0 puts the static panel at the start, 1 at the end, anything else at the bottom; only 2
        // also switches the list's orientation argument to 0 and resizes it, so other values keep
        // orientation 1 and the original size.
        int gravity = prefs.getInt(0, "static_panel_gravity");
        binding.staticPanelList.setLayoutManager(new LinearLayoutManager(gravity == 2 ? 0 : 1));
        binding.staticPanelList.setAdapter(staticPanel);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.staticPanelList.getLayoutParams();
        params.gravity = gravity == 0 ? Gravity.START : gravity == 1 ? Gravity.END : Gravity.BOTTOM;
        if (gravity == 2) {
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            // A bottom bar spans the width and is 64 dp high, e.g. 192 px at density 3.
            params.height = (int) (64 * getResources().getDisplayMetrics().density);
        }
        // Hidden unless static_panel is on; the floating button's action 4 can toggle it later.
        binding.staticPanelList.setVisibility(prefs.getBoolean("static_panel", false) ? View.VISIBLE : View.GONE);
        ArrayList<String> shortcuts = new ArrayList<>();
        // The two navigation shortcuts are shown unless this preference is turned off; otherwise
        // the shortcut list is empty.
        if (prefs.getBoolean("widget_yandex_button", true)) {
            shortcuts.add(getString(R.string.home_navi));
            shortcuts.add(getString(R.string.work_navi));
        }
        c.shortcutAdapter = new ShortcutAdapter(shortcuts, app);
        c.shortcutAdapter.listener = c;
        binding.shortcutList.setLayoutManager(new LinearLayoutManager(0));
        binding.shortcutList.setAdapter(c.shortcutAdapter);
        // The drawer lists the launchable apps, gathered off the main thread.
        c.fabHelper = App.instance.component.backupUtilsProvider.get();
        binding.appsGrid.setLayoutManager(new ru.telrotor.screentwoauto.ui.widget.GridLayoutManager());
        // WifiScanRunnable kind 7 runs on a new thread, while the kinds 1 and 0 used later run
        // inline on the calling thread.
        new Thread(new WifiScanRunnable(c, 7)).start();
        // No reference to the widget is kept here.
        new CarsWidget(this, getSupportFragmentManager(), binding);

        // The number given to ButtonClickListener selects the action: 0 for close, 1 for
        // phonelink, 2 for accept.
        binding.closeButton.setOnClickListener(new ButtonClickListener(c, 0));
        binding.phonelinkButton.setOnClickListener(new ButtonClickListener(c, 1));
        binding.acceptButton.setOnClickListener(new ButtonClickListener(c, 2));
        binding.endCallButton.setOnClickListener(new CarsWidgetClickListener(1));
        // Touches on the panels stay there instead of reaching the mirror below.
        binding.panel.setOnTouchListener(c);
        binding.panelView.setOnTouchListener(c);
        // With stop_projection on, mirroring starts paused and the phonelink icon shows the
        // stopped state; startMirror also checks it and returns early.
        boolean stopped = prefs.getBoolean("stop_projection", false);
        ResponseBuilder.paused = stopped;
        ScreenController.setPhoneLinkIcon(!stopped);
        if (prefs.getBoolean("open_left_drawer_on_start", true)) {
            c.showPanel();
        }
        // Mirror blackout: only in the night hours of time_from ("HH:mm-HH:mm") when blackout_time
        // is on and both hours are set, else always.
        c.notificationHelper = new ThemedBackground(prefs);
        c.notificationHelper.view = binding.surfaceView;
        if (prefs.getBoolean("blackout_screen_enabled", false)) {
            // Blackout level defaults to 50.
            int level = prefs.getInt(50, "blackoutInput");
            // Split on dashes and colons: the default "07:00-06:00" gives 07, 00, 06, 00, and only
            // the hours at index 0 and 2 are used.
            String[] range = prefs.getString("time_from", "07:00-06:00").split("[-:]");
            // Needs exactly four parts and digit-only hours; a malformed range falls back to the
            // constant tint below.
            if (prefs.getBoolean("blackout_time", false) && range.length == 4 && TextUtils.isDigitsOnly(range[0] + range[2])) {
                // Hours go in modulo 12: 07 and 06 stay 7 and 6, while 22 would become 10.
                updater = new Thread(new BackgroundColorUpdater(c.notificationHelper, Integer.parseInt(range[0]) % 12, Integer.parseInt(range[2]) % 12, level));
                // Daemon, so it never keeps the process alive; onDestroy interrupts it.
                updater.setDaemon(true);
                updater.start();
            } else {
                // Constant tint from the level when the timed blackout is off or its range is
                // unusable.
                binding.surfaceView.setBackgroundColor(ThemedBackground.alphaMask(level));
            }
        }
        // Touch forwarding starts once the surface has its size.
        binding.surfaceView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                // Layouts with width 0 are ignored; the listener removes itself on the first sized
                // layout, so this setup runs only once.
                if (v.getWidth() > 0) {
                    v.removeOnLayoutChangeListener(this);
                    c.setFloatingButtonVisible(prefs.getBoolean("enable_touch_button", true));
                    // Rooted phones run WifiScanRunnable kind 1 inline on the main thread; other
                    // phones get a touch listener on the surface.
                    if (App.rootedDevice) {
                        new WifiScanRunnable(c, 1).run();
                    } else {
                        binding.surfaceView.setOnTouchListener(new MinitouchTouchListener(c, app));
                    }
                    // If focus arrived before the size, startMirror returned early then, so this
                    // is where mirroring starts.
                    if (focused) {
                        startMirror();
                    }
                }
            }
        });
        // PostedTask kind 9 runs later on the main thread, not during onCreate.
        binding.root.post(new PostedTask(9, this));
    }

    /**
     * Sizes the phone for the car display, then a timer checks each second on the main thread
     * until the size is in place and starts the projection.
     */
    public final void startMirror() {
        // Returns before the surface is sized or while projection is stopped; the layout listener
        // calls again once a size exists.
        if (binding.surfaceView.getWidth() == 0 || prefs.getBoolean("stop_projection", false)) {
            return;
        }
        ScreenController c = controller;
        if (ScreenController.resultData == null) {
            // No capture consent yet: the phone asks for it and starts the projection.
            startActivity(new Intent(this, ProjectionRequestActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // Any earlier timer is cancelled first, so repeated focus gains leave only one checker
        // scheduled.
        c.cancelHideTimer();
        new WifiScanRunnable(c, 0).run();
        // Inner-class instance bound to c.
        ScreenController.ScreenSizeChecker checker = c.new ScreenSizeChecker();
        c.hideTimer = new Timer();
        // The Timer ticks on its own thread and only posts the checker to c.handler, so each check
        // runs on that handler's thread, first at once and then every 1000 ms.
        c.hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                c.handler.post(checker);
            }
        }, 0, 1000);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Stored before startMirror, so the layout listener always sees the current focus state.
        focused = hasFocus;
        if (hasFocus) {
            controller.onFocusGained();
            startMirror();
        } else {
            // The size checker is stopped before the controller handles the focus loss.
            controller.cancelHideTimer();
            controller.onFocusLost();
        }
    }

    @Override
    public void onDestroy() {
        ScreenController c = controller;
        // The timer is cancelled first, so no size check is posted while the projection is being
        // released.
        c.cancelHideTimer();
        c.releaseProjection();
        // The phone gets back its size and density, as on focus loss.
        c.appDrawer.resetDisplay();
        c.stopServices();
        if (updater != null) {
            updater.interrupt();
        }
        // Ends the echo device search.
        c.initialized = true;
        // Cleared now that the screen is gone, undoing the true set in onCreate.
        App.rotationSync = false;
        // Pairs with registerReceiver in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(wifiReceiver);
        super.onDestroy();
    }
}

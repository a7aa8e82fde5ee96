/*
 * Runs one ScreenController action picked by a code, on whatever thread the caller uses. The codes
 * attach the drawer, start the minitouch installer and touch listener, fade the panel out or in,
 * or poll Wi-Fi until an echo connection starts. Others load the apps grid or start projection.
 * Code 7 chains to code 8 by posting it to the apps grid, so the adapter is set on the main
 * thread. ButtonClickListener starts code 2 on a new thread.
 */
package app.control;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.activity.PostedTask;

import app.echo.EchoClient;
import app.echo.EchoConnectTask;

import ru.telrotor.screentwoauto.App;

/**
 * Runs one owner action picked by its code. Codes 3 and 7 block, so they must run off the main
 * thread.
 */
public final class WifiScanRunnable implements Runnable {
    public final int action;
    public final ScreenController owner;

    public WifiScanRunnable(ScreenController owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int action2 = action;
        ScreenController owner2 = owner;
        switch (action2) {
            case 0:
                owner2.appDrawer.attachTo(ScreenController.binding.surfaceView);
                return;
            case 1:
                // A new MinitouchInstaller is made every time because an AsyncTask instance can execute
                // only once.
                owner2.installTask = owner2.new MinitouchInstaller();
                owner2.installTask.execute(new Void[0]);
                // The touch listener is attached at once, without waiting for the installer to
                // finish. MinitouchTouchListener tries to connect on each touch until the socket
                // is up.
                ScreenController.binding.surfaceView.setOnTouchListener(new MinitouchTouchListener(owner2, ScreenController.application));
                return;
            case 2:
                owner2.getClass();
                App.shell.log.println("acceptCall");
                // Logs acceptCall to the echo shell, then fades the panel to transparent over 300
                // ms. HideOnAnimationEndListener hides the panel when the fade ends.
                ScreenController.binding.panelView.animate().translationY(0.0f).alpha(0.0f).setDuration(300).setListener(new HideOnAnimationEndListener());
                return;
            case 3:
                owner2.getClass();
                try {
                    // Polls until App.connected or owner.initialized becomes true. A pass takes
                    // about 5 seconds, or 8 when the Wi-Fi association is complete. An interrupt
                    // ends the loop through the catch below.
                    while (!App.connected && !owner2.initialized) {
                        WifiManager wfManager = (WifiManager) ScreenController.application.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        DhcpInfo dhcpInfo = wfManager.getDhcpInfo();
                        WifiInfo wifiInfo = wfManager.getConnectionInfo();
                        if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                            // Android gives the SSID in double quotes; the name is typed without them.
                            String ssid = wifiInfo.getSSID().replace("\"", "");
                            // The match is by substring of the stored name, so a stored "Car Home"
                            // matches an SSID "Car".
                            if (owner2.prefs.getString("echoWifiTypeName", "").contains(ssid)) {
                                EchoClient shell = App.shell;
                                // When no shell exists yet, one is created here. The next pass,
                                // after the sleeps, connects with it.
                                if (shell != null) {
                                    owner2.fabHelper.getClass();
                                    int ip = dhcpInfo.gateway;
                                    // Gateway address is stored little-endian
                                    String ip_str = (ip & 0xFF) + "." + ((ip >>>= 8) & 0xFF) + "." + ((ip >>>= 8) & 0xFF) + "." + (ip >>> 8 & 0xFF);
                                    Thread thread = new Thread(new EchoConnectTask(shell, ip_str));
                                    thread.start();
                                    // This is set right after the connect thread starts, without
                                    // waiting for it, so the loop ends at its next check.
                                    App.connected = true;
                                } else {
                                    App.shell = new EchoClient(owner2);
                                }
                            }
                            Thread.sleep(3000);
                        }
                        Thread.sleep(5000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                owner2.getClass();
                ScreenController.binding.panelView.animate().translationY(0.0f).alpha(1.0f).setDuration(300).setListener(new ShowMenuListener());
                return;
            case 7:
                // Off the main thread: the drawer gathers its apps, then gets its list on the main thread.
                new PostedTask(10, owner2.fabHelper).run();
                // Code 8 is posted only after the gathering above has returned, so it finds the
                // adapter ready and sets it on the main thread.
                ScreenController.binding.appsGrid.post(new WifiScanRunnable(owner2, 8));
                return;
            case 8:
                // The owner becomes the adapter's listener before the adapter is attached to the
                // grid.
                owner2.fabHelper.adapter.listener = owner2;
                ScreenController.binding.appsGrid.setAdapter(owner2.fabHelper.adapter);
                return;
            case 5:
                owner2.startProjection();
                return;
            // Code 5, code 6 and any unknown code all start projection.
            default:
                owner2.startProjection();
                return;
        }
    }
}

/*
 * Runs the car screen's echo connection end to end against a local EchoDevice. The test points
 * EchoClient at the device through a system property and binds CarService into a CarHostActivity.
 * It then fakes a Wi-Fi connection whose SSID matches the stored echo Wi-Fi name and lets
 * WifiScanRunnable find the device and connect. Once connected, a click on the accept button must
 * reach the device as one command, and a status line sent back must land in the hint and status
 * texts. The finally block resets the shared static and system state so later tests start clean.
 */
package app.echo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.control.WifiScanRunnable;
import car.CarHostActivity;
import echo.EchoDevice;
import home.LauncherFragment;
import ru.telrotor.screentwoauto.App;
import ru.telrotor.screentwoauto.services.CarService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The echo device connection on the car screen, against the echo device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EchoClientTest {

    /**
     * Polls done up to 100 times, sleeping 50 ms and draining the main looper between checks, so
     * it waits about 5 s at most; on timeout it returns silently and leaves the failure to the
     * next assertion.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void acceptButtonSendsCommandAndDeviceStatusIsShown() throws Exception {
        EchoDevice device = EchoDevice.start(0);
        // The device's reported address reaches EchoClient only through this property, which
        // finally clears again.
        System.setProperty(EchoClient.DEVICE_PROPERTY, device.address());
        try {
            CarService service = Robolectric.buildService(CarService.class).create().get();
            // Registers this service's binder so the activity's bindService call reaches this
            // instance rather than a fresh one.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(RuntimeEnvironment.getApplication(), CarService.class), service.onBind(new Intent()));
            // intentFor names CarService as the service to bind; setup() takes the activity
            // through create, start and resume.
            CarHostActivity car = Robolectric.buildActivity(CarHostActivity.class,
                    CarHostActivity.intentFor(RuntimeEnvironment.getApplication(), CarService.class)).setup().get();
            LauncherFragment launcher = (LauncherFragment) car.carActivity;
            // The scan finds the echo Wi-Fi by its typed name (the SSID comes quoted) and connects to its gateway (here the stand-in).
            WifiInfo wifi = ShadowWifiInfo.newInstance();
            shadowOf(wifi).setSSID("echo-car");
            // COMPLETED is the supplicant state of a finished association, so the faked link reads
            // as up.
            shadowOf(wifi).setSupplicantState(SupplicantState.COMPLETED);
            WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
            shadowOf(wifiManager).setConnectionInfo(wifi);
            shadowOf(wifiManager).setDhcpInfo(new DhcpInfo());
            // commit() writes synchronously, so the scan thread sees the name as soon as it
            // starts.
            launcher.controller.prefs.pref.edit().putString("echoWifiTypeName", "echo-car").commit();
            // The client must be installed as App.shell before the scan starts, because the await
            // below watches its log field.
            App.shell = new EchoClient(launcher.controller);
            // Runs on its own thread so the test thread stays free to poll and drain the main
            // looper.
            new Thread(new WifiScanRunnable(launcher.controller, 3)).start();
            // Connected means both sides agree: the client has a log and the device has seen a
            // connection.
            await(() -> App.shell.log != null && device.connected());

            launcher.binding.acceptButton.performClick();
            await(() -> !device.received.isEmpty());
            // The click must deliver exactly one command, with nothing sent before it.
            assertEquals(List.of("acceptCall"), device.received);
            // A pipe-separated status message; its second and third fields end up in hintText and
            // statusText, as the assertions check.
            device.send("status|Call|In progress");
            await(() -> launcher.binding.statusText.getText().length() > 0);
            assertEquals("Call", launcher.binding.hintText.getText().toString());
            assertEquals("In progress", launcher.binding.statusText.getText().toString());
        } finally {
            if (App.shell != null) App.shell.owner.initialized = true; // ends the scan, as the car screen's onDestroy does
            device.stop();
            System.clearProperty(EchoClient.DEVICE_PROPERTY);
            // App.shell is static, so clearing it keeps later tests from reaching this client.
            App.shell = null;
        }
    }
}

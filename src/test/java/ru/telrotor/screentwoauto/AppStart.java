package ru.telrotor.screentwoauto;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.DhcpInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;

import app.echo.EchoClient;
import app.util.PrefsStore;
import car.CarHostActivity;
import echo.EchoDevice;
import home.LauncherFragment;
import home.LauncherFragmentTest;
import http.HttpEngine;
import ru.telrotor.screentwoauto.activities.MainMenuActivity;
import server.VendorServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: creates App, goes through the first-run wizard to the main menu, opens each section,
 * then starts the car screen through the car host stand-in as the system does: its window gets focus,
 * the capture consent is allowed with a projection token, and the echo setting and the phone's Wi-Fi
 * name the echo device stand-in, so it mirrors, starts its services and connects. Prints what each shows and
 * writes a PNG of each under target/screens/. Run alone with
 * {@code mvn test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        VendorServer server = VendorServer.start(0, new File("stubs/server/data"));
        EchoDevice echo = EchoDevice.start(0);
        System.setProperty(HttpEngine.SERVER_PROPERTY, server.url());
        System.setProperty(EchoClient.DEVICE_PROPERTY, echo.address());
        try {
            MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            show("wizard", menu);
            // At most five Next taps are made. The loop stops as soon as the wizard pager is
            // hidden, and a wizard that never finishes still moves on to the menu screenshot.
            for (int i = 0; i < 5 && menu.wizardPager.getVisibility() == View.VISIBLE; i++) {
                menu.wizardNext.performClick();
                idle();
            }
            show("menu", menu);
            // Each section is opened from the menu and closed with Back before the next index.
            // settle waits for server answers so the screenshot shows the loaded data.
            for (int i = 0; i < menu.menuAdapter.getCount(); i++) {
                menu.showSection(i);
                settle();
                show("section-" + i, menu);
                menu.onBackPressed();
                idle();
            }

            // The echo setting and the phone's Wi-Fi name the echo device's network.
            Application app = RuntimeEnvironment.getApplication();
            // commit writes synchronously, so the echo setting is stored before the launcher
            // starts. "echo-car" has to equal the SSID given to the shadow Wi-Fi below.
            new PrefsStore(app).pref.edit().putBoolean("enabledS2echo", true).putString("echoWifiTypeName", "echo-car").commit();
            WifiInfo wifi = ShadowWifiInfo.newInstance();
            shadowOf(wifi).setSSID("echo-car");
            // COMPLETED makes the shadow connection look fully associated, not merely seen.
            shadowOf(wifi).setSupplicantState(SupplicantState.COMPLETED);
            WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
            shadowOf(wifiManager).setConnectionInfo(wifi);
            shadowOf(wifiManager).setDhcpInfo(new DhcpInfo());
            // A rooted phone: the root paths run through the device tools' stand-ins in stubs/bin.
            App.rootedDevice = true;
            // The car host binds CarService and gives the car window focus; the phone's capture consent is allowed.
            LauncherFragment launcher = LauncherFragmentTest.start();
            LauncherFragmentTest.allowCapture();
            // Runs up to 20 settle rounds of about one second each, ending early once the echo
            // device reports a connection.
            for (int i = 0; i < 20 && !echo.connected(); i++)
                settle();
            CarHostActivity car = LauncherFragmentTest.host.get();
            show("car-screen", car, 1280, 720);
            System.out.println("[car-screen mirror] " + launcher.controller.virtualDisplay.getDisplay());
            // Drains the queue of services the app started, printing each one once.
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; )
                System.out.println("[car-screen service] " + started.getComponent().getShortClassName());
            System.out.println("[car-screen echo device] connected: " + echo.connected());
            System.out.println("[car-screen minitouch] installed: " + launcher.getFileStreamPath("minitouch").exists());
            LauncherFragmentTest.stopScreen();
        } finally {
            server.stop();
            echo.stop();
            System.clearProperty(HttpEngine.SERVER_PROPERTY);
            System.clearProperty(EchoClient.DEVICE_PROPERTY);
        }
    }

    /** Lets answers from the server stand-in, which come on other threads, reach the main looper. */
    static void settle() throws InterruptedException {
        // Ten rounds of a 100 ms sleep give other threads about one second in all. The main looper
        // runs after each round, so callbacks they post are handled in order.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            idle();
        }
    }

    static void idle() {
        // Runs the tasks now due on the main looper; without this, work posted by clicks and
        // callbacks would not run during the test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints the texts a screen shows and writes its picture to target/screens/NAME.png. */
    static void show(String name, Activity activity) throws Exception {
        // Phone screens are shot at 1080 by 1920 portrait; the car screen passes its own size.
        show(name, activity, 1080, 1920);
    }

    static void show(String name, Activity activity, int width, int height) throws Exception {
        idle();
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor view to the requested size, as no real window sizes it
        // here.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("[" + name + "]" + texts);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Real pixels come out only because the class runs in NATIVE graphics mode.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so compress ignores the quality of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void collect(View view, StringBuilder texts) {
        // Invisible and gone views are skipped with their whole subtree, so texts on hidden pages
        // are not printed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Empty texts are left out. Each kept text adds " | text", giving lines such as "[menu] |
        // A | B".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append(" | ").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}

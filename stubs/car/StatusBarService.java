// Stand-in for the car host's status bar service (not served as a jar here): records how the car screen asked its status bar to look.
package car;

import android.os.RemoteException;

/**
 * The car host's status bar. The host draws none here; each call records the request so that the
 * car screen's settings can be seen.
 */
public final class StatusBarService {

    public boolean titleSet;
    public boolean titleHidden;
    public boolean connectivityLevelHidden;
    public boolean batteryLevelHidden;
    public boolean clockHidden;
    public boolean micButtonHidden;
    public boolean appBarAlphaSet;
    public boolean appBarBackgroundColorSet;
    public boolean dayNightStyleSet;

    public void setTitle() throws RemoteException {
        titleSet = true;
    }

    public void hideTitle() throws RemoteException {
        titleHidden = true;
    }

    public void hideConnectivityLevel() throws RemoteException {
        connectivityLevelHidden = true;
    }

    public void hideBatteryLevel() throws RemoteException {
        batteryLevelHidden = true;
    }

    public void hideClock() throws RemoteException {
        clockHidden = true;
    }

    public void hideMicButton() throws RemoteException {
        micButtonHidden = true;
    }

    public void setAppBarAlpha() throws RemoteException {
        appBarAlphaSet = true;
    }

    public void setAppBarBackgroundColor() throws RemoteException {
        appBarBackgroundColorSet = true;
    }

    public void setDayNightStyle() throws RemoteException {
        dayNightStyleSet = true;
    }
}

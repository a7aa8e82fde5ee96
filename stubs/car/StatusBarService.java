// Stand-in for the car host's status bar service (not served as a jar here): takes the car screen's status bar requests.
package car;

import android.os.RemoteException;

/** The car host's status bar. The host draws none here, so each request has nothing to change. */
public final class StatusBarService {

    public void setTitle() throws RemoteException {
    }

    public void hideTitle() throws RemoteException {
    }

    public void hideConnectivityLevel() throws RemoteException {
    }

    public void hideBatteryLevel() throws RemoteException {
    }

    public void hideClock() throws RemoteException {
    }

    public void hideMicButton() throws RemoteException {
    }

    public void setAppBarAlpha() throws RemoteException {
    }

    public void setAppBarBackgroundColor() throws RemoteException {
    }

    public void setDayNightStyle() throws RemoteException {
    }
}

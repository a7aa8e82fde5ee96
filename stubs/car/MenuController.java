// Stand-in for the car host library's MenuController (not served as a jar here): holds the host's menu button.
package car;

import android.os.RemoteException;

/** Menu controller of a car screen; menuButton is the host's menu button. */
public final class MenuController {

    public final MenuButton menuButton = new MenuButton();

    /** The host's menu button; hideMenuButton() hides it (the host here shows none). */
    public static final class MenuButton {

        public void hideMenuButton() throws RemoteException {
        }
    }
}

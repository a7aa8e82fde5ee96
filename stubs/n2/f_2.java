// Stand-in for the car UI's menu controller (n2.f_2, not served as a jar here): holds the host's menu button.
package n2;

import android.os.RemoteException;

/** Menu controller of a car screen; b is the host's menu button. */
public final class f_2 {

    public final MenuButton b = new MenuButton();

    /** The host's menu button; c() hides it (the host here shows none). */
    public static final class MenuButton {

        public void c() throws RemoteException {
        }
    }
}

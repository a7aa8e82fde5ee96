// Stand-in for the car host's UI controller (not served as a jar here): the status bar and menu of a car screen.
package car;

import androidx.appcompat.widget.m_2;

import n2.f_2;

/** The car screen's status bar controller and menu controller, made by the host. */
public final class CarUiController {

    public final m_2 statusBar;
    public final f_2 menu;

    public CarUiController(StatusBarService statusBarService) {
        this.statusBar = new m_2(statusBarService);
        this.menu = new f_2();
    }
}

// Stand-in for the car host's UI controller (not served as a jar here): the status bar and menu of a car screen.
package car;

/** The car screen's status bar controller and menu controller, made by the host. */
public final class CarUiController {

    public final StatusBarController statusBar;
    public final MenuController menu;

    public CarUiController(StatusBarService statusBarService) {
        this.statusBar = new StatusBarController(statusBarService);
        this.menu = new MenuController();
    }
}

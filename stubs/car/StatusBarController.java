// Stand-in for the car host library's StatusBarController (not served as a jar here): holds the host's status bar service.
package car;

/** Holds the status bar service that the car launcher styles. */
public final class StatusBarController {

    public final Object statusBarService;

    public StatusBarController(Object statusBar) {
        this.statusBarService = statusBar;
    }
}

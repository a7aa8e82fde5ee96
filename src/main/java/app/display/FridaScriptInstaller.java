package app.display;

/**
 * Menu panel helper slot of the car screen's controller.
 */
public final class FridaScriptInstaller {
}

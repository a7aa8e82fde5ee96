package app.display;

/**
 * Brightness helper slot of the car screen's controller.
 */
public final class BrightnessController {
}

package app.display;

/**
 * Car support helper slot of the car screen's controller.
 */
public final class CarSupport {
}

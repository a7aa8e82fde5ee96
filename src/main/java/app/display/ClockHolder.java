package app.display;

/**
 * Clock helper slot of the car screen's controller.
 */
public final class ClockHolder {
}

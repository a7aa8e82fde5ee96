package actions;

/**
 * Action callbacks of the car screen.
 */
public final class ActionHelper {
    /** Implemented by the car screen's controller. */
    public interface ActionListener {
    }
}

package touch;

/**
 * Touch callbacks of the car screen.
 */
public final class TouchHelper {
    /** Implemented by the car screen's controller. */
    public interface TouchListener {
    }
}

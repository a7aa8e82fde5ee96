/*
 * A RuntimeException that carries only a message.
 */
package strictmode;

/**
 * A fragment strict mode rule that was broken; thrown when the rules ask for death.
 */
public class PolicyViolation extends RuntimeException {
    public PolicyViolation(String message) {
        super(message);
    }
}

package strictmode;

/**
 * Fragment strict mode: the rules in force (app.ui.TaskRunnable kind 3 rethrows a violation).
 */
public final class StrictModeReporter {
    /** The rules in force when nothing else is set. */
    public static final Rules defaultRules = new Rules();

    /** A set of strict mode rules; the default one has no rule switched on. */
    public static final class Rules {
    }
}

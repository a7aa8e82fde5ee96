/*
 * Holds one shared ScheduledExecutorService whose tasks run one at a time on a single daemon
 * thread.
 */
package tasks;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** Runs delayed background tasks (such as pool clean-ups) on one shared daemon thread. */
public final class TaskScheduler {
    /**
     * Every caller shares this one instance and therefore one thread.
     */
    public static final TaskScheduler shared = new TaskScheduler();

    /**
     * With one thread, a slow task delays every task due after it.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "TaskScheduler");
        // A daemon thread does not keep the JVM alive when only it is left running.
        thread.setDaemon(true);
        return thread;
    });
}

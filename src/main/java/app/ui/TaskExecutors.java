/*
 * Holds a serial executor. execute queues each task, scheduleNext starts the head of the queue,
 * and the end of each wrapped task calls scheduleNext again. Both methods synchronize on the
 * executor, so queueing and handing over cannot interleave.
 */
package app.ui;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Executors for background work.
 */
public final class TaskExecutors {
    /**
     * Runs its tasks one after another, each on a new thread, in the order they were given. Each
     * task is wrapped in TaskRunnable kind 0, which starts the next one when it ends.
     */
    public static final class SerialExecutor implements Executor {
        public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        /**
         * The task now running, or null when idle. execute only starts work in the idle case, so
         * at most one task runs at a time.
         */
        public Runnable active;

        @Override
        public synchronized void execute(Runnable command) {
            tasks.add(new TaskRunnable(this, 0, command));
            if (active == null) {
                scheduleNext();
            }
        }

        public final synchronized void scheduleNext() {
            // poll returns null on an empty queue; active then stays null, so the next execute
            // starts its task at once.
            active = tasks.poll();
            if (active != null) {
                new Thread(active).start();
            }
        }
    }
}

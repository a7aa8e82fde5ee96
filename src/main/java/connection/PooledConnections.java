/*
 * Keeps idle sockets per route so a later request to the same route can reuse one instead of
 * opening a new one. put stores a socket with the time it went idle and schedules a clean-up for
 * when that entry expires, and take hands back the most recently stored socket that is still open.
 * take, put and the scheduled clean-up all run evictExpired while holding this pool's lock, so
 * expired entries are closed and dropped before any lookup or insert.
 */
package connection;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import http.ConnectionRoute;
import tasks.TaskScheduler;

/**
 * Idle keep-alive connections by route. A connection left idle for 5 of the given time unit is
 * closed and dropped by a clean-up the scheduler runs then (or by any earlier use of the pool).
 */
public final class PooledConnections {
    public final TaskScheduler scheduler;
    public final long keepAliveNanos;
    public final Map<ConnectionRoute, ArrayDeque<Idle>> idle = new HashMap<>();

    public PooledConnections(TaskScheduler scheduler, TimeUnit timeUnit) {
        this.scheduler = scheduler;
        // Five of the given unit, in nanoseconds; for example TimeUnit.SECONDS gives
        // 5,000,000,000.
        this.keepAliveNanos = timeUnit.toNanos(5);
    }

    /** An idle connection to route that is still open, or null. */
    public synchronized Socket take(ConnectionRoute route) {
        // Expired entries go first, so a socket idle for the keep-alive span or longer is closed
        // rather than handed out.
        evictExpired(System.nanoTime());
        ArrayDeque<Idle> sockets = idle.get(route);
        while (sockets != null && !sockets.isEmpty()) {
            // pollLast takes the newest entry, since put appends at the tail; a closed or
            // half-shut socket is dropped from the deque and the loop tries the next one.
            Socket socket = sockets.pollLast().socket;
            if (!socket.isClosed() && !socket.isInputShutdown() && !socket.isOutputShutdown()) {
                return socket;
            }
        }
        // Reached when the route has no deque or every remaining socket was unusable; an emptied
        // deque stays in the map until the next eviction pass removes it.
        return null;
    }

    /** Keeps socket for a later call to the same route. */
    public synchronized void put(ConnectionRoute route, Socket socket) {
        long now = System.nanoTime();
        evictExpired(now);
        idle.computeIfAbsent(route, r -> new ArrayDeque<>()).add(new Idle(socket, now));
        // One clean-up per put, due exactly when this entry expires, so the socket is closed even
        // if the pool is never used again.
        scheduler.executor.schedule(this::cleanup, keepAliveNanos, TimeUnit.NANOSECONDS);
    }

    private synchronized void cleanup() {
        evictExpired(System.nanoTime());
    }

    private void evictExpired(long now) {
        for (Iterator<ArrayDeque<Idle>> queues = idle.values().iterator(); queues.hasNext(); ) {
            ArrayDeque<Idle> sockets = queues.next();
            for (Iterator<Idle> it = sockets.iterator(); it.hasNext(); ) {
                Idle entry = it.next();
                // Expired at exactly the span: with 5 s keep-alive, since 1,000,000,000 and now
                // 6,000,000,000 gives 5,000,000,000, which is not less, so the entry goes.
                if (now - entry.since >= keepAliveNanos) {
                    it.remove();
                    try {
                        // A failing close is ignored; the entry is already out of the deque either
                        // way.
                        entry.socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // Routes with nothing idle are dropped so the map does not grow with stale keys.
            if (sockets.isEmpty()) {
                queues.remove();
            }
        }
    }

    /** A pooled socket and since when it is idle. */
    public static final class Idle {
        public final Socket socket;
        public final long since;

        Idle(Socket socket, long since) {
            this.socket = socket;
            this.since = since;
        }
    }
}

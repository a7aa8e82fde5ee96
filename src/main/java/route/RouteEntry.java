package route;

/** A route with its own index and its stops. */
public final class RouteEntry {
    public final int index;
    public final RouteHandlers handlers;

    public RouteEntry(int index, RouteHandlers handlers) {
        this.index = index;
        this.handlers = handlers;
    }
}

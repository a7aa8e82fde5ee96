package route;

/** The routes of a table; size() is the number of entries. */
public final class RouteList {
    public final RouteEntry[] entries;

    public RouteList(RouteEntry[] entries) {
        this.entries = entries;
    }

    public final int size() {
        return entries.length;
    }

    public final RouteEntry get(int n) {
        return entries[n];
    }
}

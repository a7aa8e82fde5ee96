package route;

/** The stops of one route in order, first to last. */
public final class RouteHandlers {
    public final Stop[] stops;

    public RouteHandlers(Stop[] stops) {
        this.stops = stops;
    }

    public final Stop stop(int n) {
        return stops[n];
    }
}

package route;

/** Data about all routes. */
public final class RouteTable {
    public final RouteList routeList;

    public RouteTable(RouteList routeList) {
        this.routeList = routeList;
    }
}

package route;

/** The session in which a location is resolved. */
public final class RouteSession {
}

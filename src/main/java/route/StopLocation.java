package route;

/** Where a route stop lies. */
public final class StopLocation {
}

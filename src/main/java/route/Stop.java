package route;

/** One stop of a route, at its location. */
public final class Stop {
    public final StopLocation location;

    public Stop(StopLocation location) {
        this.location = location;
    }
}

/*
 * An abstract base that keeps the StopLocation it was built from. Subclasses supply the kind name,
 * the optional address and resolve, which turns the stop into a Position for a given RouteSession.
 */
package car.input;

import route.RouteSession;
import route.StopLocation;

/** A Position built from a route stop's location; each kind names itself and resolves itself. */
public abstract class Location extends Position {
    public final StopLocation stopLocation;

    public Location(StopLocation stopLocation) {
        this.stopLocation = stopLocation;
    }

    /** The textual address, or null when the kind has none. */
    public abstract String getAddress();

    public abstract String getKind();

    public abstract Position resolve(RouteSession session);
}

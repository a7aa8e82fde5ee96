/*
 * Location of the "code-address" kind: it reports no address and is never marked resolved, and
 * resolving it yields a fresh instance built from the same stop location.
 */
package car.input;

import route.RouteSession;
import route.StopLocation;

/** Location of the kind "code-address". */
public final class CodeAddressLocation extends Location {
    public final boolean resolved;

    public CodeAddressLocation(StopLocation stopLocation) {
        super(stopLocation);
        this.resolved = false;
    }

    @Override
    public final String getAddress() {
        return null;
    }

    @Override
    public final String getKind() {
        return "code-address";
    }

    @Override
    public final Position resolve(RouteSession session) {
        return new CodeAddressLocation(stopLocation);
    }
}

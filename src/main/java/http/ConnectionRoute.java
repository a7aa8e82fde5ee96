package http;

import java.util.Objects;

/**
 * Where a connection goes: host, port and whether it speaks TLS.
 */
public final class ConnectionRoute {
    public final String host;
    public final int port;
    public final boolean secure;

    public ConnectionRoute(String host, int port, boolean secure) {
        this.host = host;
        this.port = port;
        this.secure = secure;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConnectionRoute && ((ConnectionRoute) other).host.equals(host)
                && ((ConnectionRoute) other).port == port && ((ConnectionRoute) other).secure == secure;
    }

    @Override
    public int hashCode() {
        return Objects.hash(host, port, secure);
    }
}

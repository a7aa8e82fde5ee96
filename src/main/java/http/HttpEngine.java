package http;

import java.net.URI;

import app.ui.CarInputHolder;

/**
 * Settings and connection pool shared by the calls of one client. When the system property
 * vendor.server is set (e.g. "http://127.0.0.1:8080"), every request goes to that scheme, host and
 * port with its path kept, so the vendor's hosts can be served by a server on this machine;
 * without it the URLs stay as given.
 */
public final class HttpEngine {
    public static final String SERVER_PROPERTY = "vendor.server";

    /** Type 15: holds the PooledConnections of idle keep-alive connections. */
    public final CarInputHolder connectionPool = new CarInputHolder(15);
    public final int connectTimeoutMillis = 10_000;
    public final int readTimeoutMillis = 10_000;

    /** The URI a request for url really goes to. */
    public URI resolve(String url) {
        URI uri = URI.create(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return uri;
        }
        URI base = URI.create(server);
        return URI.create(base.getScheme() + "://" + base.getRawAuthority() + uri.getRawPath()
                + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : ""));
    }
}

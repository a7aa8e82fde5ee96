package client;

/** The client side of a car session, as a Supplier hands it out. */
public final class SessionClient {
}

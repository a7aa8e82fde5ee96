package store;

/** The registry a CarStatusController built from it keeps. */
public final class Registry {
}

package inject;

/** Hands out an instance on each call. */
public interface Supplier {
    Object get();
}

package app.sidesheet;

/** Base of the side sheet's placement helpers. */
public abstract class HandlerSet {
}

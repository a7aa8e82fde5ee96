package car.input;

/** A place on a route that a Location resolves to. */
public abstract class Position {
}

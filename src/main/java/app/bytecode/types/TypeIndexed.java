/*
 * Gives read access by index to a sequence whose elements are Types.
 */
package app.bytecode.types;

/** A list whose elements are read as Types by index. */
public interface TypeIndexed {
    Type getType(int n);
}

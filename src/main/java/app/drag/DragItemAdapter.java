package app.drag;

/**
 * An adapter whose rows DragItemCallback moves.
 */
public interface DragItemAdapter {
}

package app.drag;

/**
 * The page that owns a drag-sortable list (its touch helper starts the drags).
 */
public interface DragHost {
}

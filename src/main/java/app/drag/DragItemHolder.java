/*
 * Lets DragItemCallback highlight a row when its drag starts and clear it afterwards.
 */
package app.drag;

/**
 * A row that shows whether it is being dragged.
 */
public interface DragItemHolder {

    void highlight();

    void clearHighlight();
}

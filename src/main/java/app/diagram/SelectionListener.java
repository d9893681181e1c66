/*
 * Receives a SelectionEvent whenever a DiagramGraph's selection changes.
 */
package app.diagram;

public interface SelectionListener {
    void onGraph2DSelectionEvent(SelectionEvent e);
}

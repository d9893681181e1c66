/*
 * Coalesces selection events and some graph events into calls to onSelectionChanged. Outside event
 * blocks each such event triggers one call. Inside nested blocks a pending flag defers a single
 * call until the outermost block ends.
 */
package app.diagram;

import app.graph.GraphEvent;
import app.graph.GraphListener;

/**
 * A graph event listener for selection events
 */
public class SelectionEventHandler implements SelectionListener, GraphListener {

  /**
   * depth counts open event blocks; pending records an event not yet reported.
   */
  int depth = 0;
  boolean pending = false;

  public SelectionEventHandler() {
  }

  public void onGraph2DSelectionEvent(final SelectionEvent e) {
    pending = true;
    if (depth == 0) {
      onSelectionChanged(e.getGraph());
      pending = false;
    }
  }

  public void onGraphEvent(final GraphEvent e) {
    switch (e.getType()) {
      case GraphEvent.NODE_CREATED:
      case GraphEvent.EDGE_CREATED:
      case 3:
      case 5:
      case 6:
      case 7:
      case 10:
      case 11:
        pending = true;
        if (depth == 0) {
          onSelectionChanged((DiagramGraph) e.getGraph());
          pending = false;
        }
        break;
      // a nested block of events starts
      case GraphEvent.BLOCK_START:
        depth++;
        break;
      // a nested block of events ends
      case GraphEvent.BLOCK_END:
        // A deferred change is reported only when the outermost block closes.
        depth--;
        if (pending && depth == 0) {
          onSelectionChanged((DiagramGraph) e.getGraph());
          pending = false;
        }
    }
  }

  /**
   * Hook for subclasses; it does nothing here.
   */
  protected void onSelectionChanged(DiagramGraph graph) {
  }

}

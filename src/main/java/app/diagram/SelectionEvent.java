/*
 * The event's source is the graph whose selection changed, and getGraph casts it back to
 * DiagramGraph.
 */
package app.diagram;

import java.util.EventObject;

/**
 * Tells that the selection of a DiagramGraph changed.
 */
public class SelectionEvent extends EventObject {
    SelectionEvent(DiagramGraph graph) {
        super(graph);
    }

    public DiagramGraph getGraph() {
        return (DiagramGraph) getSource();
    }
}

/*
 * Selection reader bound to one diagram graph that delegates the test to GraphSelections. As a
 * filter, it accepts exactly the elements that test reports as selected.
 */
package app.diagram;

import app.core.ElementFilter;
import app.graph.SelectionAdapter;

/**
 * Reads the selection state of the elements of one graph; an element passes the filter when it
 * is selected.
 */
class GraphSelectionAdapter implements SelectionAdapter, ElementFilter {
    final DiagramGraph graph;

    GraphSelectionAdapter(DiagramGraph graph) {
        this.graph = graph;
    }

    public boolean isSelected(Object element) {
        return GraphSelections.containsElement(graph, element);
    }

    public boolean accept(Object element) {
        return isSelected(element);
    }
}

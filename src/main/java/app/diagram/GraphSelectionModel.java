/*
 * Selection writer bound to one diagram graph that passes each element and state to
 * GraphSelections.
 */
package app.diagram;

import app.graph.SelectionModel;

/**
 * Writes the selection state of the elements of one graph.
 */
final class GraphSelectionModel implements SelectionModel {
    private final DiagramGraph graph;

    GraphSelectionModel(DiagramGraph graph) {
        this.graph = graph;
    }

    public void setSelected(Object element, boolean selected) {
        GraphSelections.setElementSelected(graph, element, selected);
    }
}

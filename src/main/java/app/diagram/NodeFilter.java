package app.diagram;

/**
 * Accepts the selected nodes of a graph.
 */
final class NodeFilter extends GraphSelectionAdapter {
    NodeFilter(DiagramGraph graph) {
        super(graph);
    }
}

/*
 * Inherits its base's selection test unchanged and adds no check of its own.
 */
package app.diagram;

/**
 * Accepts the selected bends of a graph.
 */
final class BendFilter extends GraphSelectionAdapter {
    BendFilter(DiagramGraph graph) {
        super(graph);
    }
}

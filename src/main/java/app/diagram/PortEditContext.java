/*
 * Holds an edge, a box, a target and a replaceable port for an edit in progress. getView finds the
 * edge's view through the edge's graph.
 */
package app.diagram;

import app.geom.Box;
import app.graph.Edge;

/**
 * A label being moved along its edge: its box, its position and the label itself.
 */
public final class PortEditContext {
    private final Edge edge;
    private final Box box;
    private final Object target;
    private Object port;

    public PortEditContext(Edge edge, Box box, Object port, Object target) {
        this.edge = edge;
        this.box = box;
        this.port = port;
        this.target = target;
    }

    Box getBox() {
        return box;
    }

    public Object getPort() {
        return port;
    }

    void setPort(PortPosition port) {
        this.port = port;
    }

    Edge getEdge() {
        return edge;
    }

    EdgeView getView() {
        // The edge must belong to a DiagramGraph, or this cast fails.
        return ((DiagramGraph) edge.getGraph()).getView(edge);
    }

    Object getTarget() {
        return target;
    }
}

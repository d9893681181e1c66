/*
 * Base adapter holding a fixed kind byte and a graph, which is null until attach sets it and may
 * later be replaced.
 */
package app.diagram;

import app.graph.Graph;

/**
 * An adapter that works on the graph it is attached to.
 */
abstract class AbstractGraphAdapter {
    final byte kind;
    Graph graph;

    AbstractGraphAdapter(byte kind) {
        this.kind = kind;
    }

    void attach(Graph graph) {
        this.graph = graph;
    }
}

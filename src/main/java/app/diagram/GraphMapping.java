/*
 * Keeps a provider's forward mapping and a reverse map built from it over the source graph's nodes
 * and edges. mapForward asks the provider on every call, while mapBack reads the stored map, which
 * refresh rebuilds from scratch.
 */
package app.diagram;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;
import app.util.MappingProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the elements of a source graph to those of a target graph through a MappingProvider, and
 * back.
 */
final class GraphMapping {
    final Graph source;
    final Graph target;
    private final MappingProvider map;
    private final Map back = new HashMap();

    GraphMapping(Graph source, MappingProvider map, Graph target) {
        this.source = source;
        this.map = map;
        this.target = target;
        refresh();
    }

    Node mapForward(Node node) {
        return (Node) map.get(node);
    }

    Edge mapForward(Edge edge) {
        return (Edge) map.get(edge);
    }

    Node mapBack(Node node) {
        return (Node) back.get(node);
    }

    Edge mapBack(Edge edge) {
        return (Edge) back.get(edge);
    }

    /**
     * Rebuilds the back mapping from the provider's values for the source's nodes and edges;
     * elements the provider does not map are left out.
     */
    void refresh() {
        // Cleared first, so entries for removed or no longer mapped elements do not linger. Call
        // this again whenever the provider changes.
        back.clear();
        for (NodeCursor c = source.nodes(); c.ok(); c.next()) {
            putBack(c.node());
        }
        for (EdgeCursor c = source.edges(); c.ok(); c.next()) {
            putBack(c.edge());
        }
    }

    private void putBack(Object element) {
        Object mapped = map.get(element);
        if (mapped != null) {
            // When two source elements map to the same target, the one visited later wins, and
            // edges are visited after nodes.
            back.put(mapped, element);
        }
    }
}

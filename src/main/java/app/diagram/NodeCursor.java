/*
 * Produces the nodes of a graph lazily for a cursor. It draws either from a GraphView rooted at
 * the graph or from the graph's own node list. In both cases it walks direct children only or
 * recurses into nested content.
 */
package app.diagram;

import java.util.Iterator;

import w.T.w.GraphView;
import w.base.Iterators;
import app.graph.Graph;
import app.graph.Node;

final class NodeCursor extends AbstractCursor {
    private final Iterator iterator;
    private final boolean recurse;

    NodeCursor(Graph graph, GraphView view, int position, boolean recurse) {
        this(graph, recurse ? view.recursive(view.getRoot(graph)) : view.direct(view.getRoot(graph)), position, recurse);
    }
    
    NodeCursor(Graph graph, int position, boolean recurse) {
        this(graph, recurse ? Iterators.recursive(graph.getNodes()) : Iterators.direct(graph.getNodes()), position, recurse);
    }
    
    private NodeCursor(Graph graph, Iterator iterator, int position, boolean recurse) {
        super(graph, position);
        this.iterator = iterator;
        this.recurse = recurse;
    }
    
    /**
     * Pulls from the iterator until the buffer holds something or the iterator runs out. With
     * Flags.active false, a recursive cursor adds each node with addRecursive and a flat one with
     * add. One pass can therefore buffer several entries, and an empty buffer afterwards means the
     * end.
     */
    void advance() {
        while (buffer.isEmpty() && iterator.hasNext()) {
            Node node = (Node) iterator.next();
            if (recurse) {
                addRecursive(node);
                if (!Flags.active) continue;
            }
            add(node);
            if (Flags.active)
                break;
        }
    }
}

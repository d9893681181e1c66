/*
 * Base of graph element cursors that fill a buffer on demand through advance, drop repeats using a
 * set of everything ever buffered, and skip a starting count of elements. Callers test ok before
 * current or next. All three go through ok, which refills an empty buffer and carries out any
 * pending skip first.
 */
package app.diagram;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

/**
 * A cursor that reads ahead: advance() fills the buffer, and no element is given twice. The
 * first position elements are skipped.
 */
abstract class AbstractCursor {
    final Graph graph;
    final LinkedList buffer = new LinkedList();
    /**
     * Every element ever buffered. An element offered again is ignored even after it has left the
     * buffer.
     */
    private final Set given = new HashSet();
    /**
     * Elements still to drop before the first one is shown. It counts down to zero and stays
     * there.
     */
    private int skip;

    AbstractCursor(Graph graph, int position) {
        this.graph = graph;
        this.skip = position;
    }

    /**
     * Buffers the next elements, if there are any.
     */
    abstract void advance();

    void add(Node node) {
        if (given.add(node)) {
            buffer.add(node);
        }
    }

    void add(Edge edge) {
        if (given.add(edge)) {
            buffer.add(edge);
        }
    }

    /**
     * Adds the node and the members nested under it in the graph's hierarchy.
     */
    void addRecursive(Node node) {
        add(node);
        if (graph instanceof DiagramGraph) {
            for (Iterator it = ((DiagramGraph) graph).getHierarchy().recursive(node); it.hasNext(); ) {
                add((Node) it.next());
            }
        }
    }

    /**
     * An edge has no members, so it is added alone.
     */
    void addRecursive(Edge edge) {
        add(edge);
    }

    boolean ok() {
        if (buffer.isEmpty()) {
            advance();
        }
        // Drops skipped elements one at a time and refills after each drop that empties the
        // buffer. If advance adds nothing, the loop stops with skip still above zero, and a later
        // call goes on skipping.
        for (; skip > 0 && !buffer.isEmpty(); skip--) {
            buffer.removeFirst();
            if (buffer.isEmpty()) {
                advance();
            }
        }
        return !buffer.isEmpty();
    }

    Object current() {
        return ok() ? buffer.getFirst() : null;
    }

    void next() {
        if (ok()) {
            buffer.removeFirst();
        }
    }
}

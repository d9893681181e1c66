/*
 * Feeds a cursor from a mixed iterator, buffering edges and nodes and ignoring every other object
 * type.
 */
package app.diagram;

import java.util.Iterator;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;

final class ObjectCursor extends AbstractCursor {
    private final Iterator iterator;
    private final boolean recurse;

    ObjectCursor(Graph graph, Iterator iterator, int position, boolean recurse) {
        super(graph, position);
        this.iterator = iterator;
        this.recurse = recurse;
    }
    
    /**
     * Loops until the buffer is non-empty or the iterator is exhausted. With Flags.active false,
     * each edge or node goes through addRecursive when recurse is set and through add otherwise.
     * Objects that are neither are dropped silently.
     */
    void advance() {
        while (buffer.isEmpty() && iterator.hasNext()) {
            Object o = iterator.next();
            if (o instanceof Edge) {
                if (recurse) {
                    addRecursive((Edge) o);
                    if (!Flags.active) continue;
                }
                add((Edge) o);
                if (!Flags.active)
                    continue;
            }
            if (o instanceof Node) {
                if (recurse) {
                    addRecursive((Node) o);
                    if (!Flags.active)
                        continue;
                }
                add((Node) o);
                if (Flags.active)
                    break;
            }
        }
    }
}

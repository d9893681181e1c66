/*
 * Base for copying chosen nodes from one graph into another. Subclasses supply the kind, the
 * editor handed to the Copier, and the visual a copied group node gets.
 */
package app.diagram;

import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;
import app.util.Copier;

import java.util.Map;

/**
 * Copies nodes of a DiagramGraph into another one so that the copied nodes keep their group
 * parents.
 */
abstract class CopyContext {
    final Copier copier = new Copier(new GraphCopier());

    abstract int getKind();

    /**
     * The visual a copied group node gets in the target.
     */
    abstract NodeVisual visualFor(Node source, Node target);

    abstract DelegatingEditor createEditor();

    /**
     * Copies the given nodes of the source, and the edges between them, into the target.
     *
     * @return each copied node mapped to its copy
     */
    Map copy(Graph source, NodeCursor nodes, Graph target) {
        // Builds a fresh Copier around a fresh editor on every call, so no state carries from one
        // copy to the next.
        return new Copier(createEditor()).copy(source, nodes, target);
    }
}

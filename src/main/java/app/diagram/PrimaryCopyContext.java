package app.diagram;

import app.graph.Node;

/**
 * Opens the visual of a copied group; the source's visual is left as it was.
 */
final class PrimaryCopyContext extends CopyContext {
    int getKind() {
        return 1;
    }

    NodeVisual visualFor(Node source, Node target) {
        // detachEdge opens the visual of its second node: the copy.
        return DelegatingEditor.detachEdge(source, target);
    }

    DelegatingEditor createEditor() {
        return new DelegatingEditor(this);
    }
}

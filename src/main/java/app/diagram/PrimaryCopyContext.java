package app.diagram;

import app.graph.Node;

/**
 * Gives a copied group a copy of its source's visual, opened.
 */
final class PrimaryCopyContext extends CopyContext {
    int getKind() {
        return 1;
    }

    NodeVisual visualFor(Node source, Node target) {
        return DelegatingEditor.detachEdge(target, source).createCopy();
    }

    DelegatingEditor createEditor() {
        return new DelegatingEditor(this);
    }
}

/*
 * One of two copy contexts, with kind 2. It gives each target a fresh createCopy of the source's
 * current visual.
 */
package app.diagram;

import app.graph.Node;

/**
 * Gives a copied group a plain copy of its source's visual.
 */
final class SecondaryCopyContext extends CopyContext {
    int getKind() {
        return 2;
    }

    NodeVisual visualFor(Node source, Node target) {
        // The visual depends only on the source. The source's graph must be a DiagramGraph, or the
        // cast throws.
        return ((DiagramGraph) source.getGraph()).getVisual(source).createCopy();
    }

    DelegatingEditor createEditor() {
        return new DelegatingEditor(this);
    }
}

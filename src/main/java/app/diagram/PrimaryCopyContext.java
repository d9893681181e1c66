/*
 * One of two copy contexts, with kind 1. It takes the target's visual from
 * DelegatingEditor.openVisual.
 */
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
        // Both the source and the target are passed on, so the visual that comes back can depend
        // on either node.
        return DelegatingEditor.openVisual(source, target);
    }

    DelegatingEditor createEditor() {
        // The editor gets this context, which lets it read back the kind and the visual rule.
        return new DelegatingEditor(this);
    }
}

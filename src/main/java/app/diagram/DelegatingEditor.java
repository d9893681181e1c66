package app.diagram;

import app.diagram.hierarchy.GroupVisual;
import app.diagram.hierarchy.Hierarchy;
import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;
import app.util.CopyFactory;

import java.util.Iterator;
import java.util.Map;

/**
 * Wraps the copy factory of the given context's copier and forwards every step to it; after the
 * delegate's postCopy it also rebuilds group membership and cross-group edges in the target.
 */
final class DelegatingEditor implements CopyFactory {

    private final CopyContext owner;
    private final CopyFactory delegate;

    DelegatingEditor(PrimaryCopyContext editor) {
        this(editor, editor.copier.getCopyFactory());
    }

    DelegatingEditor(SecondaryCopyContext editor) {
        this(editor, editor.copier.getCopyFactory());
    }

    private DelegatingEditor(CopyContext editor, CopyFactory delegate) {
        this.owner = editor;
        this.delegate = delegate;
    }

    public Node copyNode(Graph graph, Node node) {
        return delegate.copyNode(graph, node);
    }

    public Edge copyEdge(Graph graph, Node source, Node target, Edge edge) {
        return delegate.copyEdge(graph, source, target, edge);
    }

    public Graph createGraph() {
        return delegate.createGraph();
    }

    public void preCopy(Graph source, Graph target) {
        delegate.preCopy(source, target);
    }

    // Puts every copied node under the copy of its original parent and reconnects copied edges
    // that cross group borders to the nearest copied ancestors of their original end nodes.
    public void postCopy(Graph source, Graph target, Map forward, Map backward) {
        delegate.postCopy(source, target, forward, backward);

        // Both graphs must be DiagramGraph instances, or these casts throw ClassCastException.
        Hierarchy srcGraph = ((DiagramGraph) source).getHierarchy();
        Hierarchy dstGraph = ((DiagramGraph) target).getHierarchy();
        DiagramGraph dst = (DiagramGraph) target;

        // restore the parent of each copied node
        for (Iterator it = forward.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            Node srcNode = (Node) entry.getKey();
            Node copy = (Node) entry.getValue();
            Node srcParent = srcGraph.getParent(srcNode);
            // Top-level nodes, and nodes whose parent was not copied, keep their default parent in
            // the target.
            if (srcParent == null) {
                continue;
            }
            Node targetNode = (Node) forward.get(srcParent);
            if (targetNode == null) {
                continue;
            }
            boolean linked = false;
            // Only a copied group or folder is converted and given its visual from the owning
            // context; any other copied parent just receives the child.
            if (srcGraph.isGroup(srcParent)) {
                dstGraph.convertGroup(targetNode);
                linked = true;
            } else if (srcGraph.isFolder(srcParent)) {
                dstGraph.convertFolder(targetNode);
                linked = true;
            }
            if (linked) {
                NodeVisual visual = resolvePair(srcParent, targetNode);
                // The visual is replaced only when it differs from the current one.
                if (visual != null && visual != dst.getVisual(targetNode)) {
                    dst.setVisual(targetNode, visual);
                }
            }
            dstGraph.setParent(copy, targetNode);
        }

        // Then attach edges that cross groups to the nearest copied ancestors of their ends.
        for (Iterator it = backward.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            Edge srcEdge = (Edge) entry.getKey();
            Edge followed = (Edge) entry.getValue();
            if (!srcGraph.crossesGroups(srcEdge)) {
                continue;
            }
            boolean changed = false;
            Node newSource = followed.getSource();
            // Walks up from the original end. The first node on that chain that has a copy becomes
            // the new end. If none has a copy, the copied edge keeps its end.
            for (Node node = srcGraph.sourceOf(srcEdge); node != null; node = srcGraph.getParent(node)) {
                Node mapped = (Node) forward.get(node);
                if (mapped != null) {
                    if (newSource != mapped) {
                        newSource = mapped;
                        changed = true;
                    }
                    break;
                }
            }
            Node newTarget = followed.getTarget();
            for (Node node = srcGraph.targetOf(srcEdge); node != null; node = srcGraph.getParent(node)) {
                Node mapped = (Node) forward.get(node);
                if (mapped != null) {
                    if (newTarget != mapped) {
                        newTarget = mapped;
                        changed = true;
                    }
                    break;
                }
            }
            // Each edge is reconnected once, and only when at least one end moved.
            if (changed) {
                target.reconnect(followed, newSource, newTarget);
            }
        }
    }

    private NodeVisual resolvePair(Node sourceNode, Node targetNode) {
        // Kind 1 selects the primary context. Any other kind is cast to the secondary type, so
        // owner must be one of those two.
        if (1 == owner.getKind()) {
            return ((PrimaryCopyContext) owner).visualFor(sourceNode, targetNode);
        }
        return ((SecondaryCopyContext) owner).visualFor(sourceNode, targetNode);
    }

    /**
     * Returns the source node's visual. A ProxyVisual first copies its active visual into its
     * first child and back. Then a group child, or the visual itself if it is a group, is
     * expanded.
     */
    static NodeVisual detachEdge(Node target, Node source) {
        NodeVisual edge = ((DiagramGraph) source.getGraph()).getVisual(source);
        if (edge instanceof ProxyVisual) {
            ProxyVisual box = (ProxyVisual) edge;
            NodeVisual children = box.getVisual(0);
            children.copyFrom(box.getActiveVisual());
            box.copyFrom(children);
            if (!(children instanceof GroupVisual)) {
                return edge;
            }
            ((GroupVisual) children).setCollapsed(false);
            if (!Flags.active) {
                return edge;
            }
        }
        if (edge instanceof GroupVisual) {
            ((GroupVisual) edge).setCollapsed(false);
        }
        return edge;
    }
}

/*
 * Wraps the copy factory of a primary or secondary copy context and forwards node, edge and graph
 * creation and the pre-copy step to it unchanged. Only the post-copy step adds work. After the
 * delegate finishes, it reads the hierarchies of both graphs, which must be DiagramGraph
 * instances, and fixes node parents first and edge ends second. Visuals for converted parents come
 * from the owning context, chosen by its kind.
 */
package app.diagram;

import app.diagram.hierarchy.GroupVisual;
import app.diagram.hierarchy.Hierarchy;
import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;
import app.util.CopyFactory;

import java.util.Iterator;
import java.util.Map;

final class DelegatingEditor implements CopyFactory {

    /**
     * Context the editor was built from; read again only to pick the visual for converted parents.
     */
    private final CopyContext owner;
    /**
     * Factory taken from the context's copier, which creates every node, edge and graph this
     * editor returns.
     */
    private final CopyFactory delegate;

    DelegatingEditor(PrimaryCopyContext context) {
        this(context, context.copier.getCopyFactory());
    }

    DelegatingEditor(SecondaryCopyContext context) {
        this(context, context.copier.getCopyFactory());
    }

    /**
     * Both package constructors end here, so owner and delegate always come from the same context.
     */
    private DelegatingEditor(CopyContext context, CopyFactory delegate) {
        this.owner = context;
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
        // The delegate runs first, so its own post-copy work is done before any hierarchy change
        // is applied to the copies.
        delegate.postCopy(source, target, forward, backward);

        // These casts throw ClassCastException unless both graphs are DiagramGraph instances.
        Hierarchy sourceHierarchy = ((DiagramGraph) source).getHierarchy();
        Hierarchy targetHierarchy = ((DiagramGraph) target).getHierarchy();
        DiagramGraph targetGraph = (DiagramGraph) target;

        // restore the parent of each copied node
        for (Iterator it = forward.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            Node srcNode = (Node) entry.getKey();
            Node copy = (Node) entry.getValue();
            Node srcParent = sourceHierarchy.getParent(srcNode);
            if (srcParent == null) {
                continue;
            }
            // A parent that was not copied leaves the copy where it is, for example when a node is
            // copied without its group.
            Node parentCopy = (Node) forward.get(srcParent);
            if (parentCopy == null) {
                continue;
            }
            // The parent copy takes the group or folder role of its source parent; this runs once
            // per copied child, so a parent with three copied children is converted three times.
            boolean converted = false;
            if (sourceHierarchy.isGroup(srcParent)) {
                targetHierarchy.convertGroup(parentCopy);
                converted = true;
            } else if (sourceHierarchy.isFolder(srcParent)) {
                targetHierarchy.convertFolder(parentCopy);
                converted = true;
            }
            if (converted) {
                // The visual is replaced only when the context supplies one that differs, by
                // reference, from the one already set.
                NodeVisual visual = visualFor(srcParent, parentCopy);
                if (visual != null && visual != targetGraph.getVisual(parentCopy)) {
                    targetGraph.setVisual(parentCopy, visual);
                }
            }
            targetHierarchy.setParent(copy, parentCopy);
        }

        // Then attach edges that cross groups to the nearest copied ancestors of their ends.
        for (Iterator it = backward.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            Edge srcEdge = (Edge) entry.getKey();
            Edge edgeCopy = (Edge) entry.getValue();
            // Edges that stay inside one group keep the ends the delegate gave them.
            if (!sourceHierarchy.crossesGroups(srcEdge)) {
                continue;
            }
            boolean changed = false;
            // Starts from the copy's current end, which is kept when no node on the ancestor chain
            // was copied.
            Node newSource = edgeCopy.getSource();
            // Walks up from the original source end: for an end node a inside group g, the walk
            // stops at a's copy if a was copied, otherwise at g's copy if g was copied.
            for (Node node = sourceHierarchy.sourceOf(srcEdge); node != null; node = sourceHierarchy.getParent(node)) {
                Node mapped = (Node) forward.get(node);
                if (mapped != null) {
                    if (newSource != mapped) {
                        newSource = mapped;
                        changed = true;
                    }
                    break;
                }
            }
            Node newTarget = edgeCopy.getTarget();
            for (Node node = sourceHierarchy.targetOf(srcEdge); node != null; node = sourceHierarchy.getParent(node)) {
                Node mapped = (Node) forward.get(node);
                if (mapped != null) {
                    if (newTarget != mapped) {
                        newTarget = mapped;
                        changed = true;
                    }
                    break;
                }
            }
            // Reconnected once, with both ends, and only when at least one end moved.
            if (changed) {
                target.reconnect(edgeCopy, newSource, newTarget);
            }
        }
    }

    private NodeVisual visualFor(Node sourceNode, Node targetNode) {
        // Owner kind 1 is handled as a PrimaryCopyContext and any other kind as a
        // SecondaryCopyContext.
        if (1 == owner.getKind()) {
            return ((PrimaryCopyContext) owner).visualFor(sourceNode, targetNode);
        }
        return ((SecondaryCopyContext) owner).visualFor(sourceNode, targetNode);
    }

    /**
     * Returns the copy's visual. A ProxyVisual first copies its active visual into its first
     * child and back. Then a group child, or the visual itself if it is a group, is expanded.
     */
    static NodeVisual openVisual(Node source, Node copy) {
        NodeVisual visual = ((DiagramGraph) copy.getGraph()).getVisual(copy);
        if (visual instanceof ProxyVisual) {
            ProxyVisual proxy = (ProxyVisual) visual;
            // Copying the active visual into child 0 and then back leaves the proxy and its first
            // child matching the active state.
            NodeVisual first = proxy.getVisual(0);
            first.copyFrom(proxy.getActiveVisual());
            proxy.copyFrom(first);
            if (!(first instanceof GroupVisual)) {
                return visual;
            }
            ((GroupVisual) first).setCollapsed(false);
            if (!Flags.active) {
                return visual;
            }
        }
        if (visual instanceof GroupVisual) {
            ((GroupVisual) visual).setCollapsed(false);
        }
        return visual;
    }
}

/*
 * Keeps the group tree as a map from each node to its parent. The group or folder status of a node
 * is read from its visual. Children are never stored; each query scans every node of the graph and
 * collects those whose recorded parent matches. The graph itself acts as the root and stands for
 * the null parent.
 */
package app.diagram.hierarchy;

import app.diagram.DiagramGraph;
import app.diagram.NodeVisual;
import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;
import w.T.w.GraphView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The group tree of one DiagramGraph. A group is a node whose visual is an open GroupVisual, a
 * folder one whose GroupVisual is collapsed. The root of the tree is the graph itself.
 */
public class Hierarchy implements GraphView {
    private final DiagramGraph graph;
    /**
     * Maps node to parent node. A node missing from the map and a node mapped to null both count
     * as top-level.
     */
    private final Map parents = new HashMap();

    public Hierarchy(DiagramGraph graph) {
        this.graph = graph;
    }

    /**
     * The node's parent group, or null for a top-level node.
     */
    public Node getParent(Node node) {
        return (Node) parents.get(node);
    }

    public void setParent(Node node, Node parent) {
        parents.put(node, parent);
    }

    public boolean isGroup(Node node) {
        // A null node or a visual of another type gives false, so plain nodes are never groups.
        NodeVisual visual = node == null ? null : graph.getVisual(node);
        return visual instanceof GroupVisual && !((GroupVisual) visual).isCollapsed();
    }

    public boolean isFolder(Node node) {
        NodeVisual visual = node == null ? null : graph.getVisual(node);
        return visual instanceof GroupVisual && ((GroupVisual) visual).isCollapsed();
    }

    public void convertGroup(Node node) {
        groupVisual(node).setCollapsed(false);
    }

    public void convertFolder(Node node) {
        groupVisual(node).setCollapsed(true);
    }

    /**
     * A node whose visual is not a GroupVisual gets one: a new GroupVisual takes over the old
     * visual's state through copyFrom and replaces it in the graph. Converting a plain node
     * therefore changes its visual object.
     */
    private GroupVisual groupVisual(Node node) {
        NodeVisual visual = graph.getVisual(node);
        if (visual instanceof GroupVisual) {
            return (GroupVisual) visual;
        }
        GroupVisual group = new GroupVisual();
        group.copyFrom(visual);
        graph.setVisual(node, group);
        return group;
    }

    /**
     * Whether the edge's ends have different parents.
     */
    public boolean crossesGroups(Edge edge) {
        // Compares by identity. Two top-level nodes both have a null parent, so an edge between
        // them gives false.
        return getParent(edge.getSource()) != getParent(edge.getTarget());
    }

    public Node sourceOf(Edge edge) {
        return edge.getSource();
    }

    public Node targetOf(Edge edge) {
        return edge.getTarget();
    }

    public NodeCursor getChildren(Node group) {
        return new NodeCursor(children(group));
    }

    /**
     * Whether the node lies inside the group, at any depth.
     */
    public boolean containsNode(Node group, Node node) {
        // Walks up one parent at a time. A node directly inside the group is found on the first
        // step, and a node two levels down on the second.
        for (Node parent = getParent(node); parent != null; parent = getParent(parent)) {
            if (parent == group) {
                return true;
            }
        }
        return false;
    }

    public Object getRoot(Graph graph) {
        // The graph passed in is returned as the root. children treats only this hierarchy's own
        // graph as the top level, so another graph has no children.
        return graph;
    }

    public Iterator direct(Object root) {
        return children(root).iterator();
    }

    public Iterator recursive(Object root) {
        // The result is depth-first pre-order: each node comes before its own descendants.
        List all = new ArrayList();
        collect(root, all);
        return all.iterator();
    }

    private void collect(Object root, List all) {
        for (Iterator it = children(root).iterator(); it.hasNext(); ) {
            Node child = (Node) it.next();
            all.add(child);
            // Each level rescans all nodes, so a full walk costs about n times n steps for n
            // nodes.
            collect(child, all);
        }
    }

    /**
     * The nodes whose parent is the given node; for the graph, the top-level nodes.
     */
    private List children(Object parent) {
        // The graph maps to the null key, which matches top-level nodes whether they were never
        // given a parent or set to null.
        Object key = parent == graph ? null : parent;
        List children = new ArrayList();
        for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
            if (parents.get(c.node()) == key) {
                children.add(c.node());
            }
        }
        return children;
    }
}

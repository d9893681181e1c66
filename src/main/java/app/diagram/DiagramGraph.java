/*
 * Extends the plain graph with per-element data held in maps: a visual for each node, a view for
 * each edge, and one selection set shared by nodes, edges, bends, labels and ports. createNode and
 * createEdge store that data and then fire a graph event. All the typed isSelected and setSelected
 * overloads reach the same set, and selection listeners hear only real changes.
 */
package app.diagram;

import app.diagram.hierarchy.Hierarchy;
import app.graph.Edge;
import app.graph.Graph;
import app.graph.GraphEvent;
import app.graph.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A graph whose nodes have visuals and whose edges have views, with a selection state and a
 * group hierarchy.
 */
public class DiagramGraph extends Graph {
    /**
     * Filled by createNode and setVisual. A node added any other way has no entry here, so
     * getVisual returns null for it.
     */
    private final Map visuals = new HashMap();
    private final Map views = new HashMap();
    private final Set selection = new HashSet();
    private final List selectionListeners = new ArrayList();
    private final Hierarchy hierarchy = new Hierarchy(this);

    public DiagramGraph() {
    }

    /**
     * Creates a copy of the given graph; copied nodes keep their group parents.
     */
    public DiagramGraph(DiagramGraph graph) {
        // Field initialisers have already run here, so the maps and the hierarchy exist before
        // nodes are copied into this graph.
        new SecondaryCopyContext().copy(graph, graph.nodes(), this);
    }

    public Node createNode() {
        return createNode(new NodeVisual());
    }

    public Node createNode(NodeVisual visual) {
        Node node = addNode();
        // The visual is stored before the event fires, so listeners can already read it.
        visuals.put(node, visual);
        fireGraphEvent(GraphEvent.NODE_CREATED);
        return node;
    }

    public Edge createEdge(Node source, Node target) {
        return createEdge(source, target, new EdgeView());
    }

    public Edge createEdge(Node source, Node target, EdgeView view) {
        Edge edge = addEdge(source, target);
        // Binds the view to this graph and edge before storing it. Its bendsChanged then reaches
        // this graph, and it can look up its end visuals.
        view.graph = this;
        view.edge = edge;
        views.put(edge, view);
        fireGraphEvent(GraphEvent.EDGE_CREATED);
        return edge;
    }

    public NodeVisual getVisual(Node node) {
        return (NodeVisual) visuals.get(node);
    }

    /**
     * Replaces the visual without firing any event.
     */
    public void setVisual(Node node, NodeVisual visual) {
        visuals.put(node, visual);
    }

    public EdgeView getView(Edge edge) {
        return (EdgeView) views.get(edge);
    }

    public Hierarchy getHierarchy() {
        return hierarchy;
    }

    public boolean isSelected(Node node) {
        return selection.contains(node);
    }

    public boolean isSelected(Edge edge) {
        return selection.contains(edge);
    }

    public boolean isSelected(Bend bend) {
        return selection.contains(bend);
    }

    public boolean isSelected(GraphLabel label) {
        return selection.contains(label);
    }

    public boolean isSelected(NodePort port) {
        return selection.contains(port);
    }

    public void setSelected(Node node, boolean selected) {
        select(node, selected);
    }

    public void setSelected(Edge edge, boolean selected) {
        select(edge, selected);
    }

    public void setSelected(Bend bend, boolean selected) {
        select(bend, selected);
    }

    public void setSelected(GraphLabel label, boolean selected) {
        select(label, selected);
    }

    public void setSelected(NodePort port, boolean selected) {
        select(port, selected);
    }

    public void addSelectionListener(SelectionListener listener) {
        selectionListeners.add(listener);
    }

    /**
     * Listeners are told only when the state changes.
     */
    private void select(Object element, boolean selected) {
        // Set add and remove report whether the state changed, so selecting a selected element, or
        // clearing an unselected one, notifies nobody.
        if (selected ? selection.add(element) : selection.remove(element)) {
            SelectionEvent event = new SelectionEvent(this);
            // Iterates a copy, so a listener may add listeners while being notified without
            // disturbing this loop.
            for (Iterator it = new ArrayList(selectionListeners).iterator(); it.hasNext(); ) {
                ((SelectionListener) it.next()).onGraph2DSelectionEvent(event);
            }
        }
    }
}

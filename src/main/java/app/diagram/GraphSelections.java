package app.diagram;

import app.core.ElementFilter;
import app.diagram.hierarchy.Hierarchy;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.graph.SelectionAdapter;
import app.graph.SelectionHandler;
import app.graph.SelectionModel;

/**
 * Helper class with utility methods to deal with selection of graph
 * elements.
 */
public abstract class GraphSelections {
  /**
   * A private constructor on an abstract class rules out both instances and subclasses, so only
   * the static helpers are usable.
   */
  private GraphSelections() {
  }

  /**
   * Checks whether the given element is selected in the specified graph.
   */
  public static boolean containsElement(final DiagramGraph graph,
      final Object element) {
    // A null or any other element type falls through every check and yields false.
    if (element instanceof Node
        && graph.isSelected((Node) element)) {
      return true;
    } else if (element instanceof Edge
        && graph.isSelected((Edge) element)) {
      return true;
    } else if (element instanceof Bend
        && graph.isSelected((Bend) element)) {
      return true;
    } else if (element instanceof GraphLabel
        && graph.isSelected((GraphLabel) element)) {
      return true;
    } else if (element instanceof NodePort
        && graph.isSelected((NodePort) element)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Sets the selection state of the given element.
   * The element can be a node, an edge, a bend, a label or a port.
   */
  public static void setElementSelected(final DiagramGraph graph,
      final Object element,
      final boolean selected) {
    // Element types not listed here, and null, are ignored without an error.
    if (element instanceof Node) {
      graph.setSelected((Node) element, selected);
    } else if (element instanceof Edge) {
      graph.setSelected((Edge) element, selected);
    } else if (element instanceof Bend) {
      graph.setSelected((Bend) element, selected);
    } else if (element instanceof GraphLabel) {
      graph.setSelected((GraphLabel) element, selected);
    } else if (element instanceof NodePort) {
      graph.setSelected((NodePort) element, selected);
    }
  }

  /**
   * Selects all nodes of the given graph together with the bends of
   * their self-loops.
   */
  public static void selectAllElements(final DiagramGraph graph) {
    // Only nodes and the bends of their self-loops are selected; edges between distinct nodes and
    // their bends keep their state.
    NodeCursor nodes = graph.nodes();
    while (nodes.ok()) {
      selectNodeWithEdges(graph, nodes.node());
      nodes.next();
    }
  }

  /**
   * Selects the given node and the bends of those of its edges that are
   * self-loops.
   *
   * @param graph the graph the node is contained in
   * @param node  the graph node to select
   */
  public static void selectNodeWithEdges(final DiagramGraph graph,
                                         final Node node) {
    graph.setSelected(node, true);

    EdgeCursor edges = node.edges();
    while (edges.ok()) {
      Edge e = edges.edge();
      // Only self-loop bends follow the node, since such a bend moves with its single node.
      if (e.isSelfLoop()) {
        EdgeView view = graph.getView(e);
        BendCursor bends = view.bends();
        while (bends.ok()) {
          graph.setSelected(bends.bend(), true);
          bends.next();
        }
      }
      edges.next();
    }
  }

  /**
   * Deselects the given node and the bends of those of its edges that are
   * self-loops.
   *
   * @param node the graph node to deselect
   */
  public static void deselectNodeWithEdges(final DiagramGraph graph, final Node node) {
    graph.setSelected(node, false);

    EdgeCursor edges = node.edges();
    while (edges.ok()) {
      Edge e = edges.edge();
      if (e.isSelfLoop()) {
        EdgeView view = graph.getView(e);
        BendCursor bends = view.bends();
        while (bends.ok()) {
          graph.setSelected(bends.bend(), false);
          bends.next();
        }
      }
      edges.next();
    }
  }

  /**
   * Creates a {@link SelectionHandler} for the given graph.
   *
   * @param graph the graph to create a selection handler for
   * @return a graph selection handler for the specified graph
   */
  public static SelectionHandler createSelectionHandler(final DiagramGraph graph) {
    // The adapter and the model are both built for the same graph, so the handler reads and writes
    // one selection state.
    final SelectionAdapter adapter = createSelectionAdapter(graph);
    final SelectionModel model = createSelectionModel(graph);
    return new GraphSelectionHandler(adapter, model);
  }

  /**
   * Creates a {@link SelectionAdapter} for the given graph.
   *
   * @param graph the graph to create a selection adapter for
   * @return a selection adapter for the specified graph
   */
  public static SelectionAdapter createSelectionAdapter(final DiagramGraph graph) {
    return new GraphSelectionAdapter(graph);
  }

  /**
   * Creates a {@link SelectionModel} for the given graph.
   *
   * @param graph the graph to create a selection model for
   * @return a selection model for the specified graph
   */
  public static SelectionModel createSelectionModel(final DiagramGraph graph) {
    return new GraphSelectionModel(graph);
  }


  /**
   * Collects elements of the groups in the given graph: members that do not
   * pass the node filter, ancestor groups that do not pass the node filter,
   * and bends of edges within a group that do not pass the bend filter.
   */
  public static void selectElements(final DiagramGraph graph, final NodeList groupMembers, final NodeList others, final BendList groupBends) {
    selectByPredicate(graph,
        new NodeFilter(graph),
        new BendFilter(graph),
        groupMembers,
        others,
        groupBends);
  }

  /**
   * Collects group elements using the given node and bend filters.
   *
   * @param graph         graph containing the elements
   * @param nodePredicate filter for nodes
   * @param bendPredicate filter for bends
   * @param groupMembers  receives the group members rejected by the node filter
   * @param others        receives the ancestor groups rejected by the node filter
   * @param groupBends    receives the bends rejected by the bend filter
   */
  static void selectByPredicate(final DiagramGraph graph, final ElementFilter nodePredicate, final ElementFilter bendPredicate,
                                final NodeList groupMembers, final NodeList others, final BendList groupBends) {
    final Hierarchy hierarchy = graph.getHierarchy();
    if (hierarchy == null) {
      return;
    }
    // Indexed by node.index(), which must stay below nodeCount(); entries from other graphs are
    // kept out by the getGraph() check below.
    boolean[] visited = new boolean[graph.nodeCount()];
    NodeCursor nodes = graph.nodes();
    while (nodes.ok()) {
      Node node = nodes.node();
      //  for group nodes we operate on the entire group
      while (nodePredicate.accept(node)) {
        if (hierarchy.isGroup(node)) {
          if (!visited[node.index()]) {
            selectGroupMembers(hierarchy, graph, nodePredicate, bendPredicate, node, node, groupMembers, groupBends, visited);
            visited[node.index()] = true;
          }
        }
        Node current = hierarchy.getParent(node);
        //  or defined by an ancestor group node, if any
        while (hierarchy.isGroup(current)) {
          node = current;
          // The walk up stops at the first ancestor that is already visited or belongs to another
          // graph.
          if (node.getGraph() == graph && !visited[current.index()]) {
            if (nodePredicate.accept(current)) {
              selectGroupMembers(hierarchy, graph, nodePredicate, bendPredicate, current, current, groupMembers, groupBends, visited);
            } else {
              others.add(current);
            }
            // Marked whether accepted or rejected, so a shared ancestor is neither expanded twice
            // nor added twice to others.
            visited[current.index()] = true;
            current = hierarchy.getParent(current);
          } else {
            break;
          }
        }
        break;
      }
      nodes.next();
    }
  }

  private static void selectGroupMembers(final Hierarchy hierarchy, final DiagramGraph graph, final ElementFilter nodePredicate, final ElementFilter bendPredicate,
                                         final Node root, final Node group, final NodeList groupMembers, final BendList groupBends, boolean[] visited) {
    NodeCursor members = hierarchy.getChildren(group);
    while (members.ok()) {
      Node node = members.node();
      // A null groupMembers only skips collecting members; recursion and bend collection still
      // run. Only rejected members are marked visited.
      if (groupMembers != null && !visited[node.index()]) {
        if (!nodePredicate.accept(node)) {
          groupMembers.add(node);
          visited[node.index()] = true;
        }
      }
      // root stays the outermost group during recursion, so bends are tested against the whole
      // group, not the nested one.
      if (hierarchy.isGroup(node)) {
        selectGroupMembers(hierarchy, graph, nodePredicate, bendPredicate, root, node, groupMembers, groupBends, visited);
      }
      if (groupBends != null) {
        // Only out-edges are walked, so each edge is examined once per walk, from its source; edges
        // without bends are skipped.
        for (Edge edge = node.firstOutEdge(); edge != null; edge = edge.nextOutEdge()) {
          EdgeView view = graph.getView(edge);
          if (view.bendCount() <= 0) continue;
          // Edges whose target lies outside the root group contribute no bends.
          if (hierarchy.containsNode(root, edge.getTarget())) {
            BendCursor bends = view.bends();
            while (bends.ok()) {
              // A nested selected group is walked again under each selected ancestor, so a bend
              // already collected is not added twice.
              if (!bendPredicate.accept(bends.bend()) && !groupBends.contains(bends.bend())) {
                groupBends.add(bends.bend());
              }
              bends.next();
            }
          }
        }
      }
      members.next();
    }
  }

  /**
   * Determines whether none of the nodes of the given graph is selected.
   *
   * @param graph the graph to query
   * @return whether the graph contains no selected node
   */
  public static boolean noNodesSelected(final DiagramGraph graph) {
    // Stops at the first selected node; an empty graph counts as having none selected.
    NodeCursor nodes = graph.nodes();
    while (nodes.ok()) {
      if (graph.isSelected(nodes.node())) {
        return false;
      }
      nodes.next();
    }
    return true;
  }

  /**
   * Determines whether none of the edges of the given graph is selected.
   *
   * @param graph the graph to query
   * @return whether the graph contains no selected edge
   */
  public static boolean noEdgesSelected(final DiagramGraph graph) {
    // Stops at the first selected edge; a graph without edges yields true.
    EdgeCursor edges = graph.edges();
    while (edges.ok()) {
      if (graph.isSelected(edges.edge())) {
        return false;
      }
      edges.next();
    }
    return true;
  }
}

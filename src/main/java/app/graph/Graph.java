/*
 * Stores nodes and edges in creation order and notifies listeners with typed GraphEvents. Public
 * create and reconnect methods change the structure first and fire the event after. The protected
 * add methods change the structure without firing, so subclasses can finish a new element before
 * listeners see it.
 */
package app.graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A directed graph of nodes and edges. Node indexes run from 0 to nodeCount() - 1.
 */
public class Graph {
  private final NodeList nodes = new NodeList();
  private final List edges = new ArrayList();
  private final List listeners = new ArrayList();

  public Node createNode() {
    Node node = addNode();
    fireGraphEvent(GraphEvent.NODE_CREATED);
    return node;
  }

  public Edge createEdge(Node source, Node target) {
    Edge edge = addEdge(source, target);
    fireGraphEvent(GraphEvent.EDGE_CREATED);
    return edge;
  }

  /**
   * Adds a node without telling the listeners, so that a subclass can complete it first.
   */
  protected Node addNode() {
    // The index is the list size before the add, so the first node gets 0, the second 1, and so
    // on.
    Node node = new Node(this, nodes.size());
    nodes.add(node);
    return node;
  }

  protected Edge addEdge(Node source, Node target) {
    Edge edge = new Edge(this, source, target);
    edges.add(edge);
    // A self-loop goes into both the out-list and the in-list of its node.
    source.outEdges.add(edge);
    target.inEdges.add(edge);
    return edge;
  }

  /**
   * Gives the edge new end nodes.
   */
  public void reconnect(Edge edge, Node source, Node target) {
    // The old end lists are cleaned before the new ones are filled. Reconnecting to the same ends
    // therefore moves the edge to the end of those lists.
    edge.getSource().outEdges.remove(edge);
    edge.getTarget().inEdges.remove(edge);
    edge.source = source;
    edge.target = target;
    source.outEdges.add(edge);
    target.inEdges.add(edge);
    fireGraphEvent(GraphEvent.EDGE_RECONNECTED);
  }

  public NodeCursor nodes() {
    return new NodeCursor(nodes);
  }

  public EdgeCursor edges() {
    return new EdgeCursor(edges);
  }

  public int nodeCount() {
    return nodes.size();
  }

  /**
   * A read-only view of the nodes, in the order of their indexes.
   */
  public Collection getNodes() {
    // Read-only, so nodes can only be added through addNode, which keeps the indexes continuous.
    return Collections.unmodifiableList(nodes);
  }

  public void addGraphListener(GraphListener listener) {
    listeners.add(listener);
  }

  /**
   * Opens a block of changes; listeners may wait for its end before they react.
   */
  public void startBlock() {
    fireGraphEvent(GraphEvent.BLOCK_START);
  }

  public void endBlock() {
    fireGraphEvent(GraphEvent.BLOCK_END);
  }

  public void fireGraphEvent(int type) {
    GraphEvent event = new GraphEvent(this, type);
    // Iterates over a copy of the listener list, so a listener that adds another listener while
    // handling the event does not break the loop.
    for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext(); ) {
      ((GraphListener) it.next()).onGraphEvent(event);
    }
  }
}

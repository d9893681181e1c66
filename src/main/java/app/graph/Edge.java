/*
 * A directed edge that belongs to one graph. Graph.reconnect can rewrite its ends in place.
 */
package app.graph;

import java.util.List;

public class Edge {
  private final Graph graph;
  Node source;
  Node target;

  Edge(Graph graph, Node source, Node target) {
    this.graph = graph;
    this.source = source;
    this.target = target;
  }

  public Graph getGraph() {
    return graph;
  }

  public Node getSource() {
    return source;
  }

  public Node getTarget() {
    return target;
  }

  public boolean isSelfLoop() {
    return source == target;
  }

  /**
   * The next out-edge of this edge's source, or null after the last one.
   */
  public Edge nextOutEdge() {
    // Finds this edge in the source's out-list, which costs time linear in the out-degree. With
    // out-list [e1, e2], e1 gives e2 and e2 gives null.
    List out = source.outEdges;
    int next = out.indexOf(this) + 1;
    return next < out.size() ? (Edge) out.get(next) : null;
  }
}

/*
 * A graph vertex with a fixed index and lists of outgoing and incoming edges. Graph keeps these
 * lists up to date.
 */
package app.graph;

import java.util.ArrayList;
import java.util.List;

public class Node {
  private final Graph graph;
  private final int index;
  final List outEdges = new ArrayList();
  final List inEdges = new ArrayList();

  Node(Graph graph, int index) {
    this.graph = graph;
    this.index = index;
  }

  public Graph getGraph() {
    return graph;
  }

  public int index() {
    return index;
  }

  /**
   * All edges at this node, each once: the out-edges, then the in-edges that are not self-loops.
   */
  public EdgeCursor edges() {
    // A self-loop sits in both lists, so it is skipped among the in-edges. A node with a loop and
    // one incoming edge gives [loop, incoming].
    List all = new ArrayList(outEdges);
    for (int i = 0; i < inEdges.size(); i++) {
      if (!((Edge) inEdges.get(i)).isSelfLoop()) {
        all.add(inEdges.get(i));
      }
    }
    return new EdgeCursor(all);
  }

  public Edge firstOutEdge() {
    // Returns null when the node has no outgoing edges.
    return outEdges.isEmpty() ? null : (Edge) outEdges.get(0);
  }
}

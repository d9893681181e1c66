/*
 * Walks a list of edges, typing each current element as an Edge.
 */
package app.graph;

import java.util.List;

public class EdgeCursor extends ElementCursor {
  public EdgeCursor(List edges) {
    super(edges);
  }

  public Edge edge() {
    // Throws ClassCastException if the list holds a non-Edge element.
    return (Edge) current();
  }
}

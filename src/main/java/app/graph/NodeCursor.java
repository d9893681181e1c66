package app.graph;

import java.util.List;

/**
 * A cursor that hands out its current element as a Node.
 */
public class NodeCursor extends ElementCursor {
  public NodeCursor(List nodes) {
    super(nodes);
  }

  public Node node() {
    return (Node) current();
  }
}

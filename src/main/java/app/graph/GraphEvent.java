/*
 * A graph change event. Its type is one of the int constants below, and listeners compare getType
 * against them.
 */
package app.graph;

public class GraphEvent {
  public static final int NODE_CREATED = 0;
  public static final int EDGE_CREATED = 1;
  public static final int EDGE_RECONNECTED = 8;
  public static final int BENDS_CHANGED = 9;
  public static final int BLOCK_START = 12;
  public static final int BLOCK_END = 13;

  private final Graph graph;
  private final int type;

  GraphEvent(Graph graph, int type) {
    this.graph = graph;
    this.type = type;
  }

  public int getType() {
    return type;
  }

  public Graph getGraph() {
    return graph;
  }
}

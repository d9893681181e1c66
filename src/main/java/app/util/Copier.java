/*
 * Copies a node selection through a pluggable factory in a fixed order: preCopy, then every node
 * of the cursor, then each source edge whose two ends were both copied, then postCopy with both
 * maps. The returned node map keeps the cursor's order because it is a LinkedHashMap.
 */
package app.util;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Copies chosen nodes of a graph, and the edges between them, into another graph through a
 * CopyFactory.
 */
public class Copier {
  private final CopyFactory factory;

  public Copier(CopyFactory factory) {
    this.factory = factory;
  }

  public CopyFactory getCopyFactory() {
    return factory;
  }

  /**
   * Copies the nodes of the cursor and each edge of the source whose ends are both copied.
   *
   * @return each copied node mapped to its copy
   */
  public Map copy(Graph source, NodeCursor nodes, Graph target) {
    Map nodeMap = new LinkedHashMap();
    Map edgeMap = new LinkedHashMap();
    factory.preCopy(source, target);
    // The loop advances the caller's cursor to its end, so the cursor is used up after the call.
    for (; nodes.ok(); nodes.next()) {
      nodeMap.put(nodes.node(), factory.copyNode(target, nodes.node()));
    }
    for (EdgeCursor edges = source.edges(); edges.ok(); edges.next()) {
      Edge edge = edges.edge();
      Node copiedSource = (Node) nodeMap.get(edge.getSource());
      Node copiedTarget = (Node) nodeMap.get(edge.getTarget());
      // An edge with one end outside the selection is left out; a self-loop on a copied node has
      // both ends mapped and is kept.
      if (copiedSource != null && copiedTarget != null) {
        edgeMap.put(edge, factory.copyEdge(target, copiedSource, copiedTarget, edge));
      }
    }
    // postCopy runs only after every copy exists, so it always sees complete maps.
    factory.postCopy(source, target, nodeMap, edgeMap);
    return nodeMap;
  }
}

/*
 * Lists the hooks Copier calls during a copy: preCopy before anything else, copyNode for each
 * node, copyEdge for each edge whose ends are already copied, then postCopy. createGraph makes a
 * new target graph.
 */
package app.util;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;
import java.util.Map;

/**
 * The steps of copying nodes and edges from one graph into another.
 */
public interface CopyFactory {
  Node copyNode(Graph target, Node node);

  Edge copyEdge(Graph target, Node source, Node targetNode, Edge edge);

  Graph createGraph();

  void preCopy(Graph source, Graph target);

  /**
   * @param nodeMap each copied node of the source mapped to its copy
   * @param edgeMap each copied edge of the source mapped to its copy
   */
  void postCopy(Graph source, Graph target, Map nodeMap, Map edgeMap);
}

/*
 * copyEdge receives its end nodes as Node arguments, so the caller needs those nodes before
 * copying the edge.
 */
package app.graph;

/**
 * Creates graphs and copies graphs, nodes and edges.
 */
public interface GraphFactory {
  Graph createGraph();

  Graph copyGraph(Object graph);

  Node copyNode(Graph target, Object node);

  Edge copyEdge(Graph target, Node source, Node targetNode, Object edge);
}

/*
 * Implements CopyFactory with no per-element data: each copy is a fresh node or edge created in
 * the target graph. The source element is never read, and the pre-copy and post-copy hooks do
 * nothing.
 */
package app.support;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;
import app.util.CopyFactory;
import java.util.Map;

/**
 * Copies plain graphs: a copied node or edge is a new plain one.
 */
public class DefaultCopier implements CopyFactory {
  public Node copyNode(Graph target, Node node) {
    return target.createNode();
  }

  /**
   * The new edge joins the already copied ends; the original edge is not read.
   */
  public Edge copyEdge(Graph target, Node source, Node targetNode, Edge edge) {
    return target.createEdge(source, targetNode);
  }

  public Graph createGraph() {
    return new Graph();
  }

  public void preCopy(Graph source, Graph target) {
  }

  public void postCopy(Graph source, Graph target, Map nodeMap, Map edgeMap) {
  }
}

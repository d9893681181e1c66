/*
 * Presents a graph's nodes as a tree: one root per graph, with iterators over a root's children or
 * over all its descendants.
 */
package w.T.w;

import app.graph.Graph;
import java.util.Iterator;

/**
 * A tree view of a graph's nodes.
 */
public interface GraphView {
  Object getRoot(Graph graph);

  /**
   * The children of the given root.
   */
  Iterator direct(Object root);

  /**
   * All descendants of the given root.
   */
  Iterator recursive(Object root);
}

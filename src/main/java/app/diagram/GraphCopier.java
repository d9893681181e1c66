/*
 * Builds DiagramGraph instances and copies nodes and edges into them. The node visual or edge view
 * of the source is duplicated with createCopy and passed to the target's create method. A source
 * element that is not in a DiagramGraph gets a plain node or edge, or is handed to the shared
 * DefaultCopier. Graph-level data is left alone before and after a copy.
 */
package app.diagram;

import app.util.CopyFactory;
import app.graph.Edge;
import app.graph.Graph;
import app.graph.GraphFactory;
import app.graph.Node;
import app.support.DefaultCopier;
import java.util.Map;

/**
 * A graph copier implementation for graphs based on {@link DiagramGraph}
 * instances.
 */
public class GraphCopier implements CopyFactory, GraphFactory {

  /**
   * One stateless DefaultCopier shared by all instances; it handles nodes and edges from graphs
   * that are not DiagramGraphs.
   */
  private static final CopyFactory delegate
      = new DefaultCopier();

  public Graph createGraph() {
    return new DiagramGraph();
  }

  /**
   * A DiagramGraph context is copied with DiagramGraph's copy constructor. Any other context,
   * including null, yields an empty DiagramGraph.
   */
  public Graph copyGraph(final Object context) {
    return (context instanceof DiagramGraph)
        ? new DiagramGraph((DiagramGraph) context) :
        new DiagramGraph();
  }

  /**
   * When the context node belongs to a DiagramGraph, the target graph is cast to DiagramGraph, so
   * it must be one in that case.
   */
  public Node copyNode(final Graph graph, final Object context) {
    return (context instanceof Node
        && ((Node) context).getGraph() instanceof DiagramGraph)
        ? ((DiagramGraph) graph).createNode(copyOptions(
        ((DiagramGraph)
            ((Node) context)
                .getGraph())
            .getVisual((Node) context)))
        : graph.createNode();
  }

  public Edge copyEdge(final Graph graph,
                       final Node source,
                       final Node target,
                       final Object context) {
    return (context instanceof Edge
        && ((Edge) context).getGraph() instanceof DiagramGraph)
        ? ((DiagramGraph) graph).createEdge(source, target, copyData(
        ((DiagramGraph) ((Edge) context).getGraph())
            .getView((Edge) context)))
        : graph.createEdge(source, target);
  }


  /**
   * Override point for how an edge view is duplicated; by default the view copies itself.
   */
  protected EdgeView copyData(final EdgeView view) {
    return view.createCopy();
  }

  /**
   * The Node-typed overload is chosen at compile time when the caller's argument is declared as a
   * Node.
   */
  public Node copyNode(final Graph graph, final Node context) {
    Graph sourceGraph = context.getGraph();
    if (sourceGraph instanceof DiagramGraph) {
      return ((DiagramGraph) graph).createNode(copyOptions(((DiagramGraph) sourceGraph).getVisual(context)));
    } else {
      return delegate.copyNode(graph, context);
    }
  }

  protected NodeVisual copyOptions(NodeVisual original) {
    return original.createCopy();
  }

  public Edge copyEdge(final Graph graph,
                       final Node source, final Node target,
                       final Edge context) {
    Graph sourceGraph = context.getGraph();
    if (sourceGraph instanceof DiagramGraph) {
      return ((DiagramGraph) graph).createEdge(source, target, copyData(((DiagramGraph) sourceGraph).getView(context)));
    } else {
      return delegate.copyEdge(graph, source, target, context);
    }
  }

  /**
   * Graph attributes are intentionally not copied, neither before nor after the copy.
   */
  public void preCopy(final Graph source, final Graph target) {
  }

  /**
   * Nothing is done after copying; the node and edge maps are not read.
   */
  public void postCopy(final Graph source,
                       final Graph target,
                       final Map nodeMap,
                       final Map edgeMap) {
  }

}

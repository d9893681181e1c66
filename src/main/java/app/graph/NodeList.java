package app.graph;

/**
 * A list of graph nodes, used by Graph to store them.
 */
public class NodeList extends ElementList {
}

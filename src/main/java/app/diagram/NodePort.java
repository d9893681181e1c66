package app.diagram;

/**
 * A selectable port of a node.
 */
public class NodePort {
}

package app.graph;

/**
 * Reads and writes the selection state of graph elements.
 */
public interface SelectionHandler extends SelectionAdapter, SelectionModel {
}

/*
 * Declares the one write operation that marks a graph element as selected or not.
 */
package app.graph;

/**
 * Writes the selection state of graph elements.
 */
public interface SelectionModel {
  void setSelected(Object element, boolean selected);
}

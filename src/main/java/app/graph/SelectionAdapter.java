/*
 * Answers whether a single graph element is selected.
 */
package app.graph;

/**
 * Reads the selection state of graph elements.
 */
public interface SelectionAdapter {
  boolean isSelected(Object element);
}

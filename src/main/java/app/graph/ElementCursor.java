/*
 * A forward cursor over a list, starting at index 0.
 */
package app.graph;

import java.util.List;

/**
 * Walks a list from its first element to its last.
 */
public class ElementCursor {
  private final List elements;
  private int index;

  public ElementCursor(List elements) {
    this.elements = elements;
  }

  public boolean ok() {
    // Checks the list's current size on every call, so elements added during the walk are still
    // visited.
    return index < elements.size();
  }

  public void next() {
    index++;
  }

  public Object current() {
    // Calling this once ok() is false throws IndexOutOfBoundsException from List.get.
    return elements.get(index);
  }
}

/*
 * An ArrayList that can hand out an ElementCursor over itself.
 */
package app.graph;

import java.util.ArrayList;

public class ElementList extends ArrayList {
  public ElementCursor cursor() {
    return new ElementCursor(this);
  }
}

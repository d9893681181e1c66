/*
 * Static helpers that iterate a value passed as Object; the value must be a Collection, or the
 * cast throws ClassCastException. recursive flattens nested collections depth-first into a new
 * list before iterating.
 */
package w.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class Iterators {
  private Iterators() {
  }

  /**
   * Iterates the given collection.
   */
  public static Iterator direct(Object items) {
    return ((Collection) items).iterator();
  }

  /**
   * Iterates the given collection, and in place of each collection inside it, that collection's
   * elements, at any depth.
   */
  public static Iterator recursive(Object items) {
    // The flat list is built in full before iteration, so later changes to the input are not seen.
    // An empty nested collection adds nothing: [1, [2, []], 3] yields 1, 2, 3.
    List all = new ArrayList();
    flatten((Collection) items, all);
    return all.iterator();
  }

  private static void flatten(Collection items, List all) {
    for (Iterator it = items.iterator(); it.hasNext(); ) {
      Object item = it.next();
      if (item instanceof Collection) {
        flatten((Collection) item, all);
      } else {
        all.add(item);
      }
    }
  }
}
